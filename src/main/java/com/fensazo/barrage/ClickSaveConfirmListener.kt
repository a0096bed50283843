/*
 * Starts recording on the main activity when the attached dialog button is clicked.
 */
package com.fensazo.barrage

import android.content.DialogInterface

class ClickSaveConfirmListener(private val activity: MainActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
            activity.recording()
    }
}
