/*
 * Binding type for activity_main. It holds one final reference per view with an id, including the
 * custom MySettingLinearLayout and MyTextView widgets. The static inflate and bind methods pass
 * R.layout.activity_main to ViewDataBinding, which uses the registered mapper to create the
 * concrete subclass that supplies the views.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.R;

/**
 * The field types must match the views declared in activity_main, because the concrete subclass
 * casts the found views to these types.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etMarqueeText;
    @NonNull
    public final android.widget.FrameLayout flAllPanel;
    @NonNull
    public final android.widget.ImageView ivBgPic;
    @NonNull
    public final android.widget.ImageView ivSetting;
    /**
     * This is typed as the custom MySettingLinearLayout, so code using it can call that widget's
     * own methods without casting.
     */
    @NonNull
    public final com.fensazo.barrage.widget.MySettingLinearLayout layoutSetting;
    @NonNull
    public final android.widget.LinearLayout llBottomPanel;
    @NonNull
    public final android.widget.LinearLayout llMarqueePanel;
    @NonNull
    public final android.widget.HorizontalScrollView svMarquee;
    @NonNull
    public final android.widget.TextView tvMarqueeMore;
    /**
     * This is typed as the custom MyTextView rather than a plain TextView.
     */
    @NonNull
    public final com.fensazo.barrage.widget.MyTextView tvMarqueeText;
    @NonNull
    public final android.widget.TextView tvMarqueeUse;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.widget.TextView tvVip;
    @NonNull
    public final android.widget.VideoView vvBgVideo;

    /**
     * Fourteen views follow the component, root and local field count, in the same order as the
     * fields.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etMarqueeText
        , android.widget.FrameLayout flAllPanel
        , android.widget.ImageView ivBgPic
        , android.widget.ImageView ivSetting
        , com.fensazo.barrage.widget.MySettingLinearLayout layoutSetting
        , android.widget.LinearLayout llBottomPanel
        , android.widget.LinearLayout llMarqueePanel
        , android.widget.HorizontalScrollView svMarquee
        , android.widget.TextView tvMarqueeMore
        , com.fensazo.barrage.widget.MyTextView tvMarqueeText
        , android.widget.TextView tvMarqueeUse
        , android.widget.TextView tvSend
        , android.widget.TextView tvVip
        , android.widget.VideoView vvBgVideo
    ) {
        // The parent keeps the component, root and field count, and each view is then stored
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMarqueeText = etMarqueeText;
        this.flAllPanel = flAllPanel;
        this.ivBgPic = ivBgPic;
        this.ivSetting = ivSetting;
        this.layoutSetting = layoutSetting;
        this.llBottomPanel = llBottomPanel;
        this.llMarqueePanel = llMarqueePanel;
        this.svMarquee = svMarquee;
        this.tvMarqueeMore = tvMarqueeMore;
        this.tvMarqueeText = tvMarqueeText;
        this.tvMarqueeUse = tvMarqueeUse;
        this.tvSend = tvSend;
        this.tvVip = tvVip;
        this.vvBgVideo = vvBgVideo;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // activity_main is inflated into root, which may be null, and is attached only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // The default component is used for binding an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from activity_main, and the returned binding is cast
        // to this type.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
