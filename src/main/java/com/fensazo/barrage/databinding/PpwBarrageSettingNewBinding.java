/*
 * Declares the binding for the popup layout that holds a tab bar and a view pager, and gives typed
 * access to its container and those two views. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with the ppw_barrage_setting_new layout, and bind wraps a view
 * already inflated from it. The non-deprecated overloads supply DataBindingUtil's default
 * component.
 */
package com.fensazo.barrage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensazo.barrage.R;

/**
 * No bindable variables are declared, so a subclass has only view references to manage.
 */
public abstract class PpwBarrageSettingNewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout popLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager vpNews;

    /**
     * The views arrive already resolved, and _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected PpwBarrageSettingNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout popLayout
        , TabLayout tabLayout
        , ViewPager vpNews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popLayout = popLayout;
        this.tabLayout = tabLayout;
        this.vpNews = vpNews;
    }

    @NonNull
    public static PpwBarrageSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; a null root means no
        // parent is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PpwBarrageSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PpwBarrageSettingNewBinding>inflateInternal(inflater, R.layout.ppw_barrage_setting_new, root, attachToRoot, component);
    }

    @NonNull
    public static PpwBarrageSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PpwBarrageSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the inflated view comes back unattached.
        return androidx.databinding.ViewDataBinding.<PpwBarrageSettingNewBinding>inflateInternal(inflater, R.layout.ppw_barrage_setting_new, null, false, component);
    }

    public static PpwBarrageSettingNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PpwBarrageSettingNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PpwBarrageSettingNewBinding)bind(component, view, R.layout.ppw_barrage_setting_new);
    }
}
