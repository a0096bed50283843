/*
 * Application start-up that prepares the preference and toast helpers and then stores default
 * lists on first run. seed checks each key and, when it is empty, writes a boardType whose names
 * come from a string array resource, serialized as JSON.
 */
package com.fensazo.barrage

import android.app.Application
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both helpers are initialized before seed runs, because seed reads and writes through
        // SpUtils.
        SpUtils.getInstance().init(this)
        ToastUtils.init(this)
        //首次启动：默认常用语、文字颜色、背景颜色
        seed("board_typelis", R.array.board_typelis)
        // Only the first key is a literal string, while the two colour keys come from AppConfig.
        seed(AppConfig.BOARD_TEXTCOLOR, R.array.board_textcolor)
        seed(AppConfig.BOARD_BACKGROUNDCOLOR, R.array.board_backgroundcolor)
    }

    private fun seed(key: String, array: Int) {
        // A key that already holds a value is left as is, so lists the user has changed survive
        // later launches.
        if (Utils.isEmpty(SpUtils.getInstance().getString(key))) {
            val type = boardType()
            type.names = resources.getStringArray(array).toMutableList()
            // Gson writes the names property. For example, a two-item array is stored as
            // {"names":["…","…"]}.
            SpUtils.getInstance().putString(key, Gson().toJson(type))
        }
    }
}
