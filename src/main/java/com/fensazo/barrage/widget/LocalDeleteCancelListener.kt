/*
 * Negative button of the local-delete dialog; it does nothing beyond the dialog's default
 * handling.
 */
package com.fensazo.barrage.widget

import android.content.DialogInterface

class LocalDeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
