/*
 * The constructor walks the inflated tree once through mapBindings, hands the 38 views it finds to
 * ActivityMainBinding, and asks for a first bind. Setting the MainActivity variable marks a dirty
 * bit and schedules a rebind. executeBindings later takes and clears the bits under the object's
 * lock. If either bit is set, it attaches one reusable listener per handler to the eleven tagged
 * views. The ten listener classes differ only in which MainActivity method they call.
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
 * Wires the main screen's entries to MainActivity's handlers, as HomeActivity's onClick does for
 * the same ids, and rebinds them whenever the activity variable changes.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No layouts are pulled in through include, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to binding slots for the views that carry no binding tag. Each slot
        // number must match the index the constructor reads: R.id.toolbar goes to bindings[12],
        // which is cast to Toolbar.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 (the root) to 11 (the clickable entries) are found through their tags.
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.nestedScrollView, 13);
        sViewsWithIds.put(R.id.ll, 14);
        sViewsWithIds.put(R.id.lay_header, 15);
        sViewsWithIds.put(R.id.ivHeadBesom, 16);
        sViewsWithIds.put(R.id.cons, 17);
        sViewsWithIds.put(R.id.img, 18);
        sViewsWithIds.put(R.id.txt1, 19);
        sViewsWithIds.put(R.id.img2, 20);
        sViewsWithIds.put(R.id.txt2, 21);
        sViewsWithIds.put(R.id.img3, 22);
        sViewsWithIds.put(R.id.txt3, 23);
        sViewsWithIds.put(R.id.img4, 24);
        sViewsWithIds.put(R.id.txt4, 25);
        sViewsWithIds.put(R.id.img7, 26);
        sViewsWithIds.put(R.id.txt7, 27);
        sViewsWithIds.put(R.id.img8, 28);
        sViewsWithIds.put(R.id.txt8, 29);
        sViewsWithIds.put(R.id.img11, 30);
        sViewsWithIds.put(R.id.txt11, 31);
        sViewsWithIds.put(R.id.img12, 32);
        sViewsWithIds.put(R.id.txt12, 33);
        sViewsWithIds.put(R.id.img13, 34);
        sViewsWithIds.put(R.id.txt13, 35);
        sViewsWithIds.put(R.id.img14, 36);
        // The highest slot is 37, which is why mapBindings is asked for 38 entries.
        sViewsWithIds.put(R.id.txt14, 37);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mMainActivityToSettingAndroidViewViewOnClickListener;
    /**
     * This field and the one above are created on the first bind that has an activity and reused
     * after that; executeBindings only swaps the activity they call.
     */
    @Nullable
    private OnClickListenerImpl1 mMainActivityToPhoneBoostAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mMainActivityToJunkFilesAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mMainActivityToCpuCoolerAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mMainActivityToBigFilesCleanAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mMainActivityToBatterySaverAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mMainActivityToLocalImageAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl7 mMainActivityToLocalVideoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl8 mMainActivityToLocalAudioAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl9 mMainActivityToLocalOtherAndroidViewViewOnClickListener;

    /**
     * mapBindings fills an array of 38 from the tags and from sViewsWithIds. A slot whose view is
     * absent from the layout stays null.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match ActivityMainBinding's constructor parameters exactly.
        // A wrong index either casts the wrong view and throws ClassCastException at inflation, or
        // silently swaps two views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            );
        // The binding tags only served as markers for mapBindings, so each found view's plain tag
        // is set back to null. Clearing the root's tag too means DataBinderMapperImpl's tag test
        // no longer matches this root.
        this.tv1.setTag(null);
        this.ivHead.setTag(null);
        this.linearCleanGarbage.setTag(null);
        this.linearPhoneBoost.setTag(null);
        this.linearCpuCooler.setTag(null);
        this.linearCleanLargeFile.setTag(null);
        this.linearBatterySaver.setTag(null);
        this.fileImage.setTag(null);
        this.fileVideo.setTag(null);
        this.fileMusic.setTag(null);
        this.fileTxt.setTag(null);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Guarantees a first executeBindings even if no activity is ever set; that pass attaches
        // null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The field starts as all ones, and this narrows it
                // to the invalidate-all bit 0x2, which the 0x3 mask in executeBindings still
                // catches.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // in a row are bound in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is owed. The lock pairs with the writers in invalidateAll,
            // setMainActivity and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is mainActivity, the id MainActivity passes.
        if (5 == variableId) {
            // The cast throws ClassCastException if id 5 is given anything but a MainActivity or
            // null.
            setMainActivity((com.example.cleanup.ui.activity.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainActivity(@Nullable com.example.cleanup.ui.activity.MainActivity MainActivity) {
        this.mMainActivity = MainActivity;
        synchronized(this) {
            // ORs in bit 0x1, so an invalidate-all bit that is already set is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change listeners on this binding that variable 5 changed.
        notifyPropertyChanged(5);
        // The listeners change on the next executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, since the constructor passes a local field
        // count of 0, so nothing can dirty it this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setMainActivity during the bind
            // therefore sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once into a local, so every listener in this pass targets the same
        // instance.
        com.example.cleanup.ui.activity.MainActivity mainActivity = mMainActivity;
        OnClickListenerImpl mainActivityToSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 mainActivityToPhoneBoostAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 mainActivityToJunkFilesAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 mainActivityToCpuCoolerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 mainActivityToBigFilesCleanAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 mainActivityToBatterySaverAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 mainActivityToLocalImageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 mainActivityToLocalVideoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 mainActivityToLocalAudioAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 mainActivityToLocalOtherAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both bits: a new activity (0x1) or invalidateAll (0x2). Example: the
        // constructor leaves 0x2, setMainActivity makes it 0x3, and a single pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without an activity the listeners stay null and the entries lose their clicks.
            if (mainActivity != null) {
                // Each listener is created once and then reused, with setValue pointing it at the
                // current activity. setValue returns the listener itself because mainActivity is
                // non-null here.
                mainActivityToSettingAndroidViewViewOnClickListener = (((mMainActivityToSettingAndroidViewViewOnClickListener == null) ? (mMainActivityToSettingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMainActivityToSettingAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToPhoneBoostAndroidViewViewOnClickListener = (((mMainActivityToPhoneBoostAndroidViewViewOnClickListener == null) ? (mMainActivityToPhoneBoostAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMainActivityToPhoneBoostAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToJunkFilesAndroidViewViewOnClickListener = (((mMainActivityToJunkFilesAndroidViewViewOnClickListener == null) ? (mMainActivityToJunkFilesAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mMainActivityToJunkFilesAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToCpuCoolerAndroidViewViewOnClickListener = (((mMainActivityToCpuCoolerAndroidViewViewOnClickListener == null) ? (mMainActivityToCpuCoolerAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mMainActivityToCpuCoolerAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToBigFilesCleanAndroidViewViewOnClickListener = (((mMainActivityToBigFilesCleanAndroidViewViewOnClickListener == null) ? (mMainActivityToBigFilesCleanAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mMainActivityToBigFilesCleanAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToBatterySaverAndroidViewViewOnClickListener = (((mMainActivityToBatterySaverAndroidViewViewOnClickListener == null) ? (mMainActivityToBatterySaverAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mMainActivityToBatterySaverAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToLocalImageAndroidViewViewOnClickListener = (((mMainActivityToLocalImageAndroidViewViewOnClickListener == null) ? (mMainActivityToLocalImageAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mMainActivityToLocalImageAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToLocalVideoAndroidViewViewOnClickListener = (((mMainActivityToLocalVideoAndroidViewViewOnClickListener == null) ? (mMainActivityToLocalVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mMainActivityToLocalVideoAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToLocalAudioAndroidViewViewOnClickListener = (((mMainActivityToLocalAudioAndroidViewViewOnClickListener == null) ? (mMainActivityToLocalAudioAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mMainActivityToLocalAudioAndroidViewViewOnClickListener).setValue(mainActivity));
                mainActivityToLocalOtherAndroidViewViewOnClickListener = (((mMainActivityToLocalOtherAndroidViewViewOnClickListener == null) ? (mMainActivityToLocalOtherAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mMainActivityToLocalOtherAndroidViewViewOnClickListener).setValue(mainActivity));
            }
        }
        // The listeners are assigned even when the locals are null, which removes any earlier
        // click handler from those views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tv1.setOnClickListener(mainActivityToSettingAndroidViewViewOnClickListener);
            // ivHead and linearPhoneBoost share one listener, so both open phone boost.
            this.ivHead.setOnClickListener(mainActivityToPhoneBoostAndroidViewViewOnClickListener);
            this.linearCleanGarbage.setOnClickListener(mainActivityToJunkFilesAndroidViewViewOnClickListener);
            this.linearPhoneBoost.setOnClickListener(mainActivityToPhoneBoostAndroidViewViewOnClickListener);
            this.linearCpuCooler.setOnClickListener(mainActivityToCpuCoolerAndroidViewViewOnClickListener);
            this.linearCleanLargeFile.setOnClickListener(mainActivityToBigFilesCleanAndroidViewViewOnClickListener);
            this.linearBatterySaver.setOnClickListener(mainActivityToBatterySaverAndroidViewViewOnClickListener);
            this.fileImage.setOnClickListener(mainActivityToLocalImageAndroidViewViewOnClickListener);
            this.fileVideo.setOnClickListener(mainActivityToLocalVideoAndroidViewViewOnClickListener);
            this.fileMusic.setOnClickListener(mainActivityToLocalAudioAndroidViewViewOnClickListener);
            this.fileTxt.setOnClickListener(mainActivityToLocalOtherAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        /**
         * Returning null for a null activity means the view gets no listener, rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // tv1 is the only view given this listener; the clicked view is passed on to
            // toSetting.
            this.value.toSetting(arg0);
        }
    }
    /**
     * This listener is shared by ivHead and linearPhoneBoost and calls toPhoneBoost.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl1 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toPhoneBoost(arg0);
        }
    }
    /**
     * Attached to linearCleanGarbage; it calls toJunkFiles.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl2 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toJunkFiles(arg0);
        }
    }
    /**
     * Attached to linearCpuCooler; it calls toCpuCooler.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl3 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toCpuCooler(arg0);
        }
    }
    /**
     * Attached to linearCleanLargeFile; it calls toBigFilesClean.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl4 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toBigFilesClean(arg0);
        }
    }
    /**
     * Attached to linearBatterySaver; it calls toBatterySaver.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl5 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toBatterySaver(arg0);
        }
    }
    /**
     * Attached to fileImage; it calls toLocalImage.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl6 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toLocalImage(arg0);
        }
    }
    /**
     * Attached to fileVideo; it calls toLocalVideo.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl7 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toLocalVideo(arg0);
        }
    }
    /**
     * Attached to fileMusic; it calls toLocalAudio.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl8 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toLocalAudio(arg0);
        }
    }
    /**
     * Attached to fileTxt; it calls toLocalOther.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.example.cleanup.ui.activity.MainActivity value;
        public OnClickListenerImpl9 setValue(com.example.cleanup.ui.activity.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toLocalOther(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
