/*
 * Concrete binding for activity_battery_saver. It finds each view once into an array of slots,
 * hands them to the base class, and keeps the clean view's click listener in step with the bound
 * BatterySaverActivity. Pending changes are bits in mDirtyFlags, guarded by synchronizing on the
 * binding: the setter and invalidateAll set bits and request a rebind, and executeBindings later
 * takes the bits, clears them and applies them. A click on clean goes through OnClickListenerImpl
 * to the activity's clean(View) method.
 */
package com.example.cleanup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;

public class ActivityBatterySaverBindingImpl extends ActivityBatterySaverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array read by the private constructor. Slots 0 and 1 are
        // not listed here, yet the constructor still reads them as the root and the clean view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.battery_view, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.sv_cache, 6);
        sViewsWithIds.put(R.id.save_count, 7);
        sViewsWithIds.put(R.id.llt_process_container, 8);
        sViewsWithIds.put(R.id.llt_progress, 9);
        sViewsWithIds.put(R.id.cpb_progress, 10);
        sViewsWithIds.put(R.id.tv_progress, 11);
    }
    @Nullable
    private OnClickListenerImpl mBatterySaverActivityCleanAndroidViewViewOnClickListener;

    public ActivityBatterySaverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one for each index from 0 to 11 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatterySaverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored at that slot; for example, slot 1 becomes
        // clean and slot 0 becomes mainContent. Passing 0 local fields means no observable objects
        // are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.example.cleanup.view.BatteryView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the two views taken from slots 1 and 0 once they are found;
        // setRootTag then ties this binding to the root view.
        this.clean.setTag(null);
        this.mainContent.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings pass runs even if no activity has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing them in, so a pending 0x1
                // is dropped. That does no harm: 0x2 alone still passes the 0x3 mask, and
                // executeBindings rereads the current activity anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidateAll call until the next executeBindings,
            // which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for batterySaverActivity. Any other id is ignored and reported by
        // returning false, and a variable of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setBatterySaverActivity((com.example.cleanup.ui.activity.BatterySaverActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBatterySaverActivity(@Nullable com.example.cleanup.ui.activity.BatterySaverActivity BatterySaverActivity) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mBatterySaverActivity = BatterySaverActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1 and then schedules a rebind; the clean view does not
        // change until executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter call that
            // arrives during this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.cleanup.ui.activity.BatterySaverActivity batterySaverActivity = mBatterySaverActivity;
        OnClickListenerImpl batterySaverActivityCleanAndroidViewViewOnClickListener = null;

        // Example: right after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this block
        // runs; if no activity is set, the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created on first use and reused on later passes; setValue
                // points it at the current activity.
                if (batterySaverActivity != null) {
                    // read batterySaverActivity::clean
                    batterySaverActivityCleanAndroidViewViewOnClickListener = (((mBatterySaverActivityCleanAndroidViewViewOnClickListener == null) ? (mBatterySaverActivityCleanAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBatterySaverActivityCleanAndroidViewViewOnClickListener).setValue(batterySaverActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any listener that an earlier pass installed, so binding a null
            // activity disables the click.
            this.clean.setOnClickListener(batterySaverActivityCleanAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * value is the activity that clicks are forwarded to. setValue returns null for a null
         * activity, so the caller installs no listener in that case.
         */
        private com.example.cleanup.ui.activity.BatterySaverActivity value;
        public OnClickListenerImpl setValue(com.example.cleanup.ui.activity.BatterySaverActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Assumes value is non-null; executeBindings installs this listener only after
            // setValue has been given a non-null activity.
            this.value.clean(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): batterySaverActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
