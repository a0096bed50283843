/*
 * Declares the typed binding for the fragment_textcolor layout. It exposes the layout's
 * RecyclerView and an event-listener variable, and offers static factories that either inflate the
 * layout or wrap a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id, and the overloads without a component
 * pass DataBindingUtil's default one. The concrete subclass does the listener wiring.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.MySettingLinearLayout;

public abstract class FragmentTextcolorBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's mapped-view array and never reassigned
   * afterwards.
   */
  @NonNull
  public final RecyclerView hlvTextColor;

  /**
   * Read here by getEventlistener, but written only by the subclass setter, which must also mark
   * the binding dirty and schedule a rebind.
   */
  @Bindable
  protected MySettingLinearLayout.EventListener mEventlistener;

  protected FragmentTextcolorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hlvTextColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlvTextColor = hlvTextColor;
  }

  /**
   * Implemented by the subclass so that a change also triggers a rebind of the click handlers.
   */
  public abstract void setEventlistener(@Nullable MySettingLinearLayout.EventListener eventlistener);

  @Nullable
  public MySettingLinearLayout.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static FragmentTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_textcolor; when attachToRoot is true the new view is added to
    // root.
    return ViewDataBinding.<FragmentTextcolorBinding>inflateInternal(inflater, R.layout.fragment_textcolor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached, so the caller
    // must add getRoot() to a parent itself.
    return ViewDataBinding.<FragmentTextcolorBinding>inflateInternal(inflater, R.layout.fragment_textcolor, null, false, component);
  }

  public static FragmentTextcolorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextcolorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentTextcolorBinding)bind(component, view, R.layout.fragment_textcolor);
  }
}
