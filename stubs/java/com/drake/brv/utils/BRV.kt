// Stand-in for drake BRV's BRV settings and RecyclerView.setup (com.drake.brv.utils).
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

object BRV {
    /** The binding variable each item layout receives its model in. */
    var modelId = 0
}

/** Gives the RecyclerView a BindingAdapter set up by [block]. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
