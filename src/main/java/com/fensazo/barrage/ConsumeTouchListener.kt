/*
 * Returns true for every touch, so the view's own touch handling never runs.
 */
package com.fensazo.barrage

import android.view.MotionEvent
import android.view.View

/**
 * 消费所有触摸事件
 */
class ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
