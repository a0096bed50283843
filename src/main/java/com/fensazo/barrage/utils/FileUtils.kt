/*
 * Scans one file as video/mp4 with no completion callback. file takes precedence over path, and
 * path must be non-null when file is null.
 */
package com.fensazo.barrage.utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object FileUtils {
    /** 让媒体扫描把录好的视频登记到系统相册 */
    fun saveVideo(context: Context, file: File?, path: String?) {
        val f = file ?: File(path!!)
        MediaScannerConnection.scanFile(context, arrayOf(f.absolutePath), arrayOf("video/mp4"), null)
    }
}
