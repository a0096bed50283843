/*
 * Renders each Gds item's name and its price with a ¥ prefix. A sale tag is tied to the second
 * row, and a check mark is shown on the row equal to position. Changes to position show only after
 * the rows are bound again.
 */
package com.fensazo.barrage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.beans.Gds
import com.fensazo.barrage.R

class BoardVipAdapter(layoutResId: Int, data: List<Gds>?) :
    BaseQuickAdapter<Gds, BaseViewHolder>(layoutResId, data as MutableList<Gds>?) {

    /**
     * Starts at 1, so the preselected row is also the one that carries the sale tag.
     */
    var position=1

    override fun convert(holder: BaseViewHolder, item: Gds) {

        // The sale tag depends only on the row index, not on the item's data.
        if (holder.position==1){
            holder.getView<TextView>(R.id.tv_vip_sale).visibility=View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.tv_vip_sale).visibility=View.GONE
        }



        if (position==holder.position){

            holder.getView<ImageView>(R.id.iv_vip_select).setBackgroundDrawable(context.resources.getDrawable(R.mipmap.ico_vip_checked_org))
        }else{

            holder.getView<ImageView>(R.id.iv_vip_select).setBackgroundDrawable(null)
        }


        holder.setText(R.id.tv_vip_title,item.name)
        holder.setText(R.id.tv_vip_price,"¥"+item.price)
    }
}
