/*
 * Confirm handler for the recording prompt; it starts recording on the main activity for any
 * button index.
 */
package com.fensazo.barrage

import android.content.DialogInterface

class RecordingConfirmListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
         activity. recording()
    }
}
