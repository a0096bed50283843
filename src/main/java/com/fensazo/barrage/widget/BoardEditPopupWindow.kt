/*
 * A full-width popup offering cancel, edit, send and delete actions: it inflates ppw_board_edit
 * through data binding, puts the caller's EventListener in the binding, and sets window size,
 * focus, animation and a transparent background in setPopWindow. In code it dismisses itself only
 * on a release above pop_layout, and unlike the album popup it wires no cancel view here.
 */
package com.fensazo.barrage.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.fensazo.barrage.R
import com.fensazo.barrage.databinding.PpwBoardEditBinding

class BoardEditPopupWindow(context: Context?, listener: EventListener) :PopupWindow(context){

    var mcontext:Context;
    var bind: PpwBoardEditBinding? = null

    abstract class EventListener {
        /**
         * 取消
         */
        abstract fun clickCancel();
        /**
         * 设置内容
         */
        abstract fun clickEdit();
        /**
         * 发送
         */
        abstract fun clickSend();
        /**
         * 删除
         */
        abstract fun clickDelete();

    }
    init {
        // The binding comes first because setPopWindow reads bind.root. A null context makes the
        // !! below throw after setup has already run.
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_board_edit, null, false)
        bind?.eventlistener=listener
        setPopWindow()
        mcontext=context!!
    }

    public fun setPopWindow() { //设置contentView
        contentView = bind?.root
        width = WindowManager.LayoutParams.MATCH_PARENT //设置宽
        height = WindowManager.LayoutParams.WRAP_CONTENT //设置高
        isFocusable = true //设置PopupWindow可获得焦点
        animationStyle = R.style.boardpopwindow_anim_style
        //PopupWindow背景设置
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置PopupWindow弹出窗体的背景

        // All touches on the root are consumed. An ACTION_UP whose y is above pop_layout's top
        // dismisses the popup: with a top of 600, a release at 300 dismisses and one at 700 leaves
        // it open.
        bind?.root?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val linearLayout = bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)
                val top: Int? = linearLayout?.top
                val y: Int? = event?.y?.toInt()
                if (event != null && event.action == MotionEvent.ACTION_UP) { //如果在选择框外面则销毁弹出框
                    if (y!! < top!!) {
                        dismiss()
                    }
                }
                return true
            }
        })
        // dismiss时调用
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
            }
        })

    }


    interface MyOnDismissListener {
        fun onDismiss(tex: String?)
    }

}
