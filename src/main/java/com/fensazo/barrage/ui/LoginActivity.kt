/*
 * Drives the login screen. The login button checks that both fields are filled and posts them as
 * username and password to the login endpoint. A separate button requests a verification code for
 * a phone number and locks itself behind a countdown. On a successful login the phone value and a
 * logged-in flag go into SpUtils, RESULT_OK is set and the screen closes. Failures of either
 * request only show a toast, and the countdown in the nested TimeCount is stopped in onDestroy.
 */
package com.fensazo.barrage.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseActivity
import com.fensazo.barrage.databinding.ActivityLoginBinding
import okhttp3.Request
import okhttp3.Response
import java.util.regex.Pattern

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Countdown for the code button; it is null until a code request succeeds and is reset to null
     * in onDestroy.
     */
    var mTimeCount: TimeCount? = null
    /**
     * Code returned by the server on a successful code request; it stays empty until then.
     */
    var mCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view in initView is looked up with findViewById, so all of them must exist in this
        // layout.
        setContentView(R.layout.activity_login)
    }

    override fun initData() {

    }

    override fun initView() {
       findViewById<ImageView>(R.id.toolbar_iv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_register).setOnClickListener {
              //跳转到注册界面
              startActivity(Intent(this, RegisterActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_login).setOnClickListener{
              //登录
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
               // The network check runs before the request; without a connection only a toast is
               // shown and nothing is sent.
               if (com.fensazo.barrage.bean.screen.Utils.isNetworkConnected(this)) {
                   var params = java.util.HashMap<String, String>()
                   params.put("username",phone)
                   params.put("password", password)
                   // Posts the two fields as form parameters; the base address comes from the
                   // server.api system property, falling back to a built-in default.
                   HttpUtilsNew.getInstance().post(System.getProperty("server.api", "https://api.example") + "/client/user/login.do", params, object : BaseCallback<ResultBean>() {
                       override fun onSuccess(response: Response?, resultBean: ResultBean?) {
                           // Server code "0" marks success; any other code shows the server's
                           // message and keeps the screen open.
                           if (resultBean!!.code.equals("0")){
                               ToastUtils.showLongToast("登录成功")
                               SpUtils.getInstance().putString("phone_number",phone)
                               SpUtils.getInstance().putBoolean("islogin",true)
                               // Passes back the intent that started this activity with RESULT_OK,
                               // so the caller learns that the login went through.
                               setResult(RESULT_OK,intent)
                               finish()
                           }else{
                               ToastUtils.showLongToast(resultBean.msg)
                           }
                       }

                       override fun onRequestBefore() {
                       }

                       override fun onFailure(request: Request?, e: Exception?) {
                           ToastUtils.showLongToast("登录失败，请检查网络")
                       }

                       override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                           ToastUtils.showLongToast("登录失败，请检查网络")
                       }

                   },"")
               }else{
                   ToastUtils.showLongToast("请检查网络")
               }
        }
       findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
           //获取验证码
           //通过手机号获取验证码
           var phone =  findViewById<EditText>(R.id.et_phonenum).text.toString()
           if (Utils.isEmpty(phone)){
               ToastUtils.showLongToast("请输入手机号")
               return@setOnClickListener
           }
           if (!isMobileNO(phone)){
               ToastUtils.showLongToast("请输入正确的手机号")
               return@setOnClickListener
           }
           if (com.fensazo.barrage.bean.screen.Utils.isNetworkConnected(this)) {
               HttpUtils.getInstance().getVarCode(phone ,"SMS_TEMPLATE_ID", "示例应用",  object : BaseCallback<ResultBean>() {
                   override fun onRequestBefore() {
                   }

                   override fun onSuccess(response: Response?, t: ResultBean?) {
                       if (t != null) {
                           if (t.isIssucc) {
                               // 59000 ms in 1000 ms steps: the label counts down in whole seconds
                               // from about 59 until onFinish restores the text and re-enables the
                               // button.
                               mTimeCount = TimeCount(59000, 1000, findViewById<TextView>(R.id.tv_get_code))
                               mTimeCount?.start();
                               // Disabled so that a second code request can't be sent while the
                               // countdown runs.
                               findViewById<TextView>(R.id.tv_get_code).setEnabled(false)
                               mCode =t.getCode()
                               ToastUtils.showShortToast("验证码发送成功");

                           } else {
                               if (!Utils.isEmpty(t.msg)) {
                                   ToastUtils.showLongToast(t.msg);
                               }
                           }
                       }
                   }

                   override fun onFailure(request: Request?, e: Exception?) {
                       ToastUtils.showLongToast("验证码发送失败，请检查网络")
                   }

                   override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                       ToastUtils.showLongToast("验证码发送失败，请检查网络")
                   }

               })

           } else {
               ToastUtils.showLongToast("请检查网络");
           }

       }

        findViewById<TextView>(R.id.toolbar_title).setText("登录")

    }

    /**
     * Accepts exactly eleven digits starting with 1. For example, 12345678901 passes, while a
     * ten-digit value or one with spaces fails the full match.
     */
    fun isMobileNO(mobile: String):Boolean{
        var p = Pattern.compile("^1[0-9]{10}$")
        var m = p.matcher(mobile)
        return m.matches()
    }
    override fun onDestroy() {
        super.onDestroy()
        if (mTimeCount != null) {
            mTimeCount?.cancel()
            // onFinish is called by hand after cancel so that the button text and enabled state
            // are put back before the reference is dropped.
            mTimeCount?.onFinish();
            mTimeCount = null;
        }
    }
    /**
     * Counts down on the code button, showing the remaining whole seconds and restoring the label
     * and enabled state at the end.
     */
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
            // Integer division truncates; for example, 4500 ms left shows "4s".
            code.setText("" + millisUntilFinished / 1000 + "s");
        }
    }
}
