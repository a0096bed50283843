/*
 * Declares the view handles and the bound listener for the fragment_speed layout, along with the
 * static factories that produce a binding for it. The inflate overloads inflate
 * R.layout.fragment_speed through ViewDataBinding.inflateInternal, and bind wraps a view that was
 * already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setEventlistener, which stores the
 * listener in mEventlistener and wires it to the views, while getEventlistener returns that field.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.MySettingLinearLayout;

public abstract class FragmentSpeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpeedAccelerate;

  @NonNull
  public final TextView tvSpeedDecelerate;

  @NonNull
  public final TextView tvSpeedNormal;

  @NonNull
  public final TextView tvSpeedStop;

  /**
   * The field is protected so the implementing subclass can assign it in setEventlistener. It may
   * be null, in which case FragmentSpeedBindingImpl installs no click listeners on the views.
   */
  @Bindable
  protected MySettingLinearLayout.EventListener mEventlistener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The four TextViews
   * arrive already resolved from the mapped layout slots.
   */
  protected FragmentSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSpeedAccelerate, TextView tvSpeedDecelerate, TextView tvSpeedNormal,
      TextView tvSpeedStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeedAccelerate = tvSpeedAccelerate;
    this.tvSpeedDecelerate = tvSpeedDecelerate;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedStop = tvSpeedStop;
  }

  public abstract void setEventlistener(@Nullable MySettingLinearLayout.EventListener eventlistener);

  @Nullable
  public MySettingLinearLayout.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeedBinding>inflateInternal(inflater, R.layout.fragment_speed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached and
    // inflated without parent layout parameters.
    return ViewDataBinding.<FragmentSpeedBinding>inflateInternal(inflater, R.layout.fragment_speed, null, false, component);
  }

  public static FragmentSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the inherited bind returns. The view must
    // have been inflated from fragment_speed.
    return (FragmentSpeedBinding)bind(component, view, R.layout.fragment_speed);
  }
}
