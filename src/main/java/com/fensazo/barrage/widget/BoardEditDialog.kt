/*
 * A non-cancelable dialog that edits one piece of text. init puts the title in tv_tit and the
 * message in the EditText, makes tv_cancel just close, and makes tv_confirm reject blank input
 * with a toast or else close and pass the text to MyConfirmListener.CallBack. While the dialog is
 * open, dispatchTouchEvent hides the soft keyboard when a press lands outside the focused
 * EditText, checking the press against the field's window bounds.
 */
package com.fensazo.barrage.widget

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.gtdev5.geetolsdk.mylibrary.widget.BaseDialog
import com.fensazo.barrage.R

class BoardEditDialog(context: Activity,  title:String,  listener: MyConfirmListener,  message:String) : BaseDialog(context) {

    /**
     * Kept as an Activity because isSoftShowing and the no-argument hideKeyboard need its window
     * and decor view.
     */
    var mcontext:Activity = context;
    var title:String = title;
    var listener: MyConfirmListener = listener;
    var content :String = message;
    var et :EditText? = null

    override fun init() {
        setCancelable(false);
        findViewById<TextView>(R.id.tv_tit).text=title
        et = findViewById<EditText>(R.id.et)
        et?.setText(content)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Blank text, as judged by Utils.isEmpty, keeps the dialog open. Otherwise dismiss
                // is called before the callback, so the listener gets the text after the dialog
                // has been told to close.
                if(Utils.isEmpty(et?.text.toString())){
                    ToastUtils.showLongToast("内容不能为空")
                    return;
                }
                dismiss()
                listener.CallBack(et?.text.toString())
            }
        })
    }


    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.90f
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_board
    }


    // 点击输入框以外区域时隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event goes to super in every case, so hiding the
        // keyboard never stops the touch from reaching its target.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val v = currentFocus
                if (v != null && isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 软键盘是否显示
     * @return
     */
    fun isSoftShowing(): Boolean {
        // 获取当前窗口的高度值
        val screenHeight = mcontext.getWindow().getDecorView().getHeight()
        // 创建Rect对象
        val rect = Rect()
        // 得到窗口的可见部分，将可见部分的大小放到rect中
        mcontext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect)
        // 计算实际的高度
        val availableHeight = rect.bottom
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // height. For example, a height of 1800 gives 1200, so a visible bottom of 1000 returns
        // true.
        return screenHeight * 2 / 3 > availableHeight
    }

    /**
     * 隐藏软件盘
     */
    fun hideKeyboard() {
        val imm = mcontext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mcontext.getWindow().getDecorView().getWindowToken(), 0)
    }

    /**
     * 根据event的坐标判断位置
     * @param v
     * @param event
     * @return
     */
    fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Field bounds and event coordinates are compared in window space with strict
        // inequalities, so a press exactly on an edge counts as outside. A field at (40,200) sized
        // 600x100 spans x 40 to 640 and y 200 to 300, so a press at (100,250) returns false and
        // one at (100,350) returns true.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l.get(0)
            val top = l.get(1)
            val bottom = top + v.height
            val right = left + v.width
            return if (event.x > left && event.x < right && event.y > top && event
                    .y < bottom
            ) {
                // 点击EditText的事件，忽略它。
                false
            } else {
                true
            }
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    interface MyConfirmListener {
        fun CallBack(tex: String)
    }
    /**
     * 隐藏虚拟键盘
     */
    fun hideKeyboard(token: IBinder) {
        // This overload uses the dialog's own context, the focused view's token and
        // HIDE_NOT_ALWAYS, while the no-argument overload uses the Activity's decor token and flag
        // 0.
        val manager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
