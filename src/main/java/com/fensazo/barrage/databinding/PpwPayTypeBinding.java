/*
 * Declares the binding API for the ppw_pay_type layout. It exposes the popLayout view, keeps the
 * EventListener variable that the click handlers read, and leaves the setter to the implementing
 * subclass. Each static inflate or bind method ends in a ViewDataBinding helper with the
 * ppw_pay_type layout id. The overloads without a component pass DataBindingUtil's default one.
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
import com.fensazo.barrage.widget.BoardPayPopupWindow;

public abstract class PpwPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout popLayout;

  /**
   * The implementation reads this at click time rather than copying it into the views, so
   * replacing it takes effect on the next click.
   */
  @Bindable
  protected BoardPayPopupWindow.EventListener mEventlistener;

  protected PpwPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout popLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popLayout = popLayout;
  }

  /**
   * The implementation stores the listener, sets its dirty bit and requests a rebind.
   */
  public abstract void setEventlistener(@Nullable BoardPayPopupWindow.EventListener eventlistener);

  @Nullable
  public BoardPayPopupWindow.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static PpwPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpwPayTypeBinding>inflateInternal(inflater, R.layout.ppw_pay_type, root, attachToRoot, component);
  }

  @NonNull
  public static PpwPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is not attached to any parent;
    // the caller has to add it somewhere.
    return ViewDataBinding.<PpwPayTypeBinding>inflateInternal(inflater, R.layout.ppw_pay_type, null, false, component);
  }

  public static PpwPayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpwPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from ppw_pay_type and casts it to this
    // type.
    return (PpwPayTypeBinding)bind(component, view, R.layout.ppw_pay_type);
  }
}
