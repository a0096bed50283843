/*
 * Adds each pair as a String extra and returns the same Intent; a later duplicate key wins.
 */
package com.fensazo.barrage.utils

import android.content.Intent

//把键值对作为参数放入Intent
fun Intent.withArguments(vararg params: Pair<String, String?>): Intent {
    params.forEach { putExtra(it.first, it.second) }
    return this
}
