/*
 * Confirm button of a permission-failure dialog: it runs the pending permission request again with
 * execute and then closes the dialog.
 */
package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor

class FailDialogSubmitListener(
    private val executor: RequestExecutor,
    private val dialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        executor.execute()
        dialog.dismiss()
    }
}
