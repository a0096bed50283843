/*
 * Builds a full-width popup menu from a data-bound layout that shows login state, a contact
 * number, the app version and account, legal, share and feedback actions. Taps in the layout reach
 * the inner MyEventListener through the binding's eventlistener variable, while the caller's
 * EventListener only receives recording taps and dismissal. Login state lives under the SpUtils
 * key islogin, and updateView re-reads it after logout or account cancellation so the header
 * matches storage. Construction must inflate the binding and set mcontext before setPopWindow
 * runs, because setPopWindow reads both.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.databinding.PpwMoreInfoBinding
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.feed.logoutUtils
import com.fensazo.barrage.ui.BrowserUsActivity
import com.fensazo.barrage.ui.LoginActivity
import com.fensazo.barrage.utils.withArguments

/**
 * The constructor context must be non-null and, for login, logout and account cancellation, an
 * Activity, since init applies !! to it and those paths cast it.
 */
class BoardMorePopupWindow(context : Context?, listener : EventListener) : PopupWindow(context) {
    var mcontext : Context?=null
    var listener : EventListener = listener
    var bind : PpwMoreInfoBinding? = null
    /**
     * Cached in setPopWindow so updateView can hide the cancel-account row when logged out; the
     * logged-in branch leaves its visibility unchanged.
     */
    var ll_cancel_account: LinearLayout? = null
    /**
     * Declared above init, so this initializer has already run when init hands it to the binding.
     */
    var mylistener : MyEventListener = object : MyEventListener {
        override fun onLogin() {
            val islogin = SpUtils.getInstance().getBoolean("islogin", false)
            if (islogin){
                ToastUtils.showLongToast("已登录")
            }else {
                (context as Activity).startActivityForResult(
                        Intent(context as Activity,LoginActivity::class.java),1003)
            }
        }

        override fun onFeedBack() {
            // A null context makes the call a no-op, so the tap silently does nothing.
            context?.run {
                startActivity(Intent(context,FeedbackListActivity::class.java))
            }
        }

        override fun onPrivacyPolicy() {
            context?.run {
                val intent = Intent(context, BrowserUsActivity::class.java)
                // The page address and title go to BrowserUsActivity as extras under the keys URL
                // and name.
                intent.withArguments("URL" to "https://cdn.web.example/hz/jypmd/conceal.html",
                        "name" to "隐私政策")
                context.startActivity(intent)
            }
        }

        override fun onAgreement() {
            context?.run {
                val intent = Intent(context, BrowserUsActivity::class.java)
                intent.withArguments("URL" to "https://cdn.web.example/hz/jypmd/useragreement.html",
                        "name" to "用户协议")
                context.startActivity(intent)
            }
        }

        override fun onCancel() {
            dismiss()
        }

        override fun onUpdate() {
            checkNews()
        }

        override fun onQuit() {
            if (!SpUtils.getInstance().getBoolean("islogin")){
                ToastUtils.showLongToast("请登录")
            }else{
                ToastUtils.showLongToast("退出登录成功")
                // Clears the stored phone and the login flag before updateView, which reads the
                // flag again and switches the header to the logged-out texts.
                SpUtils.getInstance().putString("phone_number","")
                SpUtils.getInstance().putBoolean("islogin", false)
                Utils.setLoginInfo("", "", "")
                updateView()
            }

        }

        override fun onShare() {
            // Any exception from reading the update record or sharing is caught and discarded, so
            // the tap then has no visible effect.
            try {
                val shareUrl = DataSaveUtils.getInstance().update.share_url
                // Matches updateView, which hides the share row when share_url is empty.
                if (!TextUtils.isEmpty(shareUrl))
                    GTShareUtils.shareText(mcontext, mcontext?.resources?.getString(R.string.app_name), shareUrl)
            } catch (e: Exception) {

            }

        }

        override fun onQQService(view: View) {
            // The tapped view must be a TextView, or the cast throws.
            setPrimaryClip(mcontext!!, (view as TextView).text.toString(), "已复制")
        }
    }


    init {
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_more_info, null, false)
        bind?.eventlistener = mylistener
        // Set before setPopWindow because that method passes mcontext to Utils.getVersion and the
        // click handlers.
        mcontext=context!!
        setPopWindow()
    }

    fun setPrimaryClip(context : Context,content : String,toast : String){
        val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        //创建ClipData对象
        //第一个参数只是一个标记，随便传入以内容
        //第二个参数是要复制到粘贴板的数据
        val clip = ClipData.newPlainText("content", content)
        clipboard.setPrimaryClip(clip)
        // An empty toast text copies silently.
        if (Utils.isNotEmpty(toast)) ToastUtils.showLongToast(toast) }

    fun checkNews(){
        ToastUtils.showLongToast("已是最新版本")
    }

    fun updateView() {
        var islogin = SpUtils.getInstance().getBoolean("islogin")
        if (islogin){
            // A stored number 123 shows as (123).
            bind?.root?.findViewById<TextView>(R.id.tv_phonenum)?.text = "("+SpUtils.getInstance().getString("phone_number")+")"
            bind?.root?.findViewById<ImageView>(R.id.iv_arrow)?.visibility = View.VISIBLE
            bind?.root?.findViewById<View>(R.id.view_logout)?.visibility = View.INVISIBLE
            bind?.root?.findViewById<TextView>(R.id.tv_state)?.text = "已登录"
        }else{
            bind?.root?.findViewById<TextView>(R.id.tv_phonenum)?.text = "注册/登录"
            ll_cancel_account?.visibility = View.GONE
            bind?.root?.findViewById<View>(R.id.view_logout)?.visibility = View.INVISIBLE
            bind?.root?.findViewById<ImageView>(R.id.iv_arrow)?.visibility = View.VISIBLE
            bind?.root?.findViewById<TextView>(R.id.tv_state)?.text = "未登录"
        }

        // One-way: the share row is hidden here but never made visible again by this method.
        if (TextUtils.isEmpty(DataSaveUtils.getInstance().update.share_url)) {
            bind?.root?.findViewById<LinearLayout>(R.id.ll_share)?.visibility = View.GONE
            bind?.root?.findViewById<View>(R.id.view_share)?.visibility = View.GONE
        }
    }

    fun setPopWindow(){
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup takes key events such as back while shown.
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置背景

        // Dismiss when the touch is released above the popup content
        bind?.root?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // The root spans the popup while pop_layout holds the visible content. A release
                // at y 150 over a pop_layout top of 200 dismisses, but a release at 300 does not.
                // Returning true consumes every touch on the root, and a missing pop_layout makes
                // llTop!! throw on ACTION_UP.
                var llTop: Int? = bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)?.top
                var y = event?.y?.toInt()
                if (event?.action == MotionEvent.ACTION_UP) {
                    if (y != null) {
                        if (y < llTop!!) {
                            dismiss();
                        }
                    }
                }
                return true
            }

        })
        // The same contact number is shown here and copied by the click below.
        bind?.root?.findViewById<TextView>(R.id.tv_qqname)?.text=DataSaveUtils.getInstance().update.contract.num
        bind?.root?.findViewById<TextView>(R.id.tv_version_name)?.text = "v " + Utils.getVersion(mcontext)
        bind?.root?.findViewById<TextView>(R.id.tv_qqname)?.setOnClickListener {
            setPrimaryClip(mcontext!!, DataSaveUtils.getInstance().update.contract.num, "已复制")
        }
        // Every dismissal, whether from the touch rule, cancel or the system, is forwarded to the
        // caller's onDismiss.
        setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                listener.onDismiss()
            }

        })
        bind?.root?.findViewById<LinearLayout>(R.id.ll_share_video)?.setOnClickListener {
            listener.onRecording()
        }
        // The also block caches the row before its click handler is attached. On success the
        // logged-out header is redrawn, and failure leaves the view as is.
        bind?.root?.findViewById<LinearLayout>(R.id.ll_cancel_account).also {
            ll_cancel_account = it
        }?.setOnClickListener {
            if (!SpUtils.getInstance().getBoolean("islogin")){
                ToastUtils.showLongToast("请登录")
            }else{
                logoutUtils().logout(mcontext as Activity,object :logoutUtils.Callback{
                    override fun onSuccee() {
                        updateView()
                    }

                    override fun onFailure() {

                    }
                })
            }
        }
        // Initial refresh, so the first display reflects the stored login and share state.
        updateView()
    }

    interface MyEventListener {
        fun onLogin()
        fun onFeedBack()
        fun onPrivacyPolicy()
        fun onAgreement()
        fun onCancel()
        fun onUpdate()
        fun onQuit()
        fun onShare()
        fun onQQService(view: View)
    }


    /**
     * Implemented by the caller, which receives only recording taps and dismissal from this popup.
     */
    abstract class EventListener {
        abstract fun onRecording()
        abstract fun onDismiss()
    }
}
