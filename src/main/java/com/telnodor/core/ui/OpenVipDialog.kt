/*
 * A centered dialog, with its layout and gravity supplied to BaseDialogFragment through overrides,
 * whose image opens VipCenterActivity and then dismisses the dialog.
 */
package com.telnodor.core.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.telnodor.core.R
import com.telnodor.core.databinding.DialogCheckBinding

class OpenVipDialog : BaseDialogFragment<DialogCheckBinding>() {

    override fun getLayoutId(): Int  = R.layout.dialog_check

    override fun gravity(): Int = Gravity.CENTER

    override fun initView(v: View) {
        binding.imgOpenvip.setOnClickListener {
            startActivity(Intent(requireContext(), VipCenterActivity::class.java))
            dismiss()
        }
    }
}
