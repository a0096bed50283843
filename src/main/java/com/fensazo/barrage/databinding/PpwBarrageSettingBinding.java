/*
 * Abstract binding for the ppw_barrage_setting layout. It exposes the layout's views as final
 * fields: five RecyclerViews, an ImageView, three LinearLayouts, a ScrollView and twelve
 * TextViews. It also keeps a bindable BoardSettingPopupWindow.EventListener. The static inflate
 * and bind factories all target R.layout.ppw_barrage_setting and return whatever binding the data
 * binding runtime maps to that layout, and a subclass must implement setEventlistener.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.barrage.R;
import com.fensazo.barrage.widget.BoardSettingPopupWindow;

public abstract class PpwBarrageSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so it refers to the same view
   * for the binding's whole lifetime.
   */
  @NonNull
  public final RecyclerView hlvBgColor;

  @NonNull
  public final RecyclerView hlvMusicBg;

  @NonNull
  public final RecyclerView hlvTextColor;

  @NonNull
  public final RecyclerView hlvVideoBg;

  @NonNull
  public final RecyclerView hlvVideoLocal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMusicBg;

  @NonNull
  public final LinearLayout llVideoBg;

  @NonNull
  public final LinearLayout llVideoLocal;

  /**
   * Here popLayout is a ScrollView, while the field of the same name in PpwAlbumSelectBinding is a
   * LinearLayout, so code using the name must keep the two types apart.
   */
  @NonNull
  public final ScrollView popLayout;

  @NonNull
  public final TextView tvBgTwinkle;

  @NonNull
  public final TextView tvSaveLibary;

  @NonNull
  public final TextView tvSaveVideo;

  @NonNull
  public final TextView tvScreenOrientationLanscape;

  @NonNull
  public final TextView tvScreenOrientationPortrait;

  @NonNull
  public final TextView tvSpeedAccelerate;

  @NonNull
  public final TextView tvSpeedDecelerate;

  @NonNull
  public final TextView tvSpeedNormal;

  @NonNull
  public final TextView tvSpeedStop;

  @NonNull
  public final TextView tvTextDecrease;

  @NonNull
  public final TextView tvTextIncrease;

  @NonNull
  public final TextView tvTextNormal;

  /**
   * Null until a subclass setter stores a listener; getEventlistener returns this field unchanged.
   */
  @Bindable
  protected BoardSettingPopupWindow.EventListener mEventlistener;

  /**
   * The views arrive in alphabetical order of field name. A subclass must pass its casts in
   * exactly this order, because many arguments share a type and a swapped pair would still
   * compile.
   */
  protected PpwBarrageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hlvBgColor, RecyclerView hlvMusicBg, RecyclerView hlvTextColor,
      RecyclerView hlvVideoBg, RecyclerView hlvVideoLocal, ImageView ivClose,
      LinearLayout llMusicBg, LinearLayout llVideoBg, LinearLayout llVideoLocal,
      ScrollView popLayout, TextView tvBgTwinkle, TextView tvSaveLibary, TextView tvSaveVideo,
      TextView tvScreenOrientationLanscape, TextView tvScreenOrientationPortrait,
      TextView tvSpeedAccelerate, TextView tvSpeedDecelerate, TextView tvSpeedNormal,
      TextView tvSpeedStop, TextView tvTextDecrease, TextView tvTextIncrease,
      TextView tvTextNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlvBgColor = hlvBgColor;
    this.hlvMusicBg = hlvMusicBg;
    this.hlvTextColor = hlvTextColor;
    this.hlvVideoBg = hlvVideoBg;
    this.hlvVideoLocal = hlvVideoLocal;
    this.ivClose = ivClose;
    this.llMusicBg = llMusicBg;
    this.llVideoBg = llVideoBg;
    this.llVideoLocal = llVideoLocal;
    this.popLayout = popLayout;
    this.tvBgTwinkle = tvBgTwinkle;
    this.tvSaveLibary = tvSaveLibary;
    this.tvSaveVideo = tvSaveVideo;
    this.tvScreenOrientationLanscape = tvScreenOrientationLanscape;
    this.tvScreenOrientationPortrait = tvScreenOrientationPortrait;
    this.tvSpeedAccelerate = tvSpeedAccelerate;
    this.tvSpeedDecelerate = tvSpeedDecelerate;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedStop = tvSpeedStop;
    this.tvTextDecrease = tvTextDecrease;
    this.tvTextIncrease = tvTextIncrease;
    this.tvTextNormal = tvTextNormal;
  }

  public abstract void setEventlistener(@Nullable BoardSettingPopupWindow.EventListener eventlistener);

  @Nullable
  public BoardSettingPopupWindow.EventListener getEventlistener() {
    return mEventlistener;
  }

  @NonNull
  public static PpwBarrageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the deprecated overloads take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwBarrageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ppw_barrage_setting and returns its binding, attaching the
    // root view to root only when attachToRoot is true.
    return ViewDataBinding.<PpwBarrageSettingBinding>inflateInternal(inflater, R.layout.ppw_barrage_setting, root, attachToRoot, component);
  }

  @NonNull
  public static PpwBarrageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpwBarrageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view has no parent yet.
    return ViewDataBinding.<PpwBarrageSettingBinding>inflateInternal(inflater, R.layout.ppw_barrage_setting, null, false, component);
  }

  public static PpwBarrageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpwBarrageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from ppw_barrage_setting, since the runtime looks up
    // the binding by that layout id.
    return (PpwBarrageSettingBinding)bind(component, view, R.layout.ppw_barrage_setting);
  }
}
