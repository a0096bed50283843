package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.utils.AppConfig
import java.util.concurrent.atomic.AtomicReference

class TextColorItemClickListener(
    private val textColorAdapter: AtomicReference<TextColorAdapter?>,
    private val window: BoardSettingPopupWindow
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SpUtils.getInstance().putInt(AppConfig.TEXTCOLOR_POSITION, position)
        textColorAdapter.get()!!.setSelectposition(position)
        textColorAdapter.get()!!.notifyDataSetChanged()
        window.c_listener.changeTextColor(textColorAdapter.get()!!.data[position])
    }
}
