/*
 * Records on a worker thread started by start(), which runs record, and all codec and muxer state
 * is touched only there. The volatile quit flag is the only link to other threads: quit() and the
 * projection's stop callback set it, and the worker then drains and releases everything. The muxer
 * starts only after every track has reported its output format, and samples that arrive earlier
 * wait in pending. setCallback must come before start, since the callbacks fire from the worker.
 */
package com.fensazo.barrage.bean.screen

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import java.nio.ByteBuffer

/**
 * 录屏：MediaProjection 的虚拟屏幕画到视频编码器的输入 Surface 上，
 * 配置了音频时再用 AudioRecord 录麦克风编成 AAC，两路一起由 MediaMuxer 写成 MP4（savedPath）。
 */
class ScreenRecorder(
    private val video: VideoEncodeConfig,
    private val audio: AudioEncodeConfig?,
    private val dpi: Int,
    private val projection: MediaProjection,
    val savedPath: String
) {
    /**
     * Each method is called on the worker thread. onStop receives null when recording ended
     * without an exception.
     */
    interface Callback {
        fun onStop(error: Throwable?)
        fun onStart()
        fun onRecording(presentationTimeUs: Long)
    }

    /**
     * index stays -1 until the muxer adds this track, and eos becomes true once the codec emits
     * end-of-stream.
     */
    private class Track(val codec: MediaCodec, val isVideo: Boolean) {
        var index = -1
        var eos = false
    }

    private var callback: Callback? = null
    /**
     * Volatile because it is written from the main looper and from quit() while the worker reads
     * it.
     */
    @Volatile private var quit = false
    private var worker: Thread? = null
    private var muxer: MediaMuxer? = null
    private var muxerStarted = false
    private val tracks = ArrayList<Track>()
    /**
     * Holds copied samples that arrive before the muxer has started.
     */
    private val pending = ArrayList<Triple<Track, ByteBuffer, MediaCodec.BufferInfo>>()
    /**
     * An external stop of the projection ends the record loop the same way quit() does.
     */
    private val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() { quit = true }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun start() {
        // Each call starts a new thread, and record runs entirely on it.
        worker = Thread({ record() }, "ScreenRecorder").also { it.start() }
    }

    /** 停止录制，等文件写完再返回 */
    fun quit() {
        quit = true
        // A call from the worker itself, for example inside a Callback method, skips join, which
        // would otherwise wait forever.
        if (Thread.currentThread() !== worker) worker?.join()
    }

    /**
     * A named codec is used when one is given, and otherwise an encoder for the mime type.
     */
    private fun codec(name: String?, mime: String) =
        if (name != null) MediaCodec.createByCodecName(name) else MediaCodec.createEncoderByType(mime)

    private fun record() {
        var error: Throwable? = null
        var display: VirtualDisplay? = null
        var surface: Surface? = null
        var rec: AudioRecord? = null
        try {
            val v = codec(video.codecName, video.mimeType)
            // The track is added before configure, so the cleanup list still stops and releases
            // the codec if configure throws.
            tracks.add(Track(v, true))
            v.configure(video.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            surface = v.createInputSurface()
            v.start()
            if (audio != null) {
                val a = codec(audio.codecName, audio.mimeType)
                tracks.add(Track(a, false))
                a.configure(audio.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                // Only a count of 2 selects stereo. For example, 1 or 6 both record mono.
                val channel = if (audio.channelCount == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
                val size = AudioRecord.getMinBufferSize(audio.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT)
                // The buffer is twice the minimum, giving the non-blocking feed loop more room
                // before samples are dropped.
                rec = AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, size * 2)
                a.start()
                rec.startRecording()
            }
            muxer = MediaMuxer(savedPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // The stop callback runs on the main looper, which is why quit is volatile.
            projection.registerCallback(projectionCallback, Handler(Looper.getMainLooper()))
            // The display draws into the video encoder's input surface, so frames reach the
            // encoder without copying.
            display = projection.createVirtualDisplay("ScreenRecorder-display", video.width, video.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null)
            callback?.onStart()
            // Audio is fed without waiting for an input buffer, while drain waits up to 10 ms per
            // dequeue, which paces the loop.
            while (!quit) {
                if (rec != null) feedAudio(rec, tracks[1].codec, false)
                tracks.forEach { drain(it) }
            }
            // 结束：视频发 EOS，音频送一个空的 EOS 输入，把余下的数据写完
            tracks[0].codec.signalEndOfInputStream()
            // With no audio, only the video track has to reach end-of-stream.
            var audioEos = rec == null
            // If a codec never reports end-of-stream, the loop gives up after 3000 ms and cleanup
            // runs anyway.
            val deadline = SystemClock.uptimeMillis() + 3000
            while (tracks.any { !it.eos } && SystemClock.uptimeMillis() < deadline) {
                // feedAudio returns false when no input buffer was free, so the end-of-stream
                // buffer is retried on the next pass.
                if (!audioEos) audioEos = feedAudio(rec!!, tracks[1].codec, true)
                tracks.forEach { if (!it.eos) drain(it) }
            }
        } catch (e: Throwable) {
            // The error is kept so cleanup still runs and the caller learns of it through onStop.
            error = e
        }
        // The muxer is captured as a val so the lambdas below read a stable reference.
        val m = muxer
        // Each step runs inside runCatching, so one failing release does not skip the rest. The
        // display goes first to stop frames, and stop on the muxer runs only once it has started.
        listOf<() -> Unit>(
            { display?.release() },
            { rec?.stop() }, { rec?.release() },
            *tracks.flatMap { t -> listOf<() -> Unit>({ t.codec.stop() }, { t.codec.release() }) }.toTypedArray(),
            { surface?.release() },
            { if (muxerStarted) m?.stop() }, { m?.release() },
            { projection.unregisterCallback(projectionCallback) }, { projection.stop() }
        ).forEach { runCatching(it) }
        // onStop runs last, after every resource has been released.
        callback?.onStop(error)
    }

    /** 读一段麦克风 PCM 送进音频编码器；返回是否送入 */
    private fun feedAudio(rec: AudioRecord, enc: MediaCodec, eos: Boolean): Boolean {
        // A normal feed does not wait, while the end-of-stream feed waits up to 10 ms (the timeout
        // is in microseconds).
        val i = enc.dequeueInputBuffer(if (eos) 10_000 else 0)
        if (i < 0) return false
        val buf = enc.getInputBuffer(i)!!
        buf.clear()
        // read returns a negative error code on failure, which is clamped to 0 so an empty buffer
        // is queued. Reads are capped at 2048 bytes.
        val n = if (eos) 0 else rec.read(buf, minOf(buf.remaining(), 2048)).coerceAtLeast(0)
        // Timestamps come from System.nanoTime in microseconds, the unit MediaCodec expects.
        enc.queueInputBuffer(i, 0, n, System.nanoTime() / 1000, if (eos) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
        return true
    }

    private fun drain(t: Track) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            // Each dequeue waits up to 10 ms, and the loop returns once nothing is ready.
            val i = t.codec.dequeueOutputBuffer(info, 10_000)
            if (i == MediaCodec.INFO_TRY_AGAIN_LATER) return
            if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Each codec reports its output format once, and the muxer track index comes from
                // it.
                t.index = muxer!!.addTrack(t.codec.outputFormat)
                // The muxer starts only when every track has an index, and the buffered samples
                // are then written in arrival order.
                if (tracks.all { it.index >= 0 }) {
                    muxer!!.start()
                    muxerStarted = true
                    pending.forEach { write(it.first, it.second, it.third) }
                    pending.clear()
                }
            }
            // Negative results, including the format change just handled, carry no buffer.
            if (i < 0) continue
            val buf = t.codec.getOutputBuffer(i)!!
            // Codec config data is dropped as a sample, because addTrack has already received the
            // format.
            if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
            if (info.size > 0) {
                buf.position(info.offset)
                buf.limit(info.offset + info.size)
                if (muxerStarted) write(t, buf, info) else {
                    // A copy is needed because the codec reuses the buffer once it is released.
                    // The new BufferInfo starts at offset 0, since info is overwritten on the next
                    // dequeue.
                    val copy = ByteBuffer.allocate(info.size).put(buf)
                    copy.flip()
                    pending.add(Triple(t, copy, MediaCodec.BufferInfo().apply { set(0, info.size, info.presentationTimeUs, info.flags) }))
                }
            }
            // Every buffer goes back to the codec, including empty and config ones.
            t.codec.releaseOutputBuffer(i, false)
            // After end-of-stream this track is finished, and drain returns.
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                t.eos = true
                return
            }
        }
    }

    private fun write(t: Track, buf: ByteBuffer, info: MediaCodec.BufferInfo) {
        muxer!!.writeSampleData(t.index, buf, info)
        // Only video samples report progress.
        if (t.isVideo) callback?.onRecording(info.presentationTimeUs)
    }
}
