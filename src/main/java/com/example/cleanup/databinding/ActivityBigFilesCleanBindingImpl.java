/*
 * Concrete binding for activity_big_files_clean. It collects the layout's views into a slot array,
 * passes them to the base class, keeps the root RelativeLayout itself, and points the clean view's
 * clicks at the bound BigFilesCleanActivity. The setter and invalidateAll set bits in mDirtyFlags
 * under a lock on the binding and request a rebind. executeBindings takes and clears those bits,
 * then installs or removes the click listener. OnClickListenerImpl forwards each click to the
 * activity's cleans(View) method.
 */
package com.example.cleanup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;

public class ActivityBigFilesCleanBindingImpl extends ActivityBigFilesCleanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array read by the private constructor. Slots 0 (the root)
        // and 1 (clean) are not in this map but are still read by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.clean_progress_view, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.sv_cache, 7);
        sViewsWithIds.put(R.id.llt_big_files, 8);
        sViewsWithIds.put(R.id.llt_resul_container, 9);
    }
    /**
     * The root view from slot 0; it is kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mBigFilesCleanActivityCleansAndroidViewViewOnClickListener;

    public ActivityBigFilesCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBigFilesCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot; for example, slot 1 is clean and slot 2 is
        // mainContent. 0 local fields means nothing observable is watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.example.cleanup.view.CleanProgressView) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags of the views at slots 1 and 0 after lookup; setRootTag then ties this
        // binding to the root.
        this.clean.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set so the first pass runs even with no activity bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit; 0x2 alone still passes the 0x3 mask, so the
                // activity is reread anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while flags set by the setter or invalidateAll are still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for bigFilesCleanActivity. Other ids return false, and a variable
        // of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setBigFilesCleanActivity((com.example.cleanup.ui.activity.BigFilesCleanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBigFilesCleanActivity(@Nullable com.example.cleanup.ui.activity.BigFilesCleanActivity BigFilesCleanActivity) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mBigFilesCleanActivity = BigFilesCleanActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires change notification for property id 2, then schedules the rebind that actually
        // updates clean.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter call during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.cleanup.ui.activity.BigFilesCleanActivity bigFilesCleanActivity = mBigFilesCleanActivity;
        OnClickListenerImpl bigFilesCleanActivityCleansAndroidViewViewOnClickListener = null;

        // Example: a setter call after the constructor gives flags 0x2 | 0x1 = 0x3, and 0x3 & 0x3
        // = 3, so the listener is rebuilt; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // Creates the listener once and reuses it on later passes, retargeting it through
                // setValue.
                if (bigFilesCleanActivity != null) {
                    // read bigFilesCleanActivity::cleans
                    bigFilesCleanActivityCleansAndroidViewViewOnClickListener = (((mBigFilesCleanActivityCleansAndroidViewViewOnClickListener == null) ? (mBigFilesCleanActivityCleansAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBigFilesCleanActivityCleansAndroidViewViewOnClickListener).setValue(bigFilesCleanActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes the one from an earlier pass, so a null activity leaves
            // clean unclickable.
            this.clean.setOnClickListener(bigFilesCleanActivityCleansAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. setValue returns null for a null activity so
         * that no listener is installed.
         */
        private com.example.cleanup.ui.activity.BigFilesCleanActivity value;
        public OnClickListenerImpl setValue(com.example.cleanup.ui.activity.BigFilesCleanActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on value being non-null; this listener is installed only after setValue has
            // received a non-null activity.
            this.value.cleans(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bigFilesCleanActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
