package com.fensazo.barrage.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /** 把录好的视频登记到系统相册（MediaStore），并通知媒体扫描 */
    fun saveVideo(context: Context, file: File?, path: String?) {
        val f = file ?: File(path!!)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, f.nameWithoutExtension)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, f.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Video.Media.SIZE, f.length())
        values.put(MediaStore.Video.Media.DATA, f.absolutePath)
        context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)))
    }
}
