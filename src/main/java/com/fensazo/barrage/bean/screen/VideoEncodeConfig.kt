/*
 * Holds the video encoder settings and turns them into a MediaFormat for an encoder that is fed
 * through an input surface.
 */
package com.fensazo.barrage.bean.screen

import android.media.MediaCodecInfo
import android.media.MediaFormat

/** 录屏的视频编码参数 */
class VideoEncodeConfig(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val framerate: Int,
    val iframeInterval: Int,
    val codecName: String?,
    val mimeType: String,
    val codecProfileLevel: MediaCodecInfo.CodecProfileLevel?
) {
    fun toFormat(): MediaFormat {
        val format = MediaFormat.createVideoFormat(mimeType, width, height)
        // COLOR_FormatSurface matches ScreenRecorder, which feeds frames through
        // createInputSurface rather than buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval)
        // A profile of 0 leaves both keys unset, and a level is only added with a profile. For
        // example, profile 8 with level 0 sets only KEY_PROFILE.
        if (codecProfileLevel != null && codecProfileLevel.profile != 0) {
            format.setInteger(MediaFormat.KEY_PROFILE, codecProfileLevel.profile)
            if (codecProfileLevel.level != 0) format.setInteger(MediaFormat.KEY_LEVEL, codecProfileLevel.level)
        }
        return format
    }
}
