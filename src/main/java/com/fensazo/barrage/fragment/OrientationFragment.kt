/*
 * Settings page for screen orientation. It hands its listener to the binding for the button clicks
 * and marks the saved choice as selected.
 */
package com.fensazo.barrage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.databinding.FragmentOrientationBinding
import com.fensazo.barrage.widget.MySettingLinearLayout

// 方向: portrait / landscape buttons, the choice shown as selected
class OrientationFragment(listener: MySettingLinearLayout.EventListener? = null) : BaseFragmentKt<FragmentOrientationBinding>() {
    /**
     * This is copied into the binding only in initView, so setting it later does not reach the
     * buttons.
     */
    var eventlistener: MySettingLinearLayout.EventListener? = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orientation, container, false)
    }

    override fun initView() {
        binding.eventlistener = eventlistener
        updateView()
    }

    override fun initData() {
    }

    fun updateView() {
        // A RotationType of 0 selects landscape and any other value selects portrait. With nothing
        // saved, the default of 1 selects portrait, so exactly one button is selected.
        val landscape = SpUtils.getInstance().getInt("RotationType", 1) == 0
        binding.tvScreenOrientationLanscape.isSelected = landscape
        binding.tvScreenOrientationPortrait.isSelected = !landscape
    }
}
