/*
 * Declares the typed binding for the fragment_viedo layout. It exposes the layout's RecyclerView
 * and an event-listener variable, plus static factories that either inflate the layout or wrap a
 * view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind
 * with this layout's resource id, and the overloads without a component pass DataBindingUtil's
 * default one. Listener handling is left to a concrete subclass.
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

public abstract class FragmentViedoBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from its mapped views and never reassigned.
   */
  @NonNull
  public final RecyclerView hlvVideoBg;

  /**
   * Read through getEventlistener, but written only by the subclass setter, which must also
   * schedule a rebind.
   */
  @Bindable
  protected MySettingLinearLayout.EventListener mEventlistener;

  protected FragmentViedoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hlvVideoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlvVideoBg = hlvVideoBg;
  }

  /**
   * Left abstract so the implementing class can mark the binding dirty whenever the listener
   * changes.
   */
  public abstract void setEventlistener(@Nullable MySettingLinearLayout.EventListener eventlistener);

  @Nullable
  public MySettingLinearLayout.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static FragmentViedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_viedo; when attachToRoot is true the new view is added to root.
    return ViewDataBinding.<FragmentViedoBinding>inflateInternal(inflater, R.layout.fragment_viedo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, and the caller must add
    // getRoot() itself.
    return ViewDataBinding.<FragmentViedoBinding>inflateInternal(inflater, R.layout.fragment_viedo, null, false, component);
  }

  public static FragmentViedoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViedoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentViedoBinding)bind(component, view, R.layout.fragment_viedo);
  }
}
