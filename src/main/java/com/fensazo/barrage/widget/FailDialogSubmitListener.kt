package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor
import java.util.concurrent.atomic.AtomicReference

class FailDialogSubmitListener(
    private val executor: RequestExecutor,
    private val dialog: AtomicReference<AlertDialog?>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        executor.execute()
        dialog.get()!!.dismiss()
    }
}
