package com.fensazo.barrage.widget

import android.content.DialogInterface

class BoardSettingPopupWindowSetPopWindowOnItemLongClickClosure8x1 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
