/*
 * Tests of the free-send counter, the VIP popup's contents and the pay popup, each against a fresh
 * local server that setUp starts and tearDown stops. startMain runs a real first start through the
 * splash and its agreement, then builds MainActivity from the intent the splash started, so the
 * update info and preferences from that start are in place. fetchUpdate calls HttpUtils.postUpdate
 * directly and waits for its answer, which lets a test read the server's VIP status again after
 * changing it with markPaid. Popups are reached through the application shadow's latest popup
 * window, and their RecyclerViews are measured and laid out by hand so that view holders exist
 * before clicks.
 */
package com.fensazo.barrage

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.ui.LoginActivity
import com.fensazo.barrage.ui.SplashActivity
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.checkVipOutOffTime
import com.fensazo.barrage.widget.BoardPayPopupWindow
import com.fensazo.barrage.widget.BoardVipPopupWindow
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StandInServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The free-use counter, the VIP popup and paying (the payment stand-in never pays). */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * Assigned in setUp before each test, so no test shares a server with another.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    /** First run through the splash and its agreement, then MainActivity, as a user starts the app. */
    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Agreeing on the first-start dialog lets the splash go on to register, fetch update info
        // and start the next screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sa_agree).performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        // Passing next gives MainActivity the same intent and extras the splash sent.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** The app's own update-info fetch, as BaseSplashActivity does; DataSaveUtils keeps the answer. */
    private fun fetchUpdate(): UpdateBean {
        // Set by onSuccess on the main looper; failures and errors leave it null, so such a call
        // ends in waitFor's AssertionError after 20 s.
        var got: UpdateBean? = null
        HttpUtils.getInstance().postUpdate(object : BaseCallback<UpdateBean>() {
            override fun onRequestBefore() {}
            override fun onFailure(request: Request?, e: Exception?) {}
            override fun onSuccess(response: Response?, t: UpdateBean?) { got = t }
            override fun onError(response: Response?, errorCode: Int, e: Exception?) {}
        })
        return waitFor { got }
    }

    /**
     * The popup shown most recently in the application, or null if none has been shown.
     */
    private fun latestPopup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Today shifted by offset whole days (86_400_000 ms each) and formatted yyyy-MM-dd in the
     * default locale; day(-2) gives the date two days ago.
     */
    private fun day(offset: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() + offset * 86_400_000))

    @Test
    fun freeSendsCountDownThenRefuseWithVipPopup() {
        val main = startMain()
        // A fresh install starts with 3 free sends.
        assertEquals(3, SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER))
        val send = main.findViewById<TextView>(R.id.tv_send)
        // The send button, the keyboard's send action and a preset's 发送 each use one free send: 3
        // becomes 2, then 1, then 0.
        send.performClick()
        assertEquals("剩余免费次数:2", ShadowToast.getTextOfLatestToast())
        main.findViewById<EditText>(R.id.et_marquee_text).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("剩余免费次数:1", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.tv_marquee_use).performClick() // 常用语: a preset, then its 发送
        val words = latestPopup()!!.contentView.findViewById<RecyclerView>(R.id.rl_marquee_word)
        // measure(0, 0) uses UNSPECIFIED specs; the layout pass binds the rows so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        words.measure(0, 0); words.layout(0, 0, 1080, 1920)
        words.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs work posted by the item click before the popup's send button is used.
        shadowOf(Looper.getMainLooper()).idle()
        latestPopup()!!.contentView.findViewById<View>(R.id.ll_send).performClick()
        // This send used the last count, so it reports the sends as used up and opens the VIP
        // popup.
        assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast())
        val first = latestPopup()
        assertTrue(first is BoardVipPopupWindow && first.isShowing)
        // A send at zero shows the longer message and a new VIP popup instance.
        send.performClick()
        assertEquals("免费次数已用完，开通会员畅享所有功能", ShadowToast.getTextOfLatestToast())
        assertTrue(latestPopup() is BoardVipPopupWindow && latestPopup() !== first)
        // The counter stays at 0 and does not go negative.
        assertEquals(0, SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER))
    }

    @Test
    fun vipTimeFromServerDecidesAndVipSendsWithoutLimit() {
        val main = startMain()
        val device = DeviceUtils.getSpDeviceId()
        // Pairs of server VIP time and expected expiry: empty and a past date count as expired, a
        // future date and 永久 do not.
        for ((time, outOfTime) in listOf("" to true, day(-2) to true, day(30) to false, "永久" to false)) {
            server.markPaid(device, time)
            val update = fetchUpdate()
            // time is the assertion message, so a failure names the case that broke.
            assertEquals(time, outOfTime, checkVipOutOffTime(update))
            // The bean DataSaveUtils saved from the fetch must agree with the top-level check on
            // the same answer.
            assertEquals(time, outOfTime, DataSaveUtils.getInstance().update.checkVipOutOffTime())
        }
        // With the last VIP time set to 永久 and MessageZF(111) posted, five sends leave the counter
        // at 3, show no toast and open no VIP popup.
        EventBus.getDefault().post(MessageZF(111))
        ShadowToast.reset()
        repeat(5) { main.findViewById<View>(R.id.tv_send).performClick() }
        assertEquals(3, SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER))
        assertEquals(0, ShadowToast.shownToastCount())
        assertFalse(latestPopup() is BoardVipPopupWindow)
    }

    @Test
    fun vipPopupShowsGoodsAndAsksLoginBeforePaying() {
        val main = startMain()
        // The popup header reads these preferences for the login state and phone number.
        SpUtils.getInstance().putBoolean("islogin", true)
        SpUtils.getInstance().putString("phone_number", "13812341234")
        main.findViewById<View>(R.id.tv_vip).performClick()
        var pop = latestPopup() as BoardVipPopupWindow
        val adapter = pop.vipAdapter!!
        // Goods are expected dearest first.
        assertEquals(listOf(68.0, 38.0, 12.0), adapter.data.map { it.price })
        // The phone number shows with its middle four digits masked.
        assertEquals("138****1234", adapter.headerLayout!!.findViewById<TextView>(R.id.tv_phone).text.toString())
        assertEquals("未开通VIP", pop.tv_vipdate!!.text.toString())
        // With the default payways the WeChat button stays visible.
        assertEquals(View.VISIBLE, pop.tv_Wxpay!!.visibility)
        pop.dismiss()

        SpUtils.getInstance().putBoolean("islogin", false)
        main.findViewById<View>(R.id.tv_vip).performClick()
        pop = latestPopup() as BoardVipPopupWindow
        val list = pop.contentView.findViewById<RecyclerView>(R.id.rl_vip)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Tapping a good while logged out starts LoginActivity for a result instead of paying.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1003, login.requestCode)
        assertEquals("您还未登录，请先登录后在充值", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun goodsAreSortedDearestFirstAndWeChatHiddenWithoutPayway1() {
        val main = startMain()
        // A Gson round trip copies the saved bean; the string replace works only if the JSON holds
        // exactly "1,2", and turns the payways into "2".
        val update = Gson().toJson(DataSaveUtils.getInstance().update)
            .replace("\"1,2\"", "\"2\"")
        val bean = Gson().fromJson(update, UpdateBean::class.java)
        // Reversing the goods checks that the popup sorts them itself rather than keeping the
        // saved order.
        bean.gds.reverse()
        DataSaveUtils.getInstance().saveAppData(bean)
        main.findViewById<View>(R.id.tv_vip).performClick()
        val pop = latestPopup() as BoardVipPopupWindow
        assertEquals(listOf(68.0, 38.0, 12.0), pop.vipAdapter!!.data.map { it.price })
        assertEquals(View.GONE, pop.tv_Wxpay!!.visibility)
    }

    @Test
    fun payingAsksServerForOrderButStandInLeavesUnpaid() {
        val main = startMain()
        val gid = DataSaveUtils.getInstance().update.gds[0].gid
        // Buttons 0 and 1 of pop_layout are tried in turn, each with a new popup.
        for (button in 0..1) { // 支付宝支付, 微信支付
            ShadowToast.reset()
            val pop = BoardPayPopupWindow(main, gid)
            pop.showAtLocation(main.findViewById<View>(R.id.tv_vip), Gravity.BOTTOM, 0, 0)
            // Lets the popup's show-time posted work finish before the button is clicked.
            shadowOf(Looper.getMainLooper()).idle()
            pop.contentView.findViewById<ViewGroup>(R.id.pop_layout).getChildAt(button).performClick()
            assertEquals("支付未完成", waitFor<String> { ShadowToast.getTextOfLatestToast() })
            // After an unfinished payment the popup is dismissed and unregistered from EventBus.
            assertFalse(pop.isShowing)
            assertFalse(EventBus.getDefault().isRegistered(pop))
        }
        // The server still reports the VIP as expired after both attempts.
        assertTrue(checkVipOutOffTime(fetchUpdate()))
    }
}
