/*
 * Tests MainActivity's More popup and the feedback screen against a server started before each
 * test and stopped after it. openMenu goes through SplashActivity to MainActivity and taps
 * tv_marquee_more. tap finds a row by its text, clicks the nearest clickable view and returns the
 * toast it produced. signUpAndLogIn chains LoginActivity and RegisterActivity and hands the login
 * result back to MainActivity. Login state is read from both the menu views and SpUtils.
 */
package com.fensazo.barrage

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.ui.BrowserUsActivity
import com.fensazo.barrage.ui.LoginActivity
import com.fensazo.barrage.ui.RegisterActivity
import com.fensazo.barrage.ui.SplashActivity
import com.fensazo.barrage.utils.AppConfig
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StandInServer

/** MainActivity's More menu (BoardMorePopupWindow) and the feedback screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    /**
     * lateinit: set in start() before every test and stopped in stop() after it, even when a test
     * fails.
     */
    private lateinit var server: StandInServer

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /** Through SplashActivity (agreement accepted before) to MainActivity, then opens the More menu. */
    private fun openMenu(): Pair<MainActivity, View> {
        // With the agreement marked as accepted, Splash shows no dialog and moves on to
        // MainActivity.
        SpUtils.getInstance().putBoolean(AppConfig.IS_CONFIRM_USER_AGREEMENT, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        // Returns MainActivity with the content of the menu it has just opened.
        return main to reopen(main)
    }

    private fun reopen(main: MainActivity): View {
        // Each call taps tv_marquee_more again and idles so the popup is shown; the content view
        // is read after that. Callers use this after a login change to get a menu built in the new
        // state.
        main.findViewById<View>(R.id.tv_marquee_more).performClick()
        ShadowLooper.idleMainLooper()
        return main.pop_board_more!!.contentView
    }

    /** Taps the row showing [text] (the text itself or the row around it); gives the toast it shows. */
    private fun tap(menu: View, text: String): String? {
        // findViewsWithText matches views whose text contains [text], ignoring case; first()
        // throws if nothing matches.
        var v: View = ArrayList<View>().also { menu.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        // Rows are often layouts around a label, so the walk climbs parents until one has a click
        // listener; the cast fails if none is found before the root.
        while (!v.hasOnClickListeners()) v = v.parent as View
        // Cleared first so the returned text comes from this tap only; it is null when the tap
        // shows no toast.
        ShadowToast.reset()
        v.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Concatenates the two labels, e.g. "未登录" and "注册/登录" give "未登录注册/登录".
     */
    private fun state(menu: View) = menu.findViewById<TextView>(R.id.tv_state).text.toString() + menu.findViewById<TextView>(R.id.tv_phonenum).text

    /** More → 注册/登录 → register a new user there → log in → back to MainActivity with the result. */
    private fun signUpAndLogIn(main: MainActivity, menu: View, user: String) {
        tap(menu, "注册/登录")
        // The login row starts LoginActivity for a result with request code 1003.
        val forResult = shadowOf(main).nextStartedActivityForResult
        assertEquals(1003, forResult.requestCode)
        val login = Robolectric.buildActivity(LoginActivity::class.java, forResult.intent).setup().get()
        login.findViewById<View>(R.id.tv_register).performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Registers first and waits for RegisterActivity to finish, then logs in with the same
        // password and waits for LoginActivity to finish.
        submit(register, user, "pw1", "pw1")
        waitFor { register.isFinishing.takeIf { it } }
        submit(login, user, "pw1")
        waitFor { login.isFinishing.takeIf { it } }
        // Delivers the login result to MainActivity as the system would, so the menu shows the new
        // state.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    }

    @Test
    fun loginStateQuitOnlyWhenLoggedIn() {
        val (main, menu) = openMenu()
        assertEquals("未登录注册/登录", state(menu))
        // While logged out, 退出登录 only toasts 请登录 and the 注销账号 row stays hidden.
        assertEquals("请登录", tap(menu, "退出登录"))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.ll_cancel_account).visibility)
        signUpAndLogIn(main, menu, "13800138000")
        assertEquals("已登录(13800138000)", state(menu))
        // Once logged in, the state row shows 已登录 with the number, and tapping it toasts 已登录.
        assertEquals("已登录", tap(menu, "已登录"))
        assertEquals("退出登录成功", tap(menu, "退出登录"))
        assertEquals("未登录注册/登录", state(menu))
        assertFalse(SpUtils.getInstance().getBoolean("islogin"))
    }

    @Test
    fun menuRowsOpenPagesShareCopyAndRecord() {
        val (main, menu) = openMenu()
        tap(menu, "意见反馈")
        assertEquals(FeedbackListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Each of the two rows starts BrowserUsActivity with the row's own text as "name" and a
        // URL ending in its page.
        for ((row, page) in listOf("隐私政策" to "conceal.html", "用户协议" to "useragreement.html")) {
            tap(menu, row)
            val browser = shadowOf(main).nextStartedActivity
            assertEquals(BrowserUsActivity::class.java.name, browser.component!!.className)
            assertEquals(row, browser.getStringExtra("name"))
            assertTrue(browser.getStringExtra("URL")!!.endsWith("/$page"))
        }
        assertEquals("已是最新版本", tap(menu, "检查更新"))
        tap(menu, "分享")
        // Sharing goes through a chooser, so the actual send Intent is carried in EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://share.example/jypmd", share.getStringExtra(Intent.EXTRA_TEXT))
        // The row showing the number copies it to the clipboard and toasts 已复制.
        assertEquals("已复制", tap(menu, "800012345"))
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("800012345", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(menu, "录屏")
        val recording = ShadowDialog.getLatestDialog() as AlertDialog
        // 录屏 opens an AlertDialog about starting a recording and also closes the More popup.
        assertTrue(recording.isShowing && recording.findViewById<TextView>(android.R.id.message)!!.text.contains("开始录制"))
        assertFalse(main.pop_board_more!!.isShowing)
    }

    @Test
    fun cancelAccountAsksThenClearsLoginOnServerAndHere() {
        val (main, menu) = openMenu()
        signUpAndLogIn(main, menu, "13900139000")
        val menu2 = reopen(main)   // 注销账号 shows in a menu opened while logged in
        tap(menu2, "注销账号")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming runs the server call, so the toast is polled for rather than read at once.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("注销成功", waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals("未登录注册/登录", state(menu2))
        assertFalse(SpUtils.getInstance().getBoolean("islogin"))
        // A fresh login with the same credentials must fail, which shows the account was removed
        // on the server and not only here.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submit(login, "13900139000", "pw1")
        assertEquals("账号不存在，请先注册", waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun feedbackScreenSendsAndListsFeedback() {
        val screen = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get()
        ShadowToast.reset()
        // Submitting with empty content is refused with a toast and sends nothing.
        screen.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_content).setText("字再大一点")
        screen.findViewById<EditText>(R.id.et_contact).setText("qq 123")
        ShadowToast.reset()
        screen.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("提交成功", waitFor { ShadowToast.getTextOfLatestToast() })
        // After a successful submit the content field is cleared.
        assertEquals("", screen.findViewById<EditText>(R.id.et_content).text.toString())
        val again = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get()   // the list comes from the server
        val list = again.findViewById<ListView>(R.id.lv_feedback)
        // The list is filled from the server after setup(), so the adapter is polled until it
        // holds exactly one item.
        waitFor { list.adapter.takeIf { it.count == 1 } }
        // endsWith, because the row's text may carry more before the submitted content.
        assertTrue((list.adapter.getItem(0) as String).endsWith("字再大一点"))
    }
}
