/*
 * Declares handles to the views of the more-info popup and its bound
 * BoardMorePopupWindow.MyEventListener, plus static factories for the ppw_more_info layout. The
 * inflate overloads go through ViewDataBinding.inflateInternal, and bind wraps a view that was
 * already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass implements setEventlistener to store the
 * listener in mEventlistener, and getEventlistener reads that field back.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.BoardMorePopupWindow;

/**
 * Each public field is a view that the subclass resolves from the mapped layout. Views without a
 * field here are kept private in the subclass.
 */
public abstract class PpwMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareVideo;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvQqname;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewLogout;

  @NonNull
  public final View viewShare;

  /**
   * The field is protected so the subclass can assign it. While it is null, the subclass's click
   * callbacks do nothing.
   */
  @Bindable
  protected BoardMorePopupWindow.MyEventListener mEventlistener;

  /**
   * The parameter order must match the order in which the subclass passes its mapped slots.
   * Several parameters share a type, so swapping two of them would still compile but attach the
   * wrong view to a field.
   */
  protected PpwMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow,
      LinearLayout llCancelAccount,
      LinearLayout llShare,
      LinearLayout llShareVideo,
      LinearLayout popLayout,
      TextView tvPhonenum,
      TextView tvQqname,
      TextView tvState,
      TextView tvVersionName,
      View viewLogout,
      View viewShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llCancelAccount = llCancelAccount;
    this.llShare = llShare;
    this.llShareVideo = llShareVideo;
    this.popLayout = popLayout;
    this.tvPhonenum = tvPhonenum;
    this.tvQqname = tvQqname;
    this.tvState = tvState;
    this.tvVersionName = tvVersionName;
    this.viewLogout = viewLogout;
    this.viewShare = viewShare;
  }

  public abstract void setEventlistener(@Nullable BoardMorePopupWindow.MyEventListener eventlistener);

  @Nullable
  public BoardMorePopupWindow.MyEventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static PpwMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpwMoreInfoBinding>inflateInternal(inflater, R.layout.ppw_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static PpwMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<PpwMoreInfoBinding>inflateInternal(inflater, R.layout.ppw_more_info, null, false, component);
  }

  public static PpwMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpwMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ppw_more_info; the cast narrows the inherited
    // ViewDataBinding result.
    return (PpwMoreInfoBinding)bind(component, view, R.layout.ppw_more_info);
  }
}
