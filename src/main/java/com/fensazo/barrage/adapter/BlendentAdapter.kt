/*
 * Shows each color pair as an "Aa" sample: the swatch's background takes the item's background
 * color and its text takes the item's text color. A check mark appears only on the row whose
 * position equals the index saved under BACKGROUND_TEXTCOLOR_POSITION.
 */
package com.fensazo.barrage.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.bean.BlendentBean
import com.fensazo.barrage.utils.AppConfig

class BlendentAdapter(layoutResId: Int, data: List<BlendentBean>?) :
    BaseQuickAdapter<BlendentBean, BaseViewHolder>(layoutResId, data as MutableList<BlendentBean>?) {


    override fun convert(holder: BaseViewHolder, item: BlendentBean) {

        var textview=holder.getView<TextView>(R.id.tv_color).background

        // mutate() gives this row its own drawable state, so setColor does not recolor other views
        // that share the same background resource.
        val gradientShape = textview.mutate() as GradientDrawable
        gradientShape.setColor(Color.parseColor(item.c_backgroundcolor))

        holder.getView<TextView>(R.id.tv_color).setTextColor(Color.parseColor(item.c_textcolor))
        holder.getView<TextView>(R.id.tv_color).setText("Aa")

        // 99 means no color has been chosen yet
        if (SpUtils.getInstance().getInt(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)==99){
            holder.setVisible(R.id.iv_select,false)
            return
        }


        // A saved index past the end of the list matches no row, so no check mark is shown.
        if (SpUtils.getInstance().getInt(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)==holder.position){
            holder.setVisible(R.id.iv_select,true)
        }else{
            holder.setVisible(R.id.iv_select,false)
        }


    }
}
