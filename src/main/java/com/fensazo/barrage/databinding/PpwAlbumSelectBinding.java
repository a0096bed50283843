/*
 * Abstract binding for the ppw_album_select layout. It exposes five id-bearing views as final
 * fields, holds the bindable BoardAlbumSelectPopupWindow.EventListener, and offers static inflate
 * and bind factories that all resolve to that layout. Subclasses such as PpwAlbumSelectBindingImpl
 * supply setEventlistener and decide how the listener reaches the views.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow;

public abstract class PpwAlbumSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * Subclass setters write this field and getEventlistener returns it as it stands, so it is null
   * until a listener is set.
   */
  @Bindable
  protected BoardAlbumSelectPopupWindow.EventListener mEventlistener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * PpwAlbumSelectBindingImpl passes 0.
   */
  protected PpwAlbumSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCancel, LinearLayout llPic, LinearLayout llVideo, LinearLayout popLayout,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCancel = llCancel;
    this.llPic = llPic;
    this.llVideo = llVideo;
    this.popLayout = popLayout;
    this.tvCancel = tvCancel;
  }

  public abstract void setEventlistener(@Nullable BoardAlbumSelectPopupWindow.EventListener eventlistener);

  @Nullable
  public BoardAlbumSelectPopupWindow.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static PpwAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpwAlbumSelectBinding>inflateInternal(inflater, R.layout.ppw_album_select, root, attachToRoot, component);
  }

  @NonNull
  public static PpwAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root view is returned without a parent,
    // and the caller decides where to add it.
    return ViewDataBinding.<PpwAlbumSelectBinding>inflateInternal(inflater, R.layout.ppw_album_select, null, false, component);
  }

  public static PpwAlbumSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpwAlbumSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view of this layout that is already inflated instead of inflating a new one;
    // the cast assumes the view really came from ppw_album_select.
    return (PpwAlbumSelectBinding)bind(component, view, R.layout.ppw_album_select);
  }
}
