/*
 * Binds the junk files layout and wires a click on its clean view to the current activity's clean
 * method. Setting the activity sets flag 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock. If flag 0x1 or 0x2 was set, it reuses one cached listener
 * pointed at the activity, or installs null when there is no activity. Slot 0 of the mapped array
 * is the root and slot 1 the clean view; the id table covers slots 2 to 9.
 */
package com.example.cleanup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;

public class ActivityJunkFilesBindingImpl extends ActivityJunkFilesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // There are no entries for slots 0 and 1: the root and the clean view are the two views
        // whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.rlt_clean_view, 4);
        sViewsWithIds.put(R.id.clean_progress_view, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.sv_cache, 7);
        sViewsWithIds.put(R.id.llt_type_container, 8);
        sViewsWithIds.put(R.id.llt_resul_container, 9);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mJunkFilesActivityCleanAndroidViewViewOnClickListener;

    public ActivityJunkFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJunkFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.example.cleanup.view.CleanProgressView) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.clean.setTag(null);
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; assigning it replaces the all-ones starting value, so
                // the next executeBindings always refreshes the click listener.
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
        // Only variable id 4 is accepted, and the same id is the one notified when the activity
        // changes.
        if (4 == variableId) {
            setJunkFilesActivity((com.example.cleanup.ui.activity.JunkFilesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJunkFilesActivity(@Nullable com.example.cleanup.ui.activity.JunkFilesActivity JunkFilesActivity) {
        this.mJunkFilesActivity = JunkFilesActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered for property 4 hear of the change before the rebind is queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means bits set by a setter during this
            // pass are kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener junkFilesActivityCleanAndroidViewViewOnClickListener = null;
        com.example.cleanup.ui.activity.JunkFilesActivity junkFilesActivity = mJunkFilesActivity;
        // Example: right after construction the flags are 0x2 and the activity is null, so clean
        // gets a null listener. After setJunkFilesActivity(a), the flags are 0x1, the cached
        // listener is created once, pointed at a, and installed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null activity skips this block, so the listener stays null.
            if (junkFilesActivity != null) {
                // reuse the cached listener, pointed at the current activity
                junkFilesActivityCleanAndroidViewViewOnClickListener = (((mJunkFilesActivityCleanAndroidViewViewOnClickListener == null) ? (mJunkFilesActivityCleanAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mJunkFilesActivityCleanAndroidViewViewOnClickListener).setValue(junkFilesActivity));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here removes any earlier click listener from clean.
            this.clean.setOnClickListener(junkFilesActivityCleanAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.JunkFilesActivity value;
        /**
         * Returns null for a null value, so the caller clears the click listener in one
         * expression; otherwise it returns this same instance.
         */
        public OnClickListenerImpl setValue(com.example.cleanup.ui.activity.JunkFilesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the activity from the latest setValue call; because one instance is reused,
            // the listener already on clean follows later activity changes.
            this.value.clean(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): junkFilesActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
