/*
 * Deletes one saved local board entry. It reads the JSON list of names from preferences and
 * removes the item at the given position of the window's localAdapter. It then tells the listener,
 * writes the shorter list back and refreshes the window's local list.
 */
package com.fensazo.barrage.widget

import android.content.DialogInterface
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig

class LocalDeleteConfirmListener(private val window: BoardSettingPopupWindow, private val position: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing happens at all when no list is stored.
        if (!Utils.isEmpty(SpUtils.getInstance()
                .getString(AppConfig.BOARD_LOCALPATH))
        ) {
            val saved = Gson().fromJson(
                SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH),
                boardType::class.java
            )
            // Removal goes by value, so only the first equal name is dropped. The cast needs the
            // deserialized list to be mutable.
            val names = saved.names
            (names as MutableCollection<String?>?)?.remove(
                window
                    .localAdapter?.data
                    ?.get(position)
            )
            // The listener receives the same adapter item as a string, and a missing item becomes
            // "null".
            window.c_listener.deleteLocal(
                window.localAdapter?.data
                    ?.get(position)
                    .toString()
            )
            val type = boardType()
            type.names = names!!
            val json = Gson().toJson(type)
            SpUtils.getInstance().putString(AppConfig.BOARD_LOCALPATH, json)
            window.notifyLocalAdapter()
        }
    }
}
