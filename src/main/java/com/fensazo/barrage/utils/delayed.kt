/*
 * Posts action to the main looper after millis milliseconds, whichever thread calls it.
 */
package com.fensazo.barrage.utils

import android.os.Handler
import android.os.Looper

//在主线程延迟执行
fun delayed(millis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, millis)
}
