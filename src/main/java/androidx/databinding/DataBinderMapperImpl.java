package androidx.databinding;

import android.view.View;

import com.example.cleanup.R;
import com.example.cleanup.databinding.ActivityBigFilesCleanBindingImpl;
import com.example.cleanup.databinding.ActivityJunkFilesBindingImpl;

/**
 * DataBindingUtil creates this class by name; the data binding compiler would generate it. It
 * maps each data-bound layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_junk_files && "layout/activity_junk_files_0".equals(tag)) {
            return new ActivityJunkFilesBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_big_files_clean && "layout/activity_big_files_clean_0".equals(tag)) {
            return new ActivityBigFilesCleanBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
