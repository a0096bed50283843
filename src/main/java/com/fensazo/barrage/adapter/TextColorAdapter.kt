/*
 * List adapter for text colours. Each item is a colour string parsed with Color.parseColor, and a
 * single selected row is tracked by selectposition and compared with each row's layout position
 * when it binds. setSelectposition only stores the value, so rows change only once they are bound
 * again.
 */
package com.fensazo.barrage.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensazo.barrage.R

// Text colour swatches: "Aa" drawn in each colour, the selected one ticked
class TextColorAdapter(layoutResId: Int, data: List<String>?, position: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    /**
     * Starts at the position given to the constructor.
     */
    private var selectposition = position

    /**
     * Callers must make the list rebind, for example with notifyDataSetChanged, before the tick
     * moves.
     */
    fun setSelectposition(position: Int) {
        selectposition = position
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. "#FF0000"
        // gives red text.
        holder.getView<TextView>(R.id.tv_color).setTextColor(Color.parseColor(item))
        holder.setText(R.id.tv_color, "Aa")
        // With selectposition 2, only the row at layout position 2 shows iv_select.
        holder.setVisible(R.id.iv_select, selectposition == holder.layoutPosition)
    }
}
