package com.fensazo.barrage

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StandInServer
import java.time.Duration

/** Starts the stand-in server on 127.0.0.1 and points every server setting at it. */
fun startServer(): StandInServer {
    val server = StandInServer().start()
    for (key in listOf("server.api", "server.dev", "server.core", "server.vendor")) System.setProperty(key, server.url())
    return server
}

/** Runs the main looper (network callbacks, delayed tasks) until [value] gives something, for at most 20 s. */
fun <T> waitFor(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
