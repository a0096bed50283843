/*
 * Drives the registration screen. The submit button requires the account field, a password and a
 * matching repeat. It then posts username and password to the register endpoint and closes the
 * screen when the server answers with code "0". Every failed check or request ends in a toast and
 * leaves the screen open. A TimeCount countdown and a phone-number check are also defined,
 * matching those of the login screen.
 */
package com.fensazo.barrage.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseActivity
import com.fensazo.barrage.databinding.ActivityRegisterBinding
import okhttp3.Request
import okhttp3.Response
import java.util.regex.Pattern

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {
    /**
     * Stays null unless a countdown is assigned; onDestroy checks it before use.
     */
    var mTimeCount: TimeCount? = null
    var mCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.toolbar_iv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            //注册
            var phone =  findViewById<EditText>(R.id.et_phonenum).text.toString()
            if (Utils.isEmpty(phone)){
                ToastUtils.showLongToast("请输入邮箱号")
                return@setOnClickListener
            }
            var  password =  findViewById<EditText>(R.id.et_code).text.toString()
            if (Utils.isEmpty(password)){
                ToastUtils.showLongToast("密码不能为空")
                return@setOnClickListener
            }

            // Second password entry, used only to confirm the first.
            var  governPassword =  findViewById<EditText>(R.id.et_code2).text.toString()

            if (Utils.isEmpty(governPassword)){
                ToastUtils.showLongToast("密码不能为空")
                return@setOnClickListener
            }
            // Compared as exact strings, so for example "abc" and "abc " differ and the request is
            // not sent.
            if (!password.equals(governPassword)){
                ToastUtils.showLongToast("两次输入密码不一致！")
                return@setOnClickListener
            }

            // Without a connection only a toast is shown and nothing is posted.
            if (com.fensazo.barrage.bean.screen.Utils.isNetworkConnected(this)) {
                var params = java.util.HashMap<String, String>()
                params.put("username",phone)
                params.put("password", password)
                // Same form as the login request, sent to the register path under the server.api
                // base address.
                HttpUtilsNew.getInstance().post(System.getProperty("server.api", "https://api.example") + "/client/user/register.do", params, object : BaseCallback<ResultBean>() {
                    override fun onSuccess(response: Response?, resultBean: ResultBean?) {
                        // Code "0" means the account was created; the screen just closes without
                        // setting a result.
                        if (resultBean!!.code.equals("0")){
                            ToastUtils.showLongToast("注册成功！")
                            finish()
                        }else{
                            ToastUtils.showLongToast(resultBean.msg)
                        }
                    }

                    override fun onRequestBefore() {
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                        ToastUtils.showLongToast("注册失败，请检查网络")
                    }

                    override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                        ToastUtils.showLongToast("注册失败，请检查网络")
                    }

                },"")
            }else{
                ToastUtils.showLongToast("请检查网络")
            }

        }

        findViewById<TextView>(R.id.toolbar_title).setText("注册")

    }

    /**
     * Full match of 1 plus ten digits, so a twelve-digit value fails.
     */
    fun isMobileNO(mobile: String):Boolean{
        var p = Pattern.compile("^1[0-9]{10}$")
        var m = p.matcher(mobile)
        return m.matches()
    }
    override fun onDestroy() {
        super.onDestroy()
        if (mTimeCount != null) {
            // onFinish resets the button label and re-enables it before the reference is dropped.
            mTimeCount?.onFinish();
            mTimeCount = null;
        }
    }
    class TimeCount : CountDownTimer {
        var code: TextView
        constructor(millisInFuture: Long, countDownInterval: Long, tv_code: TextView) : super(millisInFuture, countDownInterval) {
            this.code = tv_code;
        }

        override fun onFinish() {
            code.setText("获取验证码");
            code.setEnabled(true);
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows the whole seconds left, truncated; for example, 30999 ms gives "30s".
            code.setText("" + millisUntilFinished / 1000 + "s");
        }
    }
}
