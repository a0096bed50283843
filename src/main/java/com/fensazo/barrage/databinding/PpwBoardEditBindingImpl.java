/*
 * Wires the four action rows of the board-edit popup to a BoardEditPopupWindow.EventListener
 * through fixed click callbacks. The constructor creates four callback objects, each given this
 * binding and a source id from 1 to 4. A click calls back into _internalCallbackOnClick with that
 * id, which reads the current mEventlistener and calls the matching method only when the listener
 * is non-null. Because the listener is read at click time, executeBindings attaches the callbacks
 * only on the full-rebind bit 0x2. A later setEventlistener therefore only has to update the
 * field.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class PpwBoardEditBindingImpl extends PpwBoardEditBinding implements com.fensazo.barrage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pop_layout is found by its id and placed in slot 5; it gets no click callback.
        sViewsWithIds.put(R.id.pop_layout, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public PpwBoardEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root RelativeLayout, 1 to 4 are the tagged action rows and
        // 5 is pop_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PpwBoardEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
        );
        // Tags are cleared only on the four rows that were found by tag; pop_layout in slot 5 was
        // located by id.
        this.llCancel.setTag(null);
        this.llDelete.setTag(null);
        this.llEdit.setTag(null);
        this.llSend.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 1);
        // The id passed to each callback selects its case in _internalCallbackOnClick: 1 is send,
        // 2 edit, 3 delete and 4 cancel.
        mCallback2 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 4);
        // This call comes after the callbacks are created because the bind it requests attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, which is the only bit executeBindings acts on.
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
        if (1 == variableId) {
            // Any object that is not a BoardEditPopupWindow.EventListener fails this cast. Null is
            // accepted and makes later clicks do nothing.
            setEventlistener((com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventlistener(@Nullable com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener Eventlistener) {
        this.mEventlistener = Eventlistener;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings tests only 0x2, so changing the listener
            // reattaches nothing. The callbacks pick up the new value on the next click.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // With only bit 1 set, the resulting executeBindings clears the flags and changes no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener eventlistener = mEventlistener;

        // This branch runs on the first bind and after invalidateAll. Construction leaves the
        // flags at 2, so the first bind attaches all four callbacks.
        if ((dirtyFlags & 0x2L) != 0) {

            // The cancel row gets id 4, delete gets 3, edit gets 2 and send gets 1.
            this.llCancel.setOnClickListener(mCallback4);
            this.llDelete.setOnClickListener(mCallback3);
            this.llEdit.setOnClickListener(mCallback2);
            this.llSend.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This is the single entry point for all four callbacks. sourceId is the id each callback was
     * constructed with, and an id outside 1 to 4 matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;

                // Because the field was copied into a local first, the null test and the call use
                // the same reference even if another thread replaces mEventlistener in between.
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    // This runs only with a non-null listener, so a click before any listener is
                    // set is ignored.
                    eventlistener.clickSend();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;

                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    eventlistener.clickEdit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;

                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    eventlistener.clickDelete();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardEditPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;

                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    // Case 4 comes from llCancel and has the same null guard as the cases above.
                    eventlistener.clickCancel();
                }
                break;
            }
        }
    }
}
