/*
 * Base binding for the orientation layout. It holds the portrait and landscape text views plus the
 * eventlistener variable. Factories inflate R.layout.fragment_orientation or bind to an existing
 * tree, using DataBindingUtil's default component when none is given. The variable is written
 * through the abstract setEventlistener. The Impl subclass's setter stores it, marks it dirty and
 * requests a pass that attaches click listeners. getEventlistener just returns the stored value.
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

public abstract class FragmentOrientationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvScreenOrientationLanscape;

  @NonNull
  public final TextView tvScreenOrientationPortrait;

  @Bindable
  protected MySettingLinearLayout.EventListener mEventlistener;

  protected FragmentOrientationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvScreenOrientationLanscape, TextView tvScreenOrientationPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScreenOrientationLanscape = tvScreenOrientationLanscape;
    this.tvScreenOrientationPortrait = tvScreenOrientationPortrait;
  }

  /**
   * The implementing setter schedules a rebind. Passing null makes the next pass remove the click
   * handlers it installed.
   */
  public abstract void setEventlistener(@Nullable MySettingLinearLayout.EventListener eventlistener);

  @Nullable
  public MySettingLinearLayout.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_orientation and returns its binding; with attachToRoot false the root is
    // not added to the parent.
    return ViewDataBinding.<FragmentOrientationBinding>inflateInternal(inflater, R.layout.fragment_orientation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrientationBinding>inflateInternal(inflater, R.layout.fragment_orientation, null, false, component);
  }

  public static FragmentOrientationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrientationBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated fragment_orientation tree; no new views are created.
    return (FragmentOrientationBinding)bind(component, view, R.layout.fragment_orientation);
  }
}
