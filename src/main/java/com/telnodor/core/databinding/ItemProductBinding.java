/*
 * Base binding for item_product with one variable, m, a ProductBean held in mM, and one named
 * view, imgBg. The static inflate and bind overloads follow those of DialogCheckBinding but use
 * R.layout.item_product. setM is left to ItemProductBindingImpl, and getM returns mM, which is
 * null until set.
 */
package com.telnodor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvenia.photoeditor.bean.ProductBean;
import com.telnodor.core.R;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @Bindable
  protected ProductBean mM;

  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg) {
    // With 0 observed fields, changes inside a ProductBean are not watched, so a changed bean
    // shows only after setM is called again.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
  }

  public abstract void setM(@Nullable ProductBean m);

  @Nullable
  public ProductBean getM() {
    return mM;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // A root not tagged layout/item_product_0 makes the mapper throw before this cast.
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
