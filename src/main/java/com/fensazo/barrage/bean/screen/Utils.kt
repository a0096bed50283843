/*
 * Codec and network helpers. Encoder lookup runs on a new thread and posts its result to the main
 * thread, and toProfileLevel turns text into the profile and level that VideoEncodeConfig reads.
 */
package com.fensazo.barrage.bean.screen

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

object Utils {
    interface Callback {
        fun onResult(infos: Array<MediaCodecInfo>)
    }

    /** 在后台线程查找支持 mimeType 的编码器，结果回到主线程 */
    fun findEncodersByTypeAsync(mimeType: String, callback: Callback) {
        // The handler is made on the calling thread, but it is bound to the main looper, so
        // onResult always runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        Thread {
            // Only encoders are kept, matched by mime type ignoring case, and an empty array means
            // none was found.
            val infos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                .filter { it.isEncoder && it.supportedTypes.any { t -> t.equals(mimeType, true) } }.toTypedArray()
            handler.post { callback.onResult(infos) }
        }.start()
    }

    /** "profile-level"：数字或 CodecProfileLevel 的常量名，如 "AVCProfileHigh-AVCLevel31"、"1" */
    fun toProfileLevel(str: String): MediaCodecInfo.CodecProfileLevel {
        // "8-" gives profile 8 and level 0, because the blank part maps to 0.
        val parts = str.split("-")
        // A value is tried as a number first and then as a static field name. An unknown name such
        // as "Foo" fails the lookup and gives 0, which VideoEncodeConfig treats as unset.
        fun value(s: String?): Int = if (s.isNullOrBlank()) 0 else s.trim().toIntOrNull()
            ?: runCatching { MediaCodecInfo.CodecProfileLevel::class.java.getField(s.trim()).getInt(null) }.getOrDefault(0)
        val pl = MediaCodecInfo.CodecProfileLevel()
        pl.profile = value(parts[0])
        pl.level = value(parts.getOrNull(1))
        return pl
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
