/*
 * Binds the ppw_album_select layout and forwards clicks on two text views, which have no fields of
 * their own, to a BoardAlbumSelectPopupWindow.EventListener. Two callback objects are created once
 * in the constructor with source ids 1 and 2, and they call back into _internalCallbackOnClick.
 * That method reads mEventlistener at click time and calls clickVideo or clickImg. Because the
 * listener is looked up on each click, executeBindings attaches the callbacks only when
 * invalidateAll's 0x2 bit is set, and setting a new listener never swaps anything on the views.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class PpwAlbumSelectBindingImpl extends PpwAlbumSelectBinding implements com.fensazo.barrage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 hold the views exposed as fields on PpwAlbumSelectBinding; slots 0 to 2 are
        // the root and the two clickable text views.
        sViewsWithIds.put(R.id.pop_layout, 3);
        sViewsWithIds.put(R.id.ll_video, 4);
        sViewsWithIds.put(R.id.ll_pic, 5);
        sViewsWithIds.put(R.id.ll_cancel, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;

    public PpwAlbumSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7: the root, the two text views and the five views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PpwAlbumSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, so slot 6 becomes llCancel, 5
        // llPic, 4 llVideo, 3 popLayout and 7 tvCancel.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 1);
        // The integer becomes the sourceId passed back to _internalCallbackOnClick: 1 for
        // mCallback16 and 2 for mCallback17.
        mCallback17 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2 after both callbacks exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setEventlistener((com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow.EventListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventlistener(@Nullable com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow.EventListener Eventlistener) {
        this.mEventlistener = Eventlistener;
        synchronized (this) {
            // Only bit 0x1 is set here, but executeBindings tests only 0x2, so this rebind changes
            // no view; later clicks still reach the new listener through _internalCallbackOnClick.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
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
        com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow.EventListener eventlistener = mEventlistener;

        // Example: the constructor leaves 0x2, so the first bind attaches mCallback16 to
        // mboundView1 and mCallback17 to mboundView2. A later setEventlistener leaves only 0x1,
        // and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView2.setOnClickListener(mCallback17);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;



                // A click that arrives before any listener is set, or after it is set to null, is
                // ignored.
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    // Source id 1 belongs to mCallback16, so clicks on mboundView1 end up here.
                    eventlistener.clickVideo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow.EventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;



                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {

                    // Source id 2 belongs to mCallback17, so clicks on mboundView2 end up here.
                    eventlistener.clickImg();
                }
                break;
            }
        }
    }
}
