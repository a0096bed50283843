// Stand-in for StatusBarUtil (com.jaeger.library): lays the window out under a transparent status bar, tinted black at the given alpha.
package com.jaeger.library

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtil {
    /** For a screen whose picture runs under the status bar; [needOffsetView] (if any) moves down by the bar's height. */
    @JvmStatic
    fun setTranslucentForImageViewInFragment(activity: Activity, statusBarAlpha: Int, needOffsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(statusBarAlpha, 0, 0, 0)
        val params = needOffsetView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Each call adds the margin again; StatusBarUtil offsets a view once.
        params.topMargin += if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        needOffsetView.layoutParams = params
    }
}
