/*
 * List adapter for background colours. It uses the same selection rule as the text colour adapter,
 * with selectposition matched against each row's layout position. The swatch is drawn by
 * recolouring the background drawable of tv_color, which must be a GradientDrawable, or the cast
 * throws ClassCastException. setSelectposition takes effect only when rows rebind.
 */
package com.fensazo.barrage.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensazo.barrage.R

// Background colour swatches filled with each colour, the selected one ticked
class backgroundColorAdapter(layoutResId: Int, data: List<String>?, position: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    /**
     * Holds the layout position whose row shows the tick.
     */
    private var selectposition = position

    fun setSelectposition(position: Int) {
        selectposition = position
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // mutate() gives this view its own drawable state, so setting one swatch's colour does not
        // recolour other views that share the same background resource.
        val tvColor = holder.getView<TextView>(R.id.tv_color)
        (tvColor.background.mutate() as GradientDrawable).setColor(Color.parseColor(item))
        // Text is cleared so only the fill shows.
        tvColor.text = ""
        // Only the row whose layout position equals selectposition shows iv_select.
        holder.setVisible(R.id.iv_select, selectposition == holder.layoutPosition)
    }
}
