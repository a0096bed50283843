/*
 * Reads the display's width and height in pixels from the context's current resources; it keeps no
 * state.
 */
package com.fensazo.barrage.utils

import android.content.Context

class ScreenUtils {

    //屏幕宽度（像素）
    fun getWhidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    //屏幕高度（像素）
    fun getHeigth(context: Context): Int = context.resources.displayMetrics.heightPixels
}
