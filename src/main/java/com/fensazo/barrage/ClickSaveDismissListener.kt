/*
 * Closes the activity's current dialog, if there is one, then refreshes the bottom panel status
 * after any button click.
 */
package com.fensazo.barrage

import android.content.DialogInterface

class ClickSaveDismissListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
           activity.dialog_lp?.dismiss()
        activity.check_bottom_panel_status()
    }

}
