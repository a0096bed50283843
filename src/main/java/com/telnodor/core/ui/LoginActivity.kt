/*
 * Shows the login screen. The window draws under a transparent status bar, and taps lead to
 * registration or to two web pages. A login request is sent only when the name and password are
 * non-empty and the agreement box is checked; both values are trimmed before sending. A response
 * with code "0" passes the trimmed name to the CoreManager.login callback, while any other code
 * shows the response's msg as a toast.
 */
package com.telnodor.core.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syvenia.photoeditor.net.login
import com.game.video.ext.toast
import com.telnodor.core.CoreManager
import com.telnodor.core.R
import com.fensazo.barrage.ui.RegisterActivity
import com.fensazo.barrage.ui.BrowserUsActivity as WebViewActivity

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_activity_login)
        setStatusBarTransparent()
        initView()
    }




    /**
     * On Lollipop and later, the insets listener sets the top system-window inset to 0 after the
     * default handling, so the layout extends up under the now transparent status bar.
     * requestApplyInsets makes the listener run for the current window right away; on older
     * versions nothing changes.
     */
    fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView

            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val defaultInsets = v.onApplyWindowInsets(insets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom
                )
            }
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    fun initView()
    {
        var checkbox=findViewById<AppCompatCheckBox>(R.id.checkbox)
        findViewById<TextView>(R.id.tv_register).setOnClickListener {
            startActivity(Intent(this,RegisterActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener{
            WebViewActivity.start(this,"用户协议","http://cdn.web.sample-host.example/cdjff/sjpmd/user_agreement.html")
        }
        findViewById<TextView>(R.id.tv_yszc).setOnClickListener{
            WebViewActivity.start(this,"隐私政策","http://cdn.web.sample-host.example/cdjff/sjpmd/privacy_policy.html")
        }
        var username=findViewById<EditText>(R.id.et_name)
        var passworld=findViewById<EditText>(R.id.et_passworld)
        // The checks run in order: empty fields first, then the agreement box. Each failure shows
        // its own toast and returns before any request is made.
        findViewById<TextView>(R.id.tv_login).setOnClickListener{
            if(username.text.toString().length==0 || passworld.text.toString().length==0){
                toast("用户名,密码不能为空！")
                return@setOnClickListener
            }


            if(!checkbox.isChecked){
                toast("请阅读并同意隐私条款！")
                return@setOnClickListener
            }

            // The result callback reads the name field again when it runs, not when the button was
            // pressed.
            login(this,username.text.toString().trim(),passworld.text.toString().trim()){
                if(it.code.equals("0")){
                    // login is nullable, so if no handler has been set, a successful login does
                    // nothing more on this screen.
                    CoreManager.login?.invoke(this,username.text.toString().trim())
                }else{
                    toast(it.msg)
                }
            }
        }
    }

}
