package com.fensazo.barrage

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.fensazo.barrage.bean.boardType
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StandInServer
import java.time.Duration

/** Starts the stand-in server on 127.0.0.1 and points every server setting at it. */
fun startServer(): StandInServer {
    val server = StandInServer().start()
    // Every server setting gets the same URL, so whichever one the app reads, its requests reach
    // this server.
    for (key in listOf("server.api", "server.dev", "server.core", "server.vendor")) System.setProperty(key, server.url())
    return server
}

/** Runs the main looper for 300 ms (animations, posted and delayed tasks). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/** The saved boardType list under [key]. */
fun names(key: String) = Gson().fromJson(SpUtils.getInstance().getString(key), boardType::class.java).names!!

/** Fills the fields (user, password, password again) and taps the screen's main button; gives the toast. */
fun submit(screen: Activity, vararg fields: String): String? {
    // zip stops at the shorter list: fewer fields leave the other inputs untouched, and more than
    // three are ignored.
    listOf(R.id.et_phonenum, R.id.et_code, R.id.et_code2).zip(fields).forEach { (id, text) ->
        screen.findViewById<EditText>(id).setText(text)
    }
    // The reset makes the result the toast of this tap, or null when the tap showed none.
    ShadowToast.reset()
    screen.findViewById<TextView>(R.id.tv_login).performClick()
    return ShadowToast.getTextOfLatestToast()
}

/** Runs the main looper (network callbacks, delayed tasks) until [value] gives something, for at most 20 s. */
fun <T> waitFor(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        // Each round moves the main looper 100 ms forward; the 20 s limit is counted in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        // The real-time pause lets network threads hand back their answers.
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
