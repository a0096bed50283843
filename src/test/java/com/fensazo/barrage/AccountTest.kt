/*
 * Robolectric tests of RegisterActivity and LoginActivity that cover three areas: refusals of bad
 * input, registering and then logging in against the server from startServer, and the SMS code
 * button. Each check reads the latest toast, whether the activity is finishing, its result code,
 * or what SpUtils stored. Steps that depend on a network reply go through waitFor.
 */
package com.fensazo.barrage

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.fensazo.barrage.ui.LoginActivity
import com.fensazo.barrage.ui.RegisterActivity
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** ui.RegisterActivity and ui.LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun emptyFieldsAndDifferentPasswordsAreRefused() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("请输入邮箱号", submit(register, "", "", ""))
        // With an email present, an empty password in either field gives the same message, which
        // is checked before the two passwords are compared.
        assertEquals("密码不能为空", submit(register, "a@b.cn", "", "123"))
        assertEquals("密码不能为空", submit(register, "a@b.cn", "123", ""))
        assertEquals("两次输入密码不一致！", submit(register, "a@b.cn", "123", "124"))
        // Every refusal must leave the activity open.
        assertFalse(register.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("请输入邮箱号", submit(login, "", "123"))
        assertEquals("密码不能为空", submit(login, "a@b.cn", ""))
        assertFalse(login.isFinishing)
    }

    @Test
    fun registeredUserLogsInWithTheRightPasswordOnly() {
        val server = startServer()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        submit(register, "a@b.cn", "secret", "secret")
        // takeIf gives null until the activity is finishing and true after.
        waitFor { register.isFinishing.takeIf { it } }
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast())

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        submit(login, "a@b.cn", "wrong")
        assertEquals("密码错误", waitFor { ShadowToast.getTextOfLatestToast() })
        // A wrong password must neither close the activity nor set the islogin flag.
        assertFalse(login.isFinishing || SpUtils.getInstance().getBoolean("islogin"))
        submit(login, "a@b.cn", "secret")
        waitFor { login.isFinishing.takeIf { it } }
        // Success finishes with RESULT_OK and stores the login flag and the email under
        // phone_number.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SpUtils.getInstance().getBoolean("islogin"))
        assertEquals("a@b.cn", SpUtils.getInstance().getString("phone_number"))
        server.stop()
    }

    @Test
    fun smsCodeNeedsAPhoneNumberAndCountsDown() {
        val server = startServer()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val getCode = login.findViewById<TextView>(R.id.tv_get_code)
        for (number in listOf("", "12345")) {
            login.findViewById<EditText>(R.id.et_phonenum).setText(number)
            getCode.performClick()
            // An empty number and a five-digit number get different messages.
            assertEquals(if (number.isEmpty()) "请输入手机号" else "请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        }
        login.findViewById<EditText>(R.id.et_phonenum).setText("13800138000")
        // Clearing toasts makes the awaited message come from this click, not from the refusals
        // above.
        ShadowToast.reset()
        getCode.performClick()
        assertEquals("验证码发送成功", waitFor { ShadowToast.getTextOfLatestToast() })
        assertFalse(getCode.isEnabled)
        // The code the activity keeps in mCode must be six characters long.
        assertEquals(6, login.mCode.length)
        // 10 seconds in, the label counts down and ends in s; after 60 more it is back to its
        // original text and enabled.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(getCode.text.toString().endsWith("s"))
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals("获取验证码", getCode.text.toString())
        assertTrue(getCode.isEnabled)
        server.stop()
    }
}
