/*
 * Holds the audio encoder settings. toFormat turns them into a MediaFormat carrying mime type,
 * sample rate, channels, AAC profile and bit rate.
 */
package com.fensazo.barrage.bean.screen

import android.media.MediaFormat

/** 录屏的音频编码参数 */
class AudioEncodeConfig(
    val codecName: String?,
    val mimeType: String,
    val bitRate: Int,
    val sampleRate: Int,
    val channelCount: Int,
    val profile: Int
) {
    /**
     * codecName is not used here, because ScreenRecorder uses it to pick the codec.
     */
    fun toFormat(): MediaFormat {
        val format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount)
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        return format
    }
}
