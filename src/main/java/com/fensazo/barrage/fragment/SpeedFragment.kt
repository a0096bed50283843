/*
 * Settings page for scroll speed. It passes its listener to the binding and shows the saved speed
 * and pause state, and updateView rereads both each time it runs.
 */
package com.fensazo.barrage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.databinding.FragmentSpeedBinding
import com.fensazo.barrage.widget.MySettingLinearLayout

// 速度: slower / faster / pause-start, showing the saved speed
class SpeedFragment(listener: MySettingLinearLayout.EventListener? = null) : BaseFragmentKt<FragmentSpeedBinding>() {
    var eventlistener: MySettingLinearLayout.EventListener? = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speed, container, false)
    }

    override fun initView() {
        binding.eventlistener = eventlistener
        updateView()
    }

    override fun initData() {
    }

    fun updateView() {
        // Shows the float's text plus "x": with nothing saved this is 4.0x, and a saved 1.5 shows
        // 1.5x.
        binding.tvSpeedNormal.text = SpUtils.getInstance().getFloat("Speed", 4f).toString() + "x"
        val stop = SpUtils.getInstance().getBoolean("is_Stop", false)
        binding.tvSpeedStop.isSelected = stop
        // When paused, the button is selected and offers 开始 to resume; otherwise it offers 暂停.
        binding.tvSpeedStop.text = if (stop) "开始" else "暂停"
    }
}
