/*
 * Connects five clickable views of the speed panel to a MySettingLinearLayout.EventListener.
 * setEventlistener stores the listener, marks dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the dirty bits under the same lock. If either the listener bit or the
 * full-invalidate bit 0x2 is set, it wraps the listener in five cached OnClickListenerImpl
 * adapters and installs them. Each adapter forwards a click to one listener method. A null
 * listener leaves every adapter unset, so the views get null click listeners. invalidateAll,
 * setEventlistener, hasPendingBindings and executeBindings share the dirty state through the
 * object's monitor.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class FragmentSpeedBindingImpl extends FragmentSpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_speed_normal has an id but no click binding, so it is mapped by id into slot 6, after
        // the root and the five tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.tv_speed_normal, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The views in slots 4 and 5 have no public field, so they are reachable only through these
     * private fields. Slot 4 is wired to close and slot 5 to clickSave.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener;
    /**
     * Each adapter is created at most once and kept in these fields. Later binds point it at the
     * current listener, so rebinding does not allocate new click listeners.
     */
    private com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl1 mEventlistenerClickSpeedAddAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl2 mEventlistenerClickStopAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl3 mEventlistenerCloseAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl4 mEventlistenerClickSaveAndroidViewViewOnClickListener;

    public FragmentSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the root, 1 to 5 are the tagged views and 6 is
        // tv_speed_normal from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order decides which field gets which view: slot 2 becomes tvSpeedAccelerate, 1
        // tvSpeedDecelerate, 6 tvSpeedNormal and 3 tvSpeedStop, following the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // tvSpeedNormal is not touched here because it was located by its id rather than by a tag.
        this.tvSpeedDecelerate.setTag(null);
        this.tvSpeedAccelerate.setTag(null);
        this.tvSpeedStop.setTag(null);
        setRootTag(root);
        // This must run after every view field is assigned, because the bind it requests
        // dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It falls inside the 0x3 mask, so it forces the views
                // to be rewired even if no listener was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is from construction or a setter call until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is recognised. Any other id returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 1 is the id of the "eventlistener" binding variable
        if (1 == variableId) {
            // The cast throws ClassCastException if the object is not a
            // MySettingLinearLayout.EventListener. A null passes through and clears the listener
            // on the next bind.
            setEventlistener((com.fensazo.barrage.widget.MySettingLinearLayout.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventlistener(@Nullable com.fensazo.barrage.widget.MySettingLinearLayout.EventListener Eventlistener) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit. For example, after construction the flags are 0x2,
            // and setting a listener before the first bind makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the eventlistener property id, so observers of this binding are told that the value
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs during
            // the rest of this method therefore sets a fresh bit and requests another bind instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all five adapters point at the same listener
        // even if the field changes during the bind.
        com.fensazo.barrage.widget.MySettingLinearLayout.EventListener eventlistener = mEventlistener;
        com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl androidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl3 androidViewViewOnClickListener3 = null;
        com.fensazo.barrage.databinding.FragmentSpeedBindingImpl.OnClickListenerImpl4 androidViewViewOnClickListener4 = null;

        // The 0x3 mask covers both the listener bit and the full-rebind bit. With neither bit set,
        // the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null listener all five locals stay null, so the block below removes the
            // views' click listeners.
            if (eventlistener != null) {
                // read eventlistener::clickSpeedSubtract
                androidViewViewOnClickListener = mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener == null) {
                    androidViewViewOnClickListener = new OnClickListenerImpl();
                    mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener = androidViewViewOnClickListener;
                }
                // setValue returns the adapter itself here, because the listener was already
                // checked to be non-null.
                androidViewViewOnClickListener = androidViewViewOnClickListener.setValue(eventlistener);
                // read eventlistener::clickSpeedAdd
                androidViewViewOnClickListener1 = mEventlistenerClickSpeedAddAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener1 == null) {
                    androidViewViewOnClickListener1 = new OnClickListenerImpl1();
                    mEventlistenerClickSpeedAddAndroidViewViewOnClickListener = androidViewViewOnClickListener1;
                }
                androidViewViewOnClickListener1 = androidViewViewOnClickListener1.setValue(eventlistener);
                // read eventlistener::clickStop
                androidViewViewOnClickListener2 = mEventlistenerClickStopAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener2 == null) {
                    androidViewViewOnClickListener2 = new OnClickListenerImpl2();
                    mEventlistenerClickStopAndroidViewViewOnClickListener = androidViewViewOnClickListener2;
                }
                androidViewViewOnClickListener2 = androidViewViewOnClickListener2.setValue(eventlistener);
                // read eventlistener::close
                androidViewViewOnClickListener3 = mEventlistenerCloseAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener3 == null) {
                    androidViewViewOnClickListener3 = new OnClickListenerImpl3();
                    mEventlistenerCloseAndroidViewViewOnClickListener = androidViewViewOnClickListener3;
                }
                androidViewViewOnClickListener3 = androidViewViewOnClickListener3.setValue(eventlistener);
                // read eventlistener::clickSave
                androidViewViewOnClickListener4 = mEventlistenerClickSaveAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener4 == null) {
                    androidViewViewOnClickListener4 = new OnClickListenerImpl4();
                    mEventlistenerClickSaveAndroidViewViewOnClickListener = androidViewViewOnClickListener4;
                }
                androidViewViewOnClickListener4 = androidViewViewOnClickListener4.setValue(eventlistener);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The mapping is: decelerate view to clickSpeedSubtract, accelerate view to
            // clickSpeedAdd, stop view to clickStop, slot 4 to close and slot 5 to clickSave.
            this.tvSpeedDecelerate.setOnClickListener(androidViewViewOnClickListener);
            this.tvSpeedAccelerate.setOnClickListener(androidViewViewOnClickListener1);
            this.tvSpeedStop.setOnClickListener(androidViewViewOnClickListener2);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListener3);
            this.mboundView5.setOnClickListener(androidViewViewOnClickListener4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the listener that this adapter forwards to. It is replaced on every bind that has
         * a non-null listener.
         */
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check because this adapter is installed on a view only after
            // setValue has returned it, which requires a non-null value.
            value.clickSpeedSubtract(arg0);
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to clickSpeedAdd; it is
     * attached to tvSpeedAccelerate.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickSpeedAdd(arg0);
        }
    }
    /**
     * Forwards to clickStop and is attached to tvSpeedStop.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl2 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickStop(arg0);
        }
    }
    /**
     * Forwards to close and is attached to the slot 4 view.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl3 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.close(arg0);
        }
    }
    /**
     * Forwards to clickSave and is attached to the slot 5 view.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl4 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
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
