package com.fensazo.barrage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fensazo.barrage.ui.SplashActivity
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread
import java.lang.reflect.Proxy

/**
 * 保存 → 确定 → screen capture → recording → a tap stops it → the gallery.
 * Robolectric has no screen to capture: the test gives the device's parts — an AVC and an AAC encoder
 * (ShadowMediaCodecList / ShadowMediaCodec) and the system's projection token in the capture result
 * (a binder whose IMediaProjection answers every call) — and the app's own code does the rest.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    /**
     * Registers an encoder for the codec list. A video one also declares surface input as its
     * colour format.
     */
    private fun encoder(name: String, format: MediaFormat) {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                .setMediaFormat(format).setProfileLevels(arrayOf()).apply {
                    if (format.getString(MediaFormat.KEY_MIME)!!.startsWith("video"))
                        setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
                }.build()).build())
    }

    /**
     * Depth-first: the first TextView whose whole text equals [text].
     */
    private fun labelled(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { labelled(v.getChildAt(it), text) }
        else -> null
    }

    /** The capture result the system returns: EXTRA_MEDIA_PROJECTION carries the projection's binder. */
    private fun captureResult(): Intent {
        // IMediaProjection is not public API, so it is loaded by name.
        val iface = Class.forName("android.media.projection.IMediaProjection")
        val binder = Binder()
        // The proxy answers by return type alone: the binder for IBinder, true for booleans, 0 for
        // ints, null otherwise.
        val projection = Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { _, m, _ ->
            when (m.returnType) {
                IBinderClass -> binder
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                else -> null
            }
        }
        // attachInterface makes queryLocalInterface return the proxy, so callers get it straight
        // from the binder without any IPC.
        binder.attachInterface(projection as IInterface, iface.name)
        return Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder) })
    }

    @Test
    fun confirmRecordsUntilTapThenHandsVideoToGallery() {
        val server = startServer()
        // A 1920x1080 AVC encoder and a 44100 Hz mono AAC encoder.
        encoder("test.avc.encoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080))
        encoder("test.aac.encoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1))
        val app = RuntimeEnvironment.getApplication()
        // Granted before start so no permission request comes between the taps below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sa_agree).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        // Both encoder infos must be found before recording can be asked for.
        waitFor { main.video_info?.takeIf { main.audio_info != null } }

        // Cleared so the started activity read below is the capture request and nothing earlier.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.iv_setting).performClick()      // settings panel
        shadowOf(Looper.getMainLooper()).idle()
        labelled(main.findViewById(R.id.layout_setting), "保存")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // 确定
        shadowOf(Looper.getMainLooper()).idle()
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals(main.REQUEST_MEDIA_PROJECTION, capture.requestCode)
        // The request must be the system's own screen-capture intent.
        assertEquals(app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent().component, capture.intent.component)

        // RESULT_OK with the projection binder is what creates the recorder and sets is_recording.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, captureResult())
        assertNotNull(main.mRecorder)
        assertTrue(SpUtils.getInstance().getBoolean("is_recording", false))
        // The file is created on another thread, so its existence is waited for.
        val saved = waitFor { main.sFile!!.takeIf { it.exists() } }   // the recorder's thread has opened the MP4

        // A tap on the screen stops it. The recorder drains for at most 3 s of SystemClock, which under Robolectric
        // only moves when told (and the stub codec never ends the video stream), so a clock thread moves it on.
        val clock = thread {
            // Interrupting the thread ends the loop through sleep's InterruptedException.
            try { while (true) { Thread.sleep(100); ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) } } catch (e: InterruptedException) {}
        }
        ShadowToast.reset()
        main.findViewById<View>(R.id.ll_marquee_panel).performClick()
        // The click returns only once stopping is done, so the clock can be stopped right after
        // it.
        clock.interrupt()
        shadowOf(Looper.getMainLooper()).idle()
        // The default is true, so false here means the flag was really written back.
        assertFalse(SpUtils.getInstance().getBoolean("is_recording", true))
        assertEquals("录制完成请在系统相册查看", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())   // saved and told once, though the recorder's onStop stops it again
        assertTrue(saved.exists())
        assertEquals(setOf(saved.absolutePath), ShadowMediaScannerConnection.getSavedPaths())   // handed to the gallery
        server.stop()
    }

    private companion object {
        /**
         * Held as a value so the when branch above compares the return type with it.
         */
        val IBinderClass = android.os.IBinder::class.java
    }
}
