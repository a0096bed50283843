/*
 * Stores the tapped background-colour position in preferences and marks it as selected in the
 * adapter. It then hands the colour item at that position to the settings window's listener.
 */
package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.backgroundColorAdapter
import com.fensazo.barrage.utils.AppConfig

class BackgroundColorItemClickListener(
    private val backgroundAdapter: backgroundColorAdapter,
    private val window: BoardSettingPopupWindow
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SpUtils.getInstance().putInt(AppConfig.BACKGROUNDCOLOR_POSITION, position)
        backgroundAdapter.setSelectposition(position)
        // A full refresh redraws every row, so the old selection is unmarked as well as the new
        // one marked.
        backgroundAdapter.notifyDataSetChanged()
        window.c_listener.changeBackgroundColor(backgroundAdapter.data[position])
    }
}
