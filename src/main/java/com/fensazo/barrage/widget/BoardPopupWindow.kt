/*
 * Shows a bottom popup listing saved board phrases, loaded from the SharedPreferences key
 * "board_typelis" with Gson, and lets the user pick, edit, delete or add phrases. Tapping a row
 * highlights it and opens a BoardEditPopupWindow whose send action may spend a free use and
 * records the chosen phrase. Edits, deletions and additions change the names list and write the
 * whole bean back to the same key as JSON. Every dismissal reports the recorded phrase to
 * MyOnDismissListener with refresh set to true.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.BoardPopupAdapter
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.checkVipOutOffTime

/**
 * The context must be non-null, since init forces it with !!; view is the anchor for the per-row
 * edit popup.
 */
class BoardPopupWindow(context: Activity?,listener: MyOnDismissListener,
                       view: View?) : PopupWindow(context) {
    /**
     * Phrase chosen by the last send; onDismiss reports it, so closing without sending reports its
     * initial value.
     */
    var tex = ""
    var mView: View? = null
    var pop_edite: BoardEditPopupWindow? = null
    var mPopView: View? = null
    var mcontext: Activity

    /**
     * Callbacks to the host: onDismiss on every close, and openVip when free uses run out;
     * onAddBoard is never called here.
     */
    interface MyOnDismissListener {
        fun onDismiss(text: String,refresh:Boolean)
        fun onAddBoard(

        )
        fun openVip()
    }
    lateinit var mylistener: MyOnDismissListener

    init {
        mView = view
        mPopView = LayoutInflater.from(context).inflate(R.layout.ppw_board, null)

        // Assigned before setPopWindow because setPopWindow reads mcontext for the layout manager
        // and the dialogs.
        mcontext=context!!
        setPopWindow()
        // Assigned after setPopWindow, which works because mylistener is only read inside click
        // and dismiss callbacks that fire after construction.
        mylistener=listener
    }


    fun setPopWindow() {
        contentView = mPopView
        /**
         * 1.设置内容view
         */

        val rlMarqueeWord: RecyclerView =
            contentView.findViewById(R.id.rl_marquee_word)
        rlMarqueeWord.layoutManager = LinearLayoutManager(mcontext)
        var bean =
            Gson().fromJson(SpUtils.getInstance().getString("board_typelis"), boardType::class.java)
        var names = bean.names
        val marqueeText = SpUtils.getInstance().getString("marquee_text", "小姐姐，加个微信呗")
        var boardPopupAdapter = BoardPopupAdapter(R.layout.item_ppw_board, names,marqueeText)
        rlMarqueeWord.adapter = boardPopupAdapter
        boardPopupAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Passes the tapped row's text to the adapter and redraws every row to show the
                // selection.
                boardPopupAdapter.setPosition_str(boardPopupAdapter.data[position])
                boardPopupAdapter.notifyDataSetChanged()
                // A fresh edit popup is built on each tap, but only while the activity is not
                // finishing.
                if (!mcontext.isFinishing) {
                    pop_edite = BoardEditPopupWindow(
                        mcontext,
                        object : BoardEditPopupWindow.EventListener() {
                            override fun clickSend() {
                                val update = DataSaveUtils.getInstance().update
                                // Blocks the send when checkVipOutOffTime is true and FREE_NUMBER
                                // is 0 or less: it opens the VIP prompt and returns, leaving both
                                // popups open and tex unchanged.
                                if (checkVipOutOffTime(update)&&SpUtils.getInstance().getInt(
                                        AppConfig.FREE_NUMBER
                                    )<=0){
                                    ToastUtils.showLongToast("免费次数已用完，开通会员畅享所有功能")
                                    mylistener.openVip()

                                    return
                                }
                                val update1 = DataSaveUtils.getInstance().update
                                if (checkVipOutOffTime(update1)){

                                    // Spends one free use per send, e.g. 3 becomes 2 and
                                    // "剩余免费次数:2" is shown; 1 becomes 0, which shows the exhausted
                                    // toast and opens VIP, yet this send still goes through.
                                    SpUtils.getInstance().putInt(AppConfig.FREE_NUMBER, SpUtils.getInstance().getInt(
                                        AppConfig.FREE_NUMBER)-1)


                                    if (SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER)<=0){
                                        ToastUtils.showLongToast("免费次数已用完")

                                        mylistener.openVip()

                                    }else{
                                        ToastUtils.showLongToast("剩余免费次数:"+SpUtils.getInstance().getInt(
                                            AppConfig.FREE_NUMBER))

                                    }

                                }
                                // Set before dismiss() so the dismiss listener reports this
                                // phrase; position is the index captured when the row was tapped.
                                tex=boardPopupAdapter.data[position]
                                pop_edite!!.dismiss()
                                dismiss()
                            }

                            override fun clickEdit() {

                                val editDialog = BoardEditDialog(
                                    mcontext,
                                    "编辑",
                                    object : BoardEditDialog.MyConfirmListener {
                                        override fun CallBack(tex: String) {
                                            boardPopupAdapter.data
                                            // Replaces the phrase at the tapped index, then saves
                                            // the list to "board_typelis" and scrolls back to that
                                            // row.
                                            names?.set(position, tex)
                                            boardPopupAdapter.notifyDataSetChanged()
                                            bean.names = boardPopupAdapter.data
                                            SpUtils.getInstance().putString("board_typelis", Gson().toJson(bean))
                                            rlMarqueeWord.scrollToPosition(position); //定位滚动到该条
                                            pop_edite!!.dismiss()
                                        }
                                    }, names?.get(position).toString())
                                editDialog.show()
                            }

                            override fun clickDelete() {
                                // Removes by the captured index and then saves, so the stored JSON
                                // loses the same entry.
                                names?.removeAt(position);
                                pop_edite!!.dismiss()
                                boardPopupAdapter.notifyDataSetChanged()
                                bean.names = boardPopupAdapter.data
                                SpUtils.getInstance().putString("board_typelis", Gson().toJson(bean))
                            }

                            override fun clickCancel() {
                                pop_edite!!.dismiss()
                            }
                        })
                    // Anchored to the bottom of the view given to the constructor.
                    pop_edite!!.showAtLocation(mView, Gravity.BOTTOM, 0, 0)
                }

            }

        })
       var add =contentView.findViewById<TextView>(R.id.tv_marquee_add)
        
        add.setOnClickListener { 
            val editDialog = BoardEditDialog(
                mcontext,
                "新增",
                object : BoardEditDialog.MyConfirmListener {
                    override fun CallBack(tex: String) {
                        // Empty input is rejected with a toast and nothing is added or saved.
                        if (Utils.isEmpty(tex)){
                            ToastUtils.showLongToast("内容不能为空")
                        }else{
                            // New phrases go to index 0, which is why the list scrolls to the top
                            // afterwards.
                            names?.add(0,tex)
                            boardPopupAdapter.notifyDataSetChanged()
                            SpUtils.getInstance().putString("board_typelis", Gson().toJson(bean))
                            rlMarqueeWord.scrollToPosition(0); //定位滚动到顶部
                        }
                    }
                }, ""
            )
            editDialog.show()

        }
        // The close button only dismisses, so onDismiss still fires with the current tex.
        contentView.findViewById<TextView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        /**
         * 2.设置PPW的宽高
         */

        //设置宽

        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * 3.设置PPW属性
         */

        //3.1设置可聚焦

        isFocusable = true
        //3.2动画效果
        animationStyle = R.style.boardpopwindow_anim_style
        //3.3设置透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //3.4PopupWindow隐藏的时候，回调当前选中的内容
        setOnDismissListener {
            
            
            // refresh is always true, whether or not the list changed.
            mylistener.onDismiss(tex,true)
        }


        /**
         * 3.5触摸事件处理：抬起位置在pop_layout上方时（即点击PPW外部区域）关闭PPW
         */
        mPopView?.setOnTouchListener { v, event ->
            val y = mPopView?.findViewById<LinearLayout>(R.id.pop_layout)?.top
            // Compares the touch's y with the top of pop_layout in the root view's coordinates,
            // e.g. with the top at 400 a release at y 250 lies above the panel and closes the
            // popup.
            val y1 = event?.y?.toInt()
            if (event?.action == MotionEvent.ACTION_UP && y1!! < y!!) {//代表点击popwindow外部
                dismiss()
            }
            // Returning true consumes every touch that reaches the root view, whether or not it
            // closed the popup.
            true
        }

    }
}
