package com.fensazo.barrage.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块，用于生成 GlideApp
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
