/*
 * Inflates fragment_setting and does nothing more. initView and initData are empty, so the page
 * has no listener, saved state or logic of its own.
 */
package com.fensazo.barrage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.databinding.FragmentSettingBinding

// A page of BoardSettingPopupWindowNew's tabs
class SettingFragment : BaseFragmentKt<FragmentSettingBinding>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
