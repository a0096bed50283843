/*
 * Robolectric tests drive SplashActivity through its first-start agreement dialogs, through later
 * starts where the agreement flag is already saved, and through starts where the server cannot be
 * reached or refuses; they then check BrowserUsActivity's page loading, title and back handling.
 * Each test builds activities with Robolectric.buildActivity(...).setup(). Dialogs are read from
 * ShadowDialog's latest dialog and started screens from the queue behind
 * shadowOf(activity).nextStartedActivity. Answers that come later are awaited with waitFor, which
 * idles the main looper until a value appears. State passes between starts through SpUtils
 * preferences and the server.* system properties, which each test sets before building the splash.
 */
package com.fensazo.barrage

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.fensazo.barrage.ui.BrowserUsActivity
import com.fensazo.barrage.ui.SplashActivity
import com.fensazo.barrage.utils.AppConfig
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket

/** SplashActivity: the agreement dialogs, a later start, what the start saves, no server; and BrowserUsActivity. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * Finds the TextView with the given id under v and returns its text as a String; a null v
     * fails at the !! with a NullPointerException.
     */
    private fun text(v: View?, id: Int) = v!!.findViewById<TextView>(id).text.toString()

    @Test
    fun agreementLinksAndDisagreeDialog() {
        // setup() runs create, start and resume, so the agreement dialog is already showing when
        // it is read below; no agreement flag has been saved here, so this is a first start.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var dialog = ShadowDialog.getLatestDialog()
        // The cast only succeeds because the content carries ClickableSpans; plain text set on
        // this view would throw a ClassCastException here.
        val content = dialog.findViewById<TextView>(R.id.sa_content).text as Spanned
        for ((name, url) in listOf("用户协议" to "useragreement.html", "隐私政策" to "conceal.html")) {
            // single {} demands exactly one span whose covered text is the bracketed name, so a
            // missing or duplicated link fails the test too.
            val span = content.getSpans(0, content.length, ClickableSpan::class.java)
                .single { content.substring(content.getSpanStart(it), content.getSpanEnd(it)) == "《$name》" }
            span.onClick(dialog.findViewById(R.id.sa_content))
            // nextStartedActivity removes the intent from the shadow's queue, so each loop pass
            // sees only the intent its own click started.
            val browser = shadowOf(splash).nextStartedActivity
            assertEquals(BrowserUsActivity::class.java.name, browser.component!!.className)
            assertEquals(name, browser.getStringExtra("name"))
            // Only the file name at the end is checked, so the host part of the URL may change
            // without breaking this test.
            assertTrue(browser.getStringExtra("URL")!!.endsWith("/$url"))
        }
        // The first refusal swaps in a second dialog: its disagree button now reads 关闭应用, and its
        // agree button reopens the agreement.
        dialog.findViewById<View>(R.id.sa_disagree_cl).performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("关闭应用", text(dialog.findViewById(R.id.sa_disagree_cl), R.id.sa_disagree_tv))
        dialog.findViewById<View>(R.id.sa_agree).performClick()            // 查看协议: the agreement again
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.sa_content), R.id.sa_content).contains("《隐私政策》"))
        // From the reopened agreement, disagree leads to the second dialog again; the next tap on
        // its disagree button is the one that closes the app.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sa_disagree_cl).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sa_disagree_cl).performClick()   // 关闭应用
        assertTrue(splash.isFinishing)
        // Refusing leaves the agreement flag false, and no further screen is started.
        assertFalse(SpUtils.getInstance().getBoolean(AppConfig.IS_CONFIRM_USER_AGREEMENT))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartsRegisterSaveInfoAndReachMain() {
        // startServer points every server.* property at a local server, so registration and the
        // update fetch get answers.
        val server = startServer()
        SpUtils.getInstance().putBoolean(AppConfig.IS_CONFIRM_USER_AGREEMENT, true)
        // Preferences persist across both passes, so the registration saved by the first start is
        // what the second start finds.
        for (start in 1..2) {   // 1: agreed before, not yet registered; 2: registered
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // With the flag already true, the splash shows no agreement dialog.
            assertNull(ShadowDialog.getLatestDialog())
            // MainActivity may be started only after queued or network work, so the looper is
            // idled until an intent appears, for at most 20 s.
            val next = waitFor { shadowOf(splash).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, next.component!!.className)
        }
        val sp = SpUtils.getInstance()
        // Because the default is true, a missing key would fail; false means the first start
        // stored its registration.
        assertFalse(sp.getBoolean("geetol_first_register", true))
        assertTrue(DeviceUtils.getSpDeviceId().isNotEmpty())
        // These are the values the test expects from the local server's update answer, as kept by
        // DataSaveUtils and SpUtils.
        assertEquals("800012345", DataSaveUtils.getInstance().update.contract.num)
        assertTrue(sp.getString(AppConfig.BOARD_BACKGROUND_HTTP).contains("/files/bg2.png"))
        assertTrue(sp.getString(AppConfig.BOARD_MUSIC_HTTP).contains("/files/music2.mp3"))
        assertTrue(sp.getBoolean("isOpen"))
        server.stop()
    }

    @Test
    fun noServerOrRefusalShowsRestartDialogUnlessInfoSaved() {
        // Binds a free port and closes it at once, leaving a URL where nothing listens, so every
        // connection is refused.
        val closed = ServerSocket(0).use { "http://127.0.0.1:" + it.localPort }
        // Answers every path with HTTP 200 and issucc false, so requests succeed at the HTTP level
        // but are refused in content.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {   // answers register and update: not done
            createContext("/") { ex ->
                val body = "{\"issucc\":false,\"msg\":\"设备未注册\"}".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            start()
        }
        SpUtils.getInstance().putBoolean(AppConfig.IS_CONFIRM_USER_AGREEMENT, true)
        for (url in listOf(closed, "http://127.0.0.1:" + refusing.address.port)) {
            for (key in listOf("server.api", "server.dev", "server.core", "server.vendor")) System.setProperty(key, url)
            // Clearing the saved update info leaves the splash nothing from an earlier start to
            // fall back on.
            SpUtils.getInstance().putString("geetol_update_data", "")
            for (registered in listOf(false, true)) {
                // geetol_first_register true means not yet registered; both the register path and
                // the update-only path must end in the same restart dialog.
                SpUtils.getInstance().putBoolean("geetol_first_register", !registered)
                val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
                // A dismissed dialog can still be the latest one, so only a showing dialog ends
                // the wait.
                val restart = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
                // The message view is not looked up by id; it is reached as child 1 of the OK
                // button's parent layout.
                val layout = restart.findViewById<View>(R.id.dialog_bt_ok).parent as ViewGroup   // gt_dialog_restart_app
                assertEquals("网络连接失败，请检查网络后重新打开应用", (layout.getChildAt(1) as TextView).text.toString())
                restart.findViewById<View>(R.id.dialog_bt_ok).performClick()
                assertTrue(splash.isFinishing)
                // Resetting keeps the next pass from finding this dialog as the latest one.
                ShadowDialog.reset()
            }
            // update info saved by an earlier start: the app goes on to MainActivity
            SpUtils.getInstance().putString("geetol_update_data", "{\"issucc\":true,\"contract\":{\"num\":\"1\"}}")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertEquals(MainActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)
            // With update info saved, the failed request shows no dialog at all.
            assertNull(ShadowDialog.getLatestDialog())
        }
        refusing.stop(0)
    }

    @Test
    fun browserShowsPageAndTitleAndGoesBack() {
        // Without extras, the activity loads its default asset page.
        val plain = Robolectric.buildActivity(BrowserUsActivity::class.java).setup().get()
        assertEquals("file:///android_asset/conceal2.html", shadowOf(plain.findViewById<WebView>(R.id.b_webView)).lastLoadedUrl)

        val intent = Intent().putExtra("URL", "https://cdn.example/a.html").putExtra("name", "用户协议")
        val browser = Robolectric.buildActivity(BrowserUsActivity::class.java, intent).setup().get()
        val web = browser.findViewById<WebView>(R.id.b_webView)
        assertEquals("用户协议", text(browser.window.decorView, R.id.ub_title_tv))
        assertEquals("https://cdn.example/a.html", shadowOf(web).lastLoadedUrl)
        // Progress 100 hides the loading bar; lower values are not checked here.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)      // the first page loaded: the bar goes
        assertEquals(View.GONE, browser.findViewById<View>(R.id.ub_progressBarLoading).visibility)
        // The client loads the link into the same WebView, so it becomes the last loaded URL.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://cdn.example/b.html")   // a link: same view
        assertEquals("https://cdn.example/b.html", shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView keeps no history for loadUrl, so the entries are pushed by hand to
        // make goBack possible.
        listOf("a", "b").forEach { shadowOf(web).pushEntryToHistory("https://cdn.example/$it.html") }  // engine's history
        // With history behind the current page, back moves to the page before and leaves the
        // activity open.
        browser.findViewById<View>(R.id.ub_back).performClick()
        assertEquals("https://cdn.example/a.html", web.url)
        assertFalse(browser.isFinishing)
        ShadowLooper.idleMainLooper()   // ButterKnife's click debounce
        // Now at the first history entry with nothing to go back to, back finishes the activity.
        browser.findViewById<View>(R.id.ub_back).performClick()
        assertTrue(browser.isFinishing)
    }
}
