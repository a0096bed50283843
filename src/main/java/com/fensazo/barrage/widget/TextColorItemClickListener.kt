/*
 * Stores the tapped text-colour position in preferences, marks it as selected and redraws every
 * row. It then hands the colour item at that position to the settings window's listener.
 */
package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.utils.AppConfig

class TextColorItemClickListener(
    private val textColorAdapter: TextColorAdapter,
    private val window: BoardSettingPopupWindow
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SpUtils.getInstance().putInt(AppConfig.TEXTCOLOR_POSITION, position)
        textColorAdapter.setSelectposition(position)
        textColorAdapter.notifyDataSetChanged()
        // Reading data[position] throws if the position lies outside the adapter's list.
        window.c_listener.changeTextColor(textColorAdapter.data[position])
    }
}
