/*
 * Measures how far a view's bottom edge, in window coordinates, reaches below rect.bottom.
 */
package com.fensazo.barrage.feed

import android.graphics.Rect
import android.view.View

object CommonUtils {

    /**
     * 软键盘弹出时，底部面板需要上移的距离；不需要上移时为 0
     */
    @JvmStatic
    fun getMainHeigth(view: View, rect: Rect): Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val bottom = location[1] + view.height
        // For example, a top of 1500 plus a height of 300 against a rect.bottom of 1600 gives 200.
        return if (bottom > rect.bottom) bottom - rect.bottom else 0
    }
}
