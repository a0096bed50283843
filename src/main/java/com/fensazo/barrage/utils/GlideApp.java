/*
 * Returns Glide.with(context) cast to GlideRequests so callers get that type directly; the private
 * constructor prevents instances.
 */
package com.fensazo.barrage.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
