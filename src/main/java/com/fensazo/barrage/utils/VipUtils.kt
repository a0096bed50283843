/*
 * Checks membership expiry from UpdateBean.vip.time and backend switches saved in DataSaveUtils.
 */
package com.fensazo.barrage.utils

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import java.text.SimpleDateFormat
import java.util.Locale

/** 会员是否过期：没有会员时间、或到期日已过为 true；"永久" 永不过期 */
fun checkVipOutOffTime(update: UpdateBean?): Boolean {
    val time = update?.vip?.time
    if (time.isNullOrEmpty()) return true
    if (time == "永久") return false
    return try {
        // A date parses to local midnight at its start, so that whole day already counts as
        // expired; a bad date counts as expired too.
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time)!!.time < System.currentTimeMillis()
    } catch (e: Exception) {
        true
    }
}

/**
 * Renamed on the JVM, where it would otherwise clash with the top-level function above.
 */
@JvmName("checkVipOutOffTimeOf")
fun UpdateBean?.checkVipOutOffTime(): Boolean = checkVipOutOffTime(this)

/** 后台开关 code 是否打开（val1 为 1） */
fun isSwtOpen(code: String): Boolean =
    DataSaveUtils.getInstance().swt?.any { it.code == code && it.val1 == 1 } == true
