/*
 * Implements the text-colour binding. The constructor maps the layout's four views into an array,
 * keeps the root LinearLayout and two TextViews, and requests a first rebind. Setting the event
 * listener raises a dirty bit and requests another. executeBindings reads and clears the bits
 * under the object lock, and if either bit is set it gives the two TextViews click handlers that
 * forward to the listener's close and clickSave. Both handler objects are cached in fields and
 * pointed at the current listener on each pass.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class FragmentTextcolorBindingImpl extends FragmentTextcolorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view with id hlv_text_color is placed at index 3, after the three views at 0 to 2
        // that mapBindings finds on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hlv_text_color, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private com.fensazo.barrage.databinding.FragmentTextcolorBindingImpl.OnClickListenerImpl mEventlistenerCloseAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.FragmentTextcolorBindingImpl.OnClickListenerImpl1 mEventlistenerClickSaveAndroidViewViewOnClickListener;

    public FragmentTextcolorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 and 2 are the clickable TextViews, and 3 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTextcolorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found these views through their tags, and clearing the tags leaves them free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it
        // instead of mapping again.
        setRootTag(root);
        // Schedules the first pass. Until setEventlistener is called, that pass sees a null
        // listener and leaves both TextViews without click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x2 bit alone passes the 0x3 mask in
                // executeBindings, and it replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value before the constructor runs invalidateAll,
            // means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // There is no equality check, so setting the same listener again still raises bit 0x1 and
        // rebinds.
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter running meanwhile raises
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensazo.barrage.widget.MySettingLinearLayout.EventListener eventlistener = mEventlistener;
        com.fensazo.barrage.databinding.FragmentTextcolorBindingImpl.OnClickListenerImpl androidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.FragmentTextcolorBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListener1 = null;

        // The 0x3 mask covers both the listener bit (0x1) and the full-invalidate bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // When the listener is null, both handler locals stay null, so the assignments below
            // remove any earlier click listeners.
            if (eventlistener != null) {
                // read eventlistener::close
                androidViewViewOnClickListener = mEventlistenerCloseAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener == null) {
                    androidViewViewOnClickListener = new OnClickListenerImpl();
                    mEventlistenerCloseAndroidViewViewOnClickListener = androidViewViewOnClickListener;
                }
                // setValue points the cached handler at the current listener and returns the
                // handler itself, because the listener here is non-null.
                androidViewViewOnClickListener = androidViewViewOnClickListener.setValue(eventlistener);
                // read eventlistener::clickSave
                androidViewViewOnClickListener1 = mEventlistenerClickSaveAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListener1 == null) {
                    androidViewViewOnClickListener1 = new OnClickListenerImpl1();
                    mEventlistenerClickSaveAndroidViewViewOnClickListener = androidViewViewOnClickListener1;
                }
                androidViewViewOnClickListener1 = androidViewViewOnClickListener1.setValue(eventlistener);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setEventlistener(l) the flags hold 0x1 and pass the mask. A tap on
            // mboundView1 then calls l.close(view), and a tap on mboundView2 calls
            // l.clickSave(view).
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards a click to the listener's close. One instance is reused across passes, and
         * setValue swaps the listener it holds.
         */
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.close(arg0);
        }
    }
    /**
     * Same pattern as the handler above, but it forwards the click to clickSave.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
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
