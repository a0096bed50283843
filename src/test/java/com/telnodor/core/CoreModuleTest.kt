/*
 * Tests the core module as a host app drives it: CoreManager.init sets up storage, list binding
 * and networking and keeps the host's login callback, then the module's login screen,
 * OpenVipDialog and VipCenterActivity are used through clicks. callback stores the user name the
 * module hands back in loggedIn, which the login test waits on. Tests that need the network start
 * the local server before init, so the host NetConfig takes from the server.* properties is that
 * server. One test calls init a second time to show that body logging follows the debuggable flag
 * in force at the moment of the call.
 */
package com.telnodor.core

import android.content.pm.ApplicationInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drake.brv.utils.BRV
import com.drake.net.NetConfig
import com.fensazo.barrage.startServer
import com.fensazo.barrage.ui.BrowserUsActivity
import com.fensazo.barrage.ui.RegisterActivity
import com.fensazo.barrage.waitFor
import com.syvenia.photoeditor.net.Api
import com.syvenia.photoeditor.net.GlobalErrorHandler
import com.syvenia.photoeditor.net.GsonConverter
import com.telnodor.core.databinding.ItemProductBinding
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.OpenVipDialog
import com.telnodor.core.ui.VipCenterActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The core module as its host uses it: CoreManager.init with a login callback, then its screens. */
@RunWith(RobolectricTestRunner::class)
class CoreModuleTest {
    /**
     * The Robolectric application that every init here receives.
     */
    private val app = RuntimeEnvironment.getApplication()
    private var loggedIn: String? = null
    /**
     * Records the user name the module passes back after a successful login.
     */
    private val callback: (android.content.Context, String) -> Unit = { _, user -> loggedIn = user }

    @Test
    fun initSetsUpMmkvBrvNetAndKeepsCallback() {
        val server = startServer()
        CoreManager.init(app, callback)
        // An mmkv directory under filesDir shows MMKV has been initialized.
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
        assertEquals(BR.m, BRV.modelId)
        // Holds only because startServer ran before init.
        assertEquals(server.url(), NetConfig.host)
        assertTrue(NetConfig.converter is GsonConverter && NetConfig.errorHandler is GlobalErrorHandler)
        assertSame(callback, CoreManager.login)
        // bodies carry user names and passwords: logged only when the host app is a debuggable build
        val logging = { NetConfig.okHttpClient.interceptors.filterIsInstance<HttpLoggingInterceptor>().single().level }
        // A Robolectric app is not debuggable by default, so logging stays at NONE and
        // NetConfig.debug stays false.
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging())
        assertFalse(NetConfig.debug)
        // After setting FLAG_DEBUGGABLE, init must be called again for the new level to take
        // effect.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        CoreManager.init(app, callback)
        assertEquals(HttpLoggingInterceptor.Level.BODY, logging())
        server.stop()
    }

    @Test
    fun loginRefusesEmptyAndUntickedShowsServerMsgThenCallsHost() {
        val server = startServer()
        CoreManager.init(app, callback)
        // Registers alice with pw1 on the server before the UI runs; execute() is synchronous, so
        // the account exists before login is tried.
        OkHttpClient().newCall(Request.Builder().url(server.url() + Api.REGISTER)
            .post("username=alice&password=pw1".toRequestBody()).build()).execute().close()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tapLogin = { login.findViewById<View>(R.id.tv_login).performClick() }
        // Tried in order: both fields empty, then terms unticked, then a wrong password, then the
        // right one; each earlier check must block before the next can be reached.
        tapLogin()
        assertEquals("用户名,密码不能为空！", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.et_name).setText("alice")
        login.findViewById<EditText>(R.id.et_passworld).setText("wrong")
        tapLogin()
        assertEquals("请阅读并同意隐私条款！", ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.checkbox).performClick()
        tapLogin()
        // The wrong-password answer arrives asynchronously; takeIf skips the earlier toast still
        // being the latest one.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "密码错误" } }
        login.findViewById<EditText>(R.id.et_passworld).setText("pw1")
        tapLogin()
        // A correct login hands the user name to the host callback.
        assertEquals("alice", waitFor { loggedIn })
        server.stop()
    }

    @Test
    fun registerAndAgreementLinksOpenAppScreens() {
        // No init here: these links only start screens and make no requests.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_register).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        for ((id, title, page) in listOf(Triple(R.id.tv_yhxy, "用户协议", "user_agreement.html"), Triple(R.id.tv_yszc, "隐私政策", "privacy_policy.html"))) {
            login.findViewById<View>(id).performClick()
            val web = shadowOf(login).nextStartedActivity
            assertEquals(BrowserUsActivity::class.java.name, web.component!!.className)
            assertEquals(title, web.getStringExtra("name"))
            // The URL must be absolute and end in the page's file name.
            assertTrue(web.getStringExtra("URL")!!.startsWith("http") && web.getStringExtra("URL")!!.endsWith(page))
        }
    }

    @Test
    fun openVipDialogLeadsToVipCenterWhoseSelectionMoves() {
        CoreManager.init(app, callback)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // show() only queues the fragment transaction; idling the looper commits it so the
        // dialog's binding exists before the click.
        val dialog = OpenVipDialog().apply { show(host.supportFragmentManager) }
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.imgOpenvip.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(VipCenterActivity::class.java.name, next.component!!.className)

        val vip = Robolectric.buildActivity(VipCenterActivity::class.java, next).setup().get()
        val grid = vip.findViewById<RecyclerView>(R.id.grid_cashing)
        val money = vip.findViewById<TextView>(R.id.tv_money)
        val selected = vip.getColor(R.color.core_product_selected)
        fun items() = (0 until grid.adapter!!.itemCount).map {
            // Measured again on every call because a selection change rebinds rows: width EXACTLY
            // 1080, height AT_MOST 1000.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)); grid.layout(0, 0, 1080, grid.measuredHeight)
            (grid.findViewHolderForAdapterPosition(it)!! as com.drake.brv.BindingAdapter.BindingViewHolder).binding as ItemProductBinding
        }
        // A row counts as selected when its background color equals core_product_selected.
        fun selection() = items().map { (it.imgBg.background as ColorDrawable).color == selected }
        assertEquals(3, grid.adapter!!.itemCount)
        // The first of the 3 products starts selected, with its price of 58 shown.
        assertEquals(listOf(true, false, false), selection())
        assertEquals("￥58", money.text.toString())
        // Tapping the third product moves the selection there and the price to 18.
        items()[2].imgBg.performClick()
        assertEquals(listOf(false, false, true), selection())
        assertEquals("￥18", money.text.toString())
        vip.findViewById<View>(R.id.cl_open).performClick()
        assertEquals("功能暂未开放！", ShadowToast.getTextOfLatestToast())
        vip.findViewById<View>(R.id.img_bk).performClick()
        assertTrue(vip.isFinishing)
    }
}
