/*
 * Routes clicks on nine views of the more-info popup to a BoardMorePopupWindow.MyEventListener.
 * The constructor maps 19 view slots, creates nine callback objects with source ids 1 to 9, and
 * calls invalidateAll to request a bind. executeBindings attaches those callbacks only when the
 * full-rebind bit 0x2 is set. On a click, _internalCallbackOnClick reads the current
 * mEventlistener and, if it is non-null, calls the method that belongs to that id.
 * setEventlistener therefore only updates the field, sets bit 1 and notifies observers, without
 * reattaching anything. The dirty flags are read, set and cleared under the binding's own monitor.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public class PpwMoreInfoBindingImpl extends PpwMoreInfoBinding implements com.fensazo.barrage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 10 to 18, after the root in slot 0 and the nine tagged
        // clickable views in slots 1 to 9.
        sViewsWithIds.put(R.id.pop_layout, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.tv_phonenum, 12);
        sViewsWithIds.put(R.id.iv_arrow, 13);
        sViewsWithIds.put(R.id.view_logout, 14);
        sViewsWithIds.put(R.id.tv_version_name, 15);
        sViewsWithIds.put(R.id.view_share, 16);
        sViewsWithIds.put(R.id.ll_share_video, 17);
        sViewsWithIds.put(R.id.ll_cancel_account, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 1 to 5, 8 and 9 have no public field and are reachable only through these private
     * fields. Slots 6 and 7 are the public llShare and tvQqname.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback40;
    @NonNull
    private final android.view.View.OnClickListener mCallback41;
    @NonNull
    private final android.view.View.OnClickListener mCallback42;
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;
    @NonNull
    private final android.view.View.OnClickListener mCallback47;
    @NonNull
    private final android.view.View.OnClickListener mCallback48;

    public PpwMoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 19 slots: 0 is the root, 1 to 9 are the clickable views and 10 to 18 are the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PpwMoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping is 13 ivArrow, 18 llCancelAccount, 6 llShare, 17 llShareVideo,
        // 10 popLayout, 12 tvPhonenum, 7 tvQqname, 11 tvState, 15 tvVersionName, 14 viewLogout and
        // 16 viewShare, in the order of the parent constructor's parameters.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[16]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // llShare and tvQqname have their tags cleared along with the other tagged views because
        // they carry click callbacks. The id-only fields are not touched.
        this.llShare.setTag(null);
        this.tvQqname.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 1);
        // The number in each field name differs from its source id: mCallback40 has id 1, up to
        // mCallback48 with id 9. The id is the value that _internalCallbackOnClick switches on.
        mCallback41 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 6);
        mCallback46 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 7);
        mCallback47 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 8);
        mCallback48 = new com.fensazo.barrage.generated.callback.OnClickListener(this, 9);
        // This must follow the creation of the callbacks, because the bind it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind, which is the only bit executeBindings acts on.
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
        // Only id 1 is accepted; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            // Objects that are not a MyEventListener fail this cast. Null is accepted and makes
            // every click a no-op.
            setEventlistener((com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventlistener(@Nullable com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener Eventlistener) {
        this.mEventlistener = Eventlistener;
        synchronized (this) {
            // Bit 1 alone causes no view change. For example, the flags go from 0 to 1 here, the
            // requested bind reads 1, 1 & 0x2 is 0, and the bind only resets the flags.
            mDirtyFlags |= 1;
        }
        // Id 1 is the eventlistener property, so property observers are notified of the new value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched (the parent was given a count of 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed together under the lock, so a setter that runs
            // during the rest of the bind is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;

        // Right after construction the flags are 2, so the first bind attaches all nine callbacks.
        // Later binds triggered only by setEventlistener skip this branch.
        if ((dirtyFlags & 0x2L) != 0) {

            // The slot-to-id mapping is slot 1 to id 1 onLogin, 2 to onFeedBack, 3 to
            // onPrivacyPolicy, 4 to onAgreement, 5 to onUpdate, llShare to 6 onShare, tvQqname to
            // 7 onQQService, slot 8 to onQuit and slot 9 to onCancel.
            this.mboundView1.setOnClickListener(mCallback40);
            this.mboundView2.setOnClickListener(mCallback41);
            this.mboundView3.setOnClickListener(mCallback42);
            this.mboundView4.setOnClickListener(mCallback43);
            this.mboundView5.setOnClickListener(mCallback44);
            this.llShare.setOnClickListener(mCallback45);
            this.tvQqname.setOnClickListener(mCallback46);
            this.mboundView8.setOnClickListener(mCallback47);
            this.mboundView9.setOnClickListener(mCallback48);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This is the shared entry point for all nine callbacks. An unknown sourceId matches no case
     * and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                // The field was copied into a local, so the null test and the call see the same
                // listener even if it is replaced concurrently.
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    // Skipped while no listener is set, so clicks before setEventlistener are
                    // dropped.
                    eventlistener.onLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onFeedBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onAgreement();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onUpdate();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onShare();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    // This is the only case that passes the callback's view argument on to the
                    // listener.
                    eventlistener.onQQService(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    eventlistener.onQuit();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // eventlistener
                com.fensazo.barrage.widget.BoardMorePopupWindow.MyEventListener eventlistener = mEventlistener;
                // eventlistener != null
                boolean eventlistenerJavaLangObjectNull = false;
                eventlistenerJavaLangObjectNull = (eventlistener) != (null);
                if (eventlistenerJavaLangObjectNull) {
                    // Case 9 comes from the slot 9 view and has the same null guard as every other
                    // case.
                    eventlistener.onCancel();
                }
                break;
            }
        }
    }
}
