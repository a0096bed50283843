/*
 * Declares the typed binding for the fragment_textsize layout. It exposes four TextViews and an
 * event-listener variable, and offers static factories that either inflate the layout or wrap a
 * view already inflated from it. Each factory resolves through ViewDataBinding's inflateInternal
 * or bind with this layout's resource id, and the overloads without a component pass
 * DataBindingUtil's default one. The subclass turns the listener into click handlers on these
 * views.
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

public abstract class FragmentTextsizeBinding extends ViewDataBinding {
  /**
   * The four TextViews are handed in by the subclass constructor from its mapped-view array and
   * stay fixed for the binding's lifetime.
   */
  @NonNull
  public final TextView tvBgTwinkle;

  @NonNull
  public final TextView tvTextDecrease;

  @NonNull
  public final TextView tvTextIncrease;

  @NonNull
  public final TextView tvTextNormal;

  /**
   * Read by getEventlistener, but written only in the subclass setter, which also raises a dirty
   * bit and requests a rebind.
   */
  @Bindable
  protected MySettingLinearLayout.EventListener mEventlistener;

  protected FragmentTextsizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBgTwinkle, TextView tvTextDecrease, TextView tvTextIncrease,
      TextView tvTextNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBgTwinkle = tvBgTwinkle;
    this.tvTextDecrease = tvTextDecrease;
    this.tvTextIncrease = tvTextIncrease;
    this.tvTextNormal = tvTextNormal;
  }

  /**
   * Implemented by the subclass so that a change also rebinds the click handlers.
   */
  public abstract void setEventlistener(@Nullable MySettingLinearLayout.EventListener eventlistener);

  @Nullable
  public MySettingLinearLayout.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_textsize; when attachToRoot is true the new view is added to
    // root.
    return ViewDataBinding.<FragmentTextsizeBinding>inflateInternal(inflater, R.layout.fragment_textsize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached, and the caller
    // must place getRoot() in a parent.
    return ViewDataBinding.<FragmentTextsizeBinding>inflateInternal(inflater, R.layout.fragment_textsize, null, false, component);
  }

  public static FragmentTextsizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextsizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (FragmentTextsizeBinding)bind(component, view, R.layout.fragment_textsize);
  }
}
