/*
 * Binds the barrage settings popup layout. It finds 23 views, passes them to its parent binding
 * type, and wires nine text views to click callbacks on a BoardSettingPopupWindow.EventListener.
 * Setting the listener through setEventlistener or setVariable(1, ...) sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings later reads and clears the
 * flags, builds or reuses one forwarding OnClickListenerImpl per callback, and attaches them to
 * the views. Reads and writes of mDirtyFlags happen inside synchronized(this), and the view work
 * runs outside the lock.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensazo.barrage.R;

/**
 * Has one bindable variable, the event listener, and no observable fields, so a rebind only ever
 * changes click listeners.
 */
public class PpwBarrageSettingBindingImpl extends PpwBarrageSettingBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; the root sits in slot 0, and the nine
     * TextViews in slots 1–9 have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // pop_layout takes slot 10, which the private constructor casts to a ScrollView.
        sViewsWithIds.put(R.id.pop_layout, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.tv_speed_normal, 12);
        sViewsWithIds.put(R.id.tv_text_normal, 13);
        sViewsWithIds.put(R.id.hlv_text_color, 14);
        sViewsWithIds.put(R.id.hlv_bg_color, 15);
        sViewsWithIds.put(R.id.ll_video_bg, 16);
        sViewsWithIds.put(R.id.hlv_video_bg, 17);
        sViewsWithIds.put(R.id.ll_music_bg, 18);
        sViewsWithIds.put(R.id.hlv_music_bg, 19);
        sViewsWithIds.put(R.id.ll_video_local, 20);
        sViewsWithIds.put(R.id.hlv_video_local, 21);
        // The highest slot is 22, which is why the public constructor asks mapBindings for 23
        // entries; a new id-mapped view needs a new slot and a larger count.
        sViewsWithIds.put(R.id.tv_save_libary, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl mEventlistenerClickLandscapeAndroidViewViewOnClickListener;
    /**
     * These fields, like the landscape one above, cache one forwarding wrapper per callback, so
     * repeated rebinds reuse the same objects instead of allocating new ones; each stays null
     * until the first pass that sees a non-null listener.
     */
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl1 mEventlistenerClickTextGlintAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl2 mEventlistenerClickSpeedAddAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl3 mEventlistenerClickPortraitAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl4 mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl5 mEventlistenerClickTextDecreaseAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl6 mEventlistenerClickTextMagnifyAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl7 mEventlistenerClickSaveAndroidViewViewOnClickListener;
    private com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl8 mEventlistenerClickStopAndroidViewViewOnClickListener;

    /**
     * Finds every view in one walk of the tree with mapBindings, then hands the filled array to
     * the private constructor; root ends up in slot 0.
     */
    public PpwBarrageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PpwBarrageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are tracked, which
        // matches onFieldChange returning false. The casts must follow the parent constructor's
        // parameter order, so each slot index lines up with one field; slot 10 goes in as the
        // ScrollView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // The root RelativeLayout is kept privately and only has its tag reset.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the tag of the root and of each of the nine clickable text views after their
        // slots are filled, leaving them with no tag.
        this.mboundView0.setTag(null);
        this.tvBgTwinkle.setTag(null);
        this.tvSaveVideo.setTag(null);
        this.tvScreenOrientationLanscape.setTag(null);
        this.tvScreenOrientationPortrait.setTag(null);
        this.tvSpeedAccelerate.setTag(null);
        this.tvSpeedDecelerate.setTag(null);
        this.tvSpeedStop.setTag(null);
        this.tvTextDecrease.setTag(null);
        this.tvTextIncrease.setTag(null);
        // Links the root view to this binding so that binding lookups on the root view return this
        // object.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrowing it to 0x2
        // and scheduling the first pass; with no listener set yet, that pass installs null click
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x2 and drops any pending 0x1 bit; executeBindings treats both
     * bits the same way through its 0x3 mask, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock, so only the flag write is guarded.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, for example 0x1 after setEventlistener until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1 and returns false for any other id without changing state. A
     * non-null value of the wrong type for id 1 makes the cast throw ClassCastException, while
     * null passes the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: eventlistener
        if (1 == variableId) {
            setEventlistener((com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1 under the lock, notifies observers of property 1, and
     * schedules a rebind; the views change only when executeBindings runs. Null is accepted and
     * leads to all nine click listeners being removed.
     */
    @Override
    public void setEventlistener(@Nullable com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener Eventlistener) {
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setEventlistener call that lands
        // during this pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventlistenerClickTextDecreaseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickSpeedAddAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickLandscapeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickTextMagnifyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickSaveAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickTextGlintAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickStopAndroidViewViewOnClickListener = null;
        // The listener field is read once, so every callback built in this pass wraps the same
        // instance.
        com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener eventlistener = mEventlistener;
        android.view.View.OnClickListener eventlistenerClickSpeedSubtractAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerClickPortraitAndroidViewViewOnClickListener = null;

        // Either bit 0x1 (listener changed) or 0x2 (full invalidation) rebuilds all nine
        // callbacks; for example 0x2 & 0x3 = 0x2, which is nonzero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null listener this block is skipped and all nine locals stay null.
                // Otherwise each wrapper is created on first use, cached in its field, and pointed
                // at the current listener by setValue, which then returns the wrapper.
                if (eventlistener != null) {
                    // read (eventlistener) != null ? eventlistener::clickPortrait : null
                    eventlistenerClickPortraitAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickPortraitAndroidViewViewOnClickListener == null) ? (mEventlistenerClickPortraitAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl3()) : mEventlistenerClickPortraitAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickStop : null
                    eventlistenerClickStopAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickStopAndroidViewViewOnClickListener == null) ? (mEventlistenerClickStopAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl8()) : mEventlistenerClickStopAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickTextDecrease : null
                    eventlistenerClickTextDecreaseAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickTextDecreaseAndroidViewViewOnClickListener == null) ? (mEventlistenerClickTextDecreaseAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl5()) : mEventlistenerClickTextDecreaseAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickSave : null
                    eventlistenerClickSaveAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickSaveAndroidViewViewOnClickListener == null) ? (mEventlistenerClickSaveAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl7()) : mEventlistenerClickSaveAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickSpeedAdd : null
                    eventlistenerClickSpeedAddAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickSpeedAddAndroidViewViewOnClickListener == null) ? (mEventlistenerClickSpeedAddAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl2()) : mEventlistenerClickSpeedAddAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickLandscape : null
                    eventlistenerClickLandscapeAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickLandscapeAndroidViewViewOnClickListener == null) ? (mEventlistenerClickLandscapeAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl()) : mEventlistenerClickLandscapeAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickTextMagnify : null
                    eventlistenerClickTextMagnifyAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickTextMagnifyAndroidViewViewOnClickListener == null) ? (mEventlistenerClickTextMagnifyAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl6()) : mEventlistenerClickTextMagnifyAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickSpeedSubtract : null
                    eventlistenerClickSpeedSubtractAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener == null) ? (mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl4()) : mEventlistenerClickSpeedSubtractAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                    // read (eventlistener) != null ? eventlistener::clickTextGlint : null
                    eventlistenerClickTextGlintAndroidViewViewOnClickListener = (((eventlistener) != null) ? (((mEventlistenerClickTextGlintAndroidViewViewOnClickListener == null) ? (mEventlistenerClickTextGlintAndroidViewViewOnClickListener = new com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl1()) : mEventlistenerClickTextGlintAndroidViewViewOnClickListener).setValue(eventlistener)) : null);
                }

        }
        // Same mask as above, so the views are touched only when a flag was set; a pass with zero
        // flags does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // Views pair with callbacks as follows: twinkle to clickTextGlint, save video to
            // clickSave, the orientation views to clickLandscape and clickPortrait, the speed
            // views to clickSpeedAdd, clickSpeedSubtract and clickStop, and the text size views to
            // clickTextDecrease and clickTextMagnify.
            this.tvBgTwinkle.setOnClickListener(eventlistenerClickTextGlintAndroidViewViewOnClickListener);
            this.tvSaveVideo.setOnClickListener(eventlistenerClickSaveAndroidViewViewOnClickListener);
            this.tvScreenOrientationLanscape.setOnClickListener(eventlistenerClickLandscapeAndroidViewViewOnClickListener);
            this.tvScreenOrientationPortrait.setOnClickListener(eventlistenerClickPortraitAndroidViewViewOnClickListener);
            this.tvSpeedAccelerate.setOnClickListener(eventlistenerClickSpeedAddAndroidViewViewOnClickListener);
            this.tvSpeedDecelerate.setOnClickListener(eventlistenerClickSpeedSubtractAndroidViewViewOnClickListener);
            this.tvSpeedStop.setOnClickListener(eventlistenerClickStopAndroidViewViewOnClickListener);
            this.tvTextDecrease.setOnClickListener(eventlistenerClickTextDecreaseAndroidViewViewOnClickListener);
            this.tvTextIncrease.setOnClickListener(eventlistenerClickTextMagnifyAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * The listener this wrapper forwards to; it is reassigned on each rebind that has a
         * non-null listener.
         */
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        /**
         * Stores the value in every case but returns null for a null listener, so the calling
         * expression yields no OnClickListener; otherwise it returns this wrapper.
         */
        public OnClickListenerImpl3 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg1) {
            // Passes the clicked view to clickPortrait; the wrapper is only attached after
            // setValue received a non-null listener.
            this.value.clickPortrait(arg1); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl3, forwarding clicks to clickStop.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl8 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickStop(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickTextDecrease.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl5 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg1) {
            this.value.clickTextDecrease(arg1); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickSave.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl7 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSave(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickSpeedAdd.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl2 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg1) {
            this.value.clickSpeedAdd(arg1); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickLandscape.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLandscape(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickTextMagnify.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl6 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg1) {
            this.value.clickTextMagnify(arg1); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickSpeedSubtract.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl4 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg1) {
            this.value.clickSpeedSubtract(arg1); 
        }
    }
    /**
     * Same pattern, forwarding clicks to clickTextGlint.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTextGlint(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventlistener
        flag 1 (0x2L): null
    flag mapping end*/
}
