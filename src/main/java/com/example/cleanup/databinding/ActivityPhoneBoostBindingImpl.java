/*
 * Binds the phone boost layout's views to typed fields and tracks whether a rebind is pending. The
 * public constructor maps the view tree into six slots, hands the five tagged views to the
 * superclass, then marks everything dirty. The next executeBindings only clears the dirty flags,
 * since no view takes a value from a variable. mDirtyFlags is the one piece of shared state, and
 * every read or write of it holds the object's lock.
 */
package com.example.cleanup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;

/**
 * The layout binds no expression, so the activity variable is only stored.
 */
public class ActivityPhoneBoostBindingImpl extends ActivityPhoneBoostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, so these numbers must match the indexes
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found through its layout tag.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.mem_clean, 2);
        sViewsWithIds.put(R.id.clean_memory, 3);
        sViewsWithIds.put(R.id.clean_result, 4);
        sViewsWithIds.put(R.id.mem_container, 5);
    }

    public ActivityPhoneBoostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count, the root plus the five ids above; an id mapped to a higher slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneBoostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or construction fails with
        // ClassCastException. The 0 is the number of observed fields, and there are none here.
        super(bindingComponent, root, 0
            , (com.example.cleanup.view.MemoryCleanView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone stands for a full invalidation; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is phoneBoostActivity, the id PhoneBoostActivity passes.
        if (5 == variableId) {
            setPhoneBoostActivity((com.example.cleanup.ui.activity.PhoneBoostActivity) variable);
        }
        else {
            // Any other id is refused with false, so the caller knows the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneBoostActivity(@Nullable com.example.cleanup.ui.activity.PhoneBoostActivity PhoneBoostActivity) {
        // No dirty flag is set, so passing a new activity schedules no rebind.
        this.mPhoneBoostActivity = PhoneBoostActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here; afterwards hasPendingBindings reports
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneBoostActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
