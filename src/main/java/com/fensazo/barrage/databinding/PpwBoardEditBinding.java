/*
 * Declares the binding for the board edit popup. It exposes the four action rows and the container
 * as LinearLayouts and holds one bindable BoardEditPopupWindow.EventListener. The listener sits in
 * the protected mEventlistener field, is returned by getEventlistener and is set through the
 * subclass's setEventlistener. Inflation and binding use ViewDataBinding with the ppw_board_edit
 * layout, and the non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.BoardEditPopupWindow;

public abstract class PpwBoardEditBinding extends ViewDataBinding {

    /**
     * Current listener, null until one is set; getEventlistener returns it as stored.
     */
    @Bindable
    protected BoardEditPopupWindow.EventListener mEventlistener;

    @NonNull
    public final LinearLayout llCancel;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llSend;
    @NonNull
    public final LinearLayout popLayout;

    /**
     * Views are resolved before this runs; each parameter maps to the field of the same name.
     */
    protected PpwBoardEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llCancel
        , LinearLayout llDelete
        , LinearLayout llEdit
        , LinearLayout llSend
        , LinearLayout popLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCancel = llCancel;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llSend = llSend;
        this.popLayout = popLayout;
    }
    /**
     * Implementations store the listener and schedule a rebind; null is allowed by the annotation.
     */
    public abstract void setEventlistener(@Nullable BoardEditPopupWindow.EventListener Eventlistener);
    @Nullable
    public BoardEditPopupWindow.EventListener getEventlistener() {
        return mEventlistener;
    }

    @NonNull
    public static PpwBoardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PpwBoardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root is allowed, in which case no parent is used and nothing is attached.
        return androidx.databinding.ViewDataBinding.<PpwBoardEditBinding>inflateInternal(inflater, R.layout.ppw_board_edit, root, attachToRoot, component);
    }

    @NonNull
    public static PpwBoardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PpwBoardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return androidx.databinding.ViewDataBinding.<PpwBoardEditBinding>inflateInternal(inflater, R.layout.ppw_board_edit, null, false, component);
    }

    public static PpwBoardEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PpwBoardEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view comes from the ppw_board_edit layout.
        return (PpwBoardEditBinding)bind(component, view, R.layout.ppw_board_edit);
    }
}
