/*
 * Shorthand extensions: one logs a string at error level under a tag, the other shows a short
 * toast.
 */
package com.game.video.ext

import android.content.Context
import android.util.Log
import android.widget.Toast

fun String.log(tag: String = "devtag"): Int {
    return Log.e(tag, this)
}

fun Context.toast(content: String) {
    Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
}
