/*
 * Builds the binding object for the main layout. The public constructor calls mapBindings, which
 * walks the inflated view tree and uses the static id table to place thirteen views in slots 1–13
 * of a 14-slot array. It then hands them to the superclass constructor in the order that
 * constructor expects. No variables or expressions are bound, so the dirty flag only records that
 * a pass is pending, and executeBindings just clears it.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // which is why mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_marquee_text, 1);
        sViewsWithIds.put(R.id.iv_bg_pic, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
        sViewsWithIds.put(R.id.layout_setting, 4);
        sViewsWithIds.put(R.id.ll_bottom_panel, 5);
        sViewsWithIds.put(R.id.ll_marquee_panel, 6);
        sViewsWithIds.put(R.id.sv_marquee, 7);
        sViewsWithIds.put(R.id.tv_marquee_more, 8);
        sViewsWithIds.put(R.id.tv_marquee_text, 9);
        sViewsWithIds.put(R.id.tv_marquee_use, 10);
        sViewsWithIds.put(R.id.tv_send, 11);
        sViewsWithIds.put(R.id.tv_vip, 12);
        sViewsWithIds.put(R.id.vv_bg_video, 13);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, not by argument order: slot 1 (the EditText) goes first
        // and slot 0 (the FrameLayout) second. A view of the wrong type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.fensazo.barrage.widget.MySettingLinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.HorizontalScrollView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.fensazo.barrage.widget.MyTextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.VideoView) bindings[13]
        );
        this.flAllPanel.setTag(null);
        // Tags the root with this binding so the root view can later be resolved back to it.
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after super() returns, so the flag holds all
        // ones at this point. This call narrows it to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
