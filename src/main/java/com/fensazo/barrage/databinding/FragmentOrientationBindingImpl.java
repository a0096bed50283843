/*
 * Connects four clickable views of the orientation layout to the methods of a
 * MySettingLinearLayout.EventListener. setEventlistener stores the listener, sets dirty bit 0x1
 * and requests a rebind. executeBindings then copies and clears the flags. If bit 0x1 or the
 * full-rebind bit 0x2 is set, it points one reusable OnClickListenerImpl per action at the
 * listener and installs these on the portrait, landscape, close and save views. Each stub forwards
 * onClick to one listener method, and a null listener leaves all four locals null, so that pass
 * removes every click handler.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class FragmentOrientationBindingImpl extends FragmentOrientationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With a null id table, all five views are found through their tags: the root in slot 0
        // and the four text views in slots 1–4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl mEventlistenerClickPortraitAndroidViewViewOnClickListener;
    /**
     * Cached click stubs are created on first use and kept. Each later pass only swaps the
     * EventListener inside them instead of allocating new objects.
     */
    private com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl1 mEventlistenerClickLandscapeAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl2 mEventlistenerCloseAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl3 mEventlistenerClickSaveAndroidViewViewOnClickListener;

    public FragmentOrientationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOrientationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the landscape view and slot 1 the portrait view, passed in the superclass's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Each tagged view has its tag cleared once mapped, including the two views stored in
        // superclass fields.
        this.tvScreenOrientationPortrait.setTag(null);
        this.tvScreenOrientationLanscape.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit from the flag mapping. It replaces the all-ones
                // initial value and still passes the 0x3 mask in executeBindings.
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
        // Only id 1 is accepted. A value that is not an EventListener throws ClassCastException at
        // the cast, and any other id returns false without storing anything.
        boolean variableSet = true;
        // 1 is the id of the "eventlistener" binding variable
        if (1 == variableId) {
            setEventlistener((com.fensazo.barrage.widget.MySettingLinearLayout.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventlistener(@Nullable com.fensazo.barrage.widget.MySettingLinearLayout.EventListener Eventlistener) {
        // The field is written before the flag is set, so a pass that clears this flag reads the
        // new listener rather than the old one.
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 1. requestRebind schedules executeBindings instead of
        // running it now, so several setter calls can share one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock: a flag set after this point survives for the next
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once into a local, so all four stubs in this pass wrap the same
        // listener.
        com.fensazo.barrage.widget.MySettingLinearLayout.EventListener eventlistener = mEventlistener;
        com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl androidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        com.fensazo.barrage.databinding.FragmentOrientationBindingImpl.OnClickListenerImpl3 androidViewViewOnClickListener3 = null;

        // Mask 0x3 covers 0x1 (listener changed) and 0x2 (invalidateAll). For example, after
        // setEventlistener alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the stubs are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null listener the cached stubs are left untouched and all four locals stay
            // null.
            if (eventlistener != null) {
                // read eventlistener::clickPortrait
                androidViewViewOnClickListener = mEventlistenerClickPortraitAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener == null) {
                    androidViewViewOnClickListener = new OnClickListenerImpl();
                    mEventlistenerClickPortraitAndroidViewViewOnClickListener = androidViewViewOnClickListener;
                }
                // For a non-null listener, setValue returns the stub itself, so the local keeps
                // pointing at the cached instance.
                androidViewViewOnClickListener = androidViewViewOnClickListener.setValue(eventlistener);
                // read eventlistener::clickLandscape
                androidViewViewOnClickListener1 = mEventlistenerClickLandscapeAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener1 == null) {
                    androidViewViewOnClickListener1 = new OnClickListenerImpl1();
                    mEventlistenerClickLandscapeAndroidViewViewOnClickListener = androidViewViewOnClickListener1;
                }
                androidViewViewOnClickListener1 = androidViewViewOnClickListener1.setValue(eventlistener);
                // read eventlistener::close
                androidViewViewOnClickListener2 = mEventlistenerCloseAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener2 == null) {
                    androidViewViewOnClickListener2 = new OnClickListenerImpl2();
                    mEventlistenerCloseAndroidViewViewOnClickListener = androidViewViewOnClickListener2;
                }
                androidViewViewOnClickListener2 = androidViewViewOnClickListener2.setValue(eventlistener);
                // read eventlistener::clickSave
                androidViewViewOnClickListener3 = mEventlistenerClickSaveAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener3 == null) {
                    androidViewViewOnClickListener3 = new OnClickListenerImpl3();
                    mEventlistenerClickSaveAndroidViewViewOnClickListener = androidViewViewOnClickListener3;
                }
                androidViewViewOnClickListener3 = androidViewViewOnClickListener3.setValue(eventlistener);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the block above, so null locals from a null listener clear the
            // earlier handlers on all four views.
            this.tvScreenOrientationPortrait.setOnClickListener(androidViewViewOnClickListener);
            this.tvScreenOrientationLanscape.setOnClickListener(androidViewViewOnClickListener1);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListener2);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListener3);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener this stub forwards to. setValue replaces it on each pass, so one instance
         * serves any number of listener changes.
         */
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which then drops the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to clickPortrait. The stub is installed only after
            // setValue has stored a non-null listener.
            value.clickPortrait(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to clickLandscape; it is installed on
     * tvScreenOrientationLanscape.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickLandscape(arg0);
        }
    }
    /**
     * Forwards clicks to close; it is installed on mboundView3.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl2 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.close(arg0);
        }
    }
    /**
     * Forwards clicks to clickSave; it is installed on mboundView4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl3 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickSave(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventlistener
        flag 1 (0x2L): null
    flag mapping end*/
}
