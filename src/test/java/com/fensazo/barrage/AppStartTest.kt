/*
 * Walks through the first launch: a server is started and a marquee text is saved in SpUtils, then
 * SplashActivity is built and its agreement dialog accepted. The activity Splash starts next must
 * be MainActivity. That same Intent then builds MainActivity, whose tv_marquee_text must show the
 * saved text. The bottom panel labels are printed and the whole window is drawn into a PNG. NATIVE
 * graphics mode is set so that drawing the window gives real pixels.
 */
package com.fensazo.barrage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.fensazo.barrage.ui.SplashActivity
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start: the LAUNCHER activity, the first-run agreement, then MainActivity with the saved text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun firstRunAgreesAndShowsSavedTextOnMain() {
        val server = startServer()
        // Saved before SplashActivity is built, so MainActivity finds it when it is created.
        SpUtils.getInstance().putString("marquee_text", "欢迎光临")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // On a first run the latest dialog is the agreement that Splash shows, and sa_agree
        // accepts it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sa_agree).performClick()
        // Splash may start its next activity later than setup() returns, so this is polled until
        // it is non-null.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val marquee = main.findViewById<TextView>(R.id.tv_marquee_text).text.toString()
        assertEquals("欢迎光临", marquee)
        println("MainActivity shows the scrolling text: $marquee")
        for (id in listOf(R.id.tv_send, R.id.tv_marquee_use, R.id.tv_vip, R.id.tv_marquee_more)) {
            println("  bottom panel button: " + main.findViewById<TextView>(id).text)
        }
        val root = main.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the decor
        // view has not been measured.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The relative path resolves against the working directory, and mkdirs creates
        // target/screenshots if it is missing.
        val file = File("target/screenshots/main.png").apply { parentFile.mkdirs() }
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
        server.stop()
    }
}
