/*
 * Binds a layout with a root LinearLayout, two text views and a RecyclerView, and routes the two
 * text views' clicks to the close and clickSave methods of a MySettingLinearLayout.EventListener.
 * The constructor finds the views once through mapBindings and marks the binding dirty.
 * setEventlistener stores the listener and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit
 * 0x2. executeBindings later takes and clears those bits under the instance lock. When either bit
 * is set, it points the two cached wrapper listeners at the current listener and attaches them, or
 * clears the views' click listeners if the listener is null.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class FragmentViedoBindingImpl extends FragmentViedoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only views that need an id lookup are listed here; hlv_video_bg fills slot 3 of the
        // array from mapBindings, which the private constructor passes up as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hlv_video_bg, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mEventlistenerCloseAndroidViewViewOnClickListener;
    /**
     * Both wrapper fields are created on the first bind with a non-null listener and then reused,
     * with only their target replaced on later binds.
     */
    private OnClickListenerImpl1 mEventlistenerClickSaveAndroidViewViewOnClickListener;

    public FragmentViedoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are the two text views, and 3 is the RecyclerView
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentViedoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, so the view's tag is free for
        // other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings sees bit 0x2 and runs its listener step even if
        // setEventlistener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is replaced; both bits lead to
            // the same work in executeBindings, so the rebind is unchanged.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false so the caller
        // can tell it was not applied, and a value of the wrong type fails the cast here.
        if (1 == variableId) {
            setEventlistener((com.fensazo.barrage.widget.MySettingLinearLayout.EventListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventlistener(@Nullable com.fensazo.barrage.widget.MySettingLinearLayout.EventListener Eventlistener) {
        this.mEventlistener = Eventlistener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies with the same id 1, then requests a rebind so executeBindings sees bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked; this matches the local field count
        // of 0 passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a setter that runs during the
            // bind records a fresh change instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensazo.barrage.widget.MySettingLinearLayout.EventListener eventlistener = mEventlistener;
        android.view.View.OnClickListener androidViewViewOnClickListenerCloseMEventlistenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerClickSaveMEventlistenerAndroidViewViewOnClickListener = null;

        // Example: after the constructor the flags are 0x2, and a later setEventlistener makes
        // them 0x3. Either value matches the mask, and with a non-null listener both cached
        // wrappers receive it.
        if ((dirtyFlags & 0x3L) != 0 && eventlistener != null) {


                androidViewViewOnClickListenerCloseMEventlistenerAndroidViewViewOnClickListener = (((mEventlistenerCloseAndroidViewViewOnClickListener == null) ? (mEventlistenerCloseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventlistenerCloseAndroidViewViewOnClickListener).setValue(eventlistener));
                androidViewViewOnClickListenerClickSaveMEventlistenerAndroidViewViewOnClickListener = (((mEventlistenerClickSaveAndroidViewViewOnClickListener == null) ? (mEventlistenerClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventlistenerClickSaveAndroidViewViewOnClickListener).setValue(eventlistener));
        }
        // Runs even when eventlistener is null; both locals then stay null and the views' click
        // listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerCloseMEventlistenerAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerClickSaveMEventlistenerAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            // Returns null for a null target so the result can go straight to setOnClickListener;
            // executeBindings only calls this with a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses whatever value the last setValue stored; the wrapper is attached to a view only
            // after a non-null setValue.
            this.value.close(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.MySettingLinearLayout.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSave(arg0); 
        }
    }
}
