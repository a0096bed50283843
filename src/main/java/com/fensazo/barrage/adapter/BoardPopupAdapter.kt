/*
 * Lists strings in a popup and highlights the selected one with a selection background and text
 * color, while the other rows get no background and white text. The selected index is found once
 * in init and replaced by setPosition_str, which does not refresh the list, so rows change only
 * when they are bound again.
 */
package com.fensazo.barrage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensazo.barrage.R

class BoardPopupAdapter(layoutResId: Int, data: List<String>?,select_str:String) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {

    @JvmField var position_str:String=select_str
    /**
     * Stays 1001 when select_str is not in the list, so normally no row is highlighted.
     */
    var position=1001

    init {
        var i=0
        for (item in data!!) {
            // This is an exact, case-sensitive match, and the loop does not stop, so with
            // duplicates the last match wins.
            if (item.equals(select_str,false)){
                position=i
            }
            i++
        }
    }

    //选中点击的文字
    fun setPosition_str(str: String) {
        position_str = str
        // indexOf gives -1 for an absent string, so no row matches; with duplicates it takes the
        // first match, unlike init.
        position = data.indexOf(str)
    }

    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.tv_board,item)


        if (position==holder.position){
            holder.getView<TextView>(R.id.tv_board).setBackgroundResource(R.drawable.shape_ppw_board_select_new)
            holder.getView<TextView>(R.id.tv_board).setTextColor(context.resources.getColor(R.color.tex_select))
        }else{
            holder.getView<TextView>(R.id.tv_board).setBackground(null)
            holder.getView<TextView>(R.id.tv_board).setTextColor(context.resources.getColor(R.color.white))
        }

    }
}
