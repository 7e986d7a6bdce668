/*
 * Turns an inflated view tree into the binding object for its layout. DataBindingUtil passes the
 * root view and layout id, and the first branch whose id and root tag both match builds that
 * screen's Impl class. Six screens are mapped, and any other id or tag gives null. The other three
 * lookups answer nothing: layouts with several roots get no binding, no tag resolves to a layout,
 * and no BR id has a name.
 */
package androidx.databinding;

import android.view.View;

import com.example.cleanup.R;
import com.example.cleanup.databinding.ActivityBatterySaverBindingImpl;
import com.example.cleanup.databinding.ActivityBigFilesCleanBindingImpl;
import com.example.cleanup.databinding.ActivityCpuCoolerBindingImpl;
import com.example.cleanup.databinding.ActivityJunkFilesBindingImpl;
import com.example.cleanup.databinding.ActivityMainBindingImpl;
import com.example.cleanup.databinding.ActivityPhoneBoostBindingImpl;

/**
 * DataBindingUtil creates this class by name; the data binding compiler would generate it. It
 * maps each data-bound layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The id and the tag must both agree, and the tag must equal the exact string. A binding's
        // constructor clears the root's plain tag, as ActivityMainBindingImpl does for
        // bindings[0], so a root that was already bound falls through to null.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_junk_files && "layout/activity_junk_files_0".equals(tag)) {
            return new ActivityJunkFilesBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_big_files_clean && "layout/activity_big_files_clean_0".equals(tag)) {
            return new ActivityBigFilesCleanBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_cpu_cooler && "layout/activity_cpu_cooler_0".equals(tag)) {
            return new ActivityCpuCoolerBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_phone_boost && "layout/activity_phone_boost_0".equals(tag)) {
            return new ActivityPhoneBoostBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_battery_saver && "layout/activity_battery_saver_0".equals(tag)) {
            return new ActivityBatterySaverBindingImpl(component, view);
        }
        return null;
    }

    /**
     * Layouts with several roots are never mapped, so this overload always yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Every tag gives 0, so no tag is resolved to a layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
