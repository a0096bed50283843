/*
 * Settings page for text size. It passes its listener to the binding and shows the saved size and
 * glint state, and updateView rereads both each time it runs.
 */
package com.fensazo.barrage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.databinding.FragmentTextsizeBinding
import com.fensazo.barrage.widget.MySettingLinearLayout

// 文字大小: smaller / bigger / glint, showing the saved size
class TextSizeFragment(listener: MySettingLinearLayout.EventListener? = null) : BaseFragmentKt<FragmentTextsizeBinding>() {
    var eventlistener: MySettingLinearLayout.EventListener? = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_textsize, container, false)
    }

    override fun initView() {
        binding.eventlistener = eventlistener
        updateView()
    }

    override fun initData() {
    }

    fun updateView() {
        // The size is stored under testSize. With nothing saved this shows 4.0x, and a saved 2.5
        // shows 2.5x.
        binding.tvTextNormal.text = SpUtils.getInstance().getFloat("testSize", 4f).toString() + "x"
        val glint = SpUtils.getInstance().getBoolean("Glint", false)
        binding.tvBgTwinkle.isSelected = glint
        // Glint on selects the button and uses bg_dialog_bt_bai_shan; glint off uses
        // btn_kon_shape_10_shan. Both the selected state and the look follow the saved flag.
        binding.tvBgTwinkle.setBackgroundResource(if (glint) R.drawable.bg_dialog_bt_bai_shan else R.drawable.btn_kon_shape_10_shan)
    }
}
