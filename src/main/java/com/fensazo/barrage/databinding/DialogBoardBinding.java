/*
 * Exposes a dialog layout's edit field, title, and cancel and confirm text views as final fields.
 * Factories either inflate R.layout.dialog_board or bind to a view tree already inflated from it.
 * The non-deprecated overloads add DataBindingUtil's default component and delegate. The Impl
 * subclass locates the views and hands them to the protected constructor.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

public abstract class DialogBoardBinding extends ViewDataBinding {

    @NonNull
    public final EditText et;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTit;

    /**
     * The parameter order (et, tvCancel, tvConfirm, tvTit) differs from the subclass's slot
     * numbering (title 1, et 2, cancel 3, confirm 4), so the subclass reorders its slots to fit
     * this signature.
     */
    protected DialogBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText et
        , TextView tvCancel
        , TextView tvConfirm
        , TextView tvTit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTit = tvTit;
    }

    @NonNull
    public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. A null root inflates the layout with no parent
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBoardBinding>inflateInternal(inflater, R.layout.dialog_board, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBoardBinding>inflateInternal(inflater, R.layout.dialog_board, null, false, component);
    }

    public static DialogBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // Inflates nothing: it maps the existing tree with the dialog_board layout id and casts
        // the result.
        return (DialogBoardBinding)bind(component, view, R.layout.dialog_board);
    }
}
