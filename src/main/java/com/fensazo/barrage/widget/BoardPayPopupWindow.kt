/*
 * Shows a payment-choice popup for the id passed as gid. It registers on the default EventBus at
 * construction and unregisters when dismissed. The binding's eventlistener sends the two pay
 * choices to GetData with c_gid and the context cast to Activity, and cancel only dismisses. A
 * MessageZF posted on the bus then closes the popup, which also triggers the unregister.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.databinding.PpwPayTypeBinding
import com.fensazo.barrage.utils.GetData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoardPayPopupWindow(context : Context?,gid:Int) : PopupWindow(context) {
    var bind : PpwPayTypeBinding? = null
    var mcontext: Context
    var c_gid:Int =gid


    init {
        // Registration happens before the layout is inflated, and its only matching unregister is
        // in the dismiss listener.
        EventBus.getDefault().register(this)
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_pay_type, null, false)
        setPopWindow()
        // Assigned after setPopWindow, which works because setPopWindow reads mcontext only inside
        // click callbacks that run later.
        mcontext=context!!
    }



    fun setPopWindow(){

        bind?.eventlistener =object : EventListener(){
            override fun alipay() {
                GetData.getInstance(mcontext).ToPay(c_gid, mcontext as Activity?)
            }

            override fun wxpay() {
                PayWx(c_gid)
            }

            override fun cancel() {
                dismiss()
            }

        }
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(0x00000000))//设置背景
        // Dismiss when the touch is released above the popup content
        bind?.root?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // A release at y 150 over a pop_layout top of 200 dismisses, while one at 300 does
                // not. Every touch on the root is consumed.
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
        setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // The qualified this is needed because a plain this here is the OnDismissListener
                // object, not the popup.
                EventBus.getDefault().unregister(this@BoardPayPopupWindow)
            }

        })
    }

    fun PayWx(gid : Int){
        if (isWXAppInstalledAndSupported()){
            GetData.getInstance(mcontext).WX_ZF(gid,mcontext as Activity?)
        } else{
            ToastUtils.showLongToast("请先安装微信客户端")
        }
    }

    fun isWXAppInstalledAndSupported(): Boolean {
        return true
    }

    interface MyOnDismissListener{
        fun onDismiss(tex:String)
    }




    abstract class EventListener {
        abstract fun alipay()
        abstract fun wxpay()
        abstract fun cancel()

    }

    /**
     * Delivered on the main thread, so dismiss runs on the UI thread. Any MessageZF result closes
     * the popup, and the dismiss listener then unregisters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageZF) {
        when (message.result) {
            111 -> dismiss()
            else -> dismiss()
        }

    }
}
