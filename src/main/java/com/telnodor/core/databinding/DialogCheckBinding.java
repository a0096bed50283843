/*
 * Base binding for dialog_check that exposes its image view as imgOpenvip. Every inflate overload
 * ends in inflateInternal with R.layout.dialog_check, using the default DataBindingComponent when
 * none is given, and the overloads without a parent inflate detached. bind wraps an already
 * inflated dialog_check root, and the mapper picks DialogCheckBindingImpl from the root's tag.
 */
package com.telnodor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodor.core.R;

public abstract class DialogCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOpenvip;

  /**
   * _localFieldCount is the number of observed fields the base class tracks;
   * DialogCheckBindingImpl passes 0.
   */
  protected DialogCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOpenvip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOpenvip = imgOpenvip;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCheckBinding>inflateInternal(inflater, R.layout.dialog_check, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return ViewDataBinding.<DialogCheckBinding>inflateInternal(inflater, R.layout.dialog_check, null, false, component);
  }

  public static DialogCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // A root whose tag is not layout/dialog_check_0 makes the mapper throw before this cast.
    return (DialogCheckBinding)bind(component, view, R.layout.dialog_check);
  }
}
