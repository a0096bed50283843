/*
 * Shows a full-width bottom popup that lists purchasable VIP packages and the user's current VIP
 * state, and starts payment for a chosen package. Construction runs setPopWindow, which inflates
 * the layout and wires the list adapter. The header holds the masked phone number and the VIP
 * expiry, and the footer holds two pay buttons. It then calls notifAdapter to load packages from
 * DataSaveUtils and setVipStatue to fill the header. Every pay path first passes check_Login,
 * which may open LoginActivity instead of paying. The chosen row is shared through
 * vipAdapter.position, and the preselected package through selectgod.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.beans.Gds
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.BoardVipAdapter
import com.fensazo.barrage.ui.LoginActivity
import com.fensazo.barrage.utils.GetData
import com.fensazo.barrage.utils.isSwtOpen

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * mview is only the anchor for the follow-up pay popup in choosePay, and c_listener is told
 * whenever this popup closes, whether by outside tap, the close button or choosePay.
 */
class BoardVipPopupWindow(context: Context?, var c_listener : EventListener, var mview: View) :
    PopupWindow(context) {
    /**
     * Non-null is asserted here. The login and payment paths also cast this context to Activity,
     * so those paths need an Activity.
     */
    var mcontext: Context = context!!
    /**
     * Set to the highest-priced package by notifAdapter. The pay buttons only check it for null
     * and take the actual package from the adapter position.
     */
    var selectgod: Gds? = null
    var vipAdapter: BoardVipAdapter? = null
    var tv_Wxpay : TextView? = null
    var tv_vipdate: TextView? = null
    var tv_icon: TextView? = null
    var tv_uservipend: TextView? = null

    init {
        // All views and listeners are built at construction, so notifAdapter and setVipStatue can
        // later be called again to refresh the same views.
        setPopWindow()
    }


    /**
     * 设置popupwindow
     */
    fun setPopWindow() {
        val popView = View.inflate(mcontext, R.layout.ppw_board_vip, null)
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup receive touches and back presses before the activity does.
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //响应点击事件
        popView.setOnTouchListener { _, event ->
            val y = popView.findViewById<LinearLayout>(R.id.pop_layout)?.top
            val name = event?.y?.toInt()
            if (event?.action == MotionEvent.ACTION_UP) {
                if (name!! < y!!) {
                    dismiss()
                }
            }
            true
        }
        //监听
        setOnDismissListener { c_listener.onDismiss() }

        val rl_vip = popView.findViewById<RecyclerView>(R.id.rl_vip)

        rl_vip.layoutManager = LinearLayoutManager(mcontext)
        vipAdapter = BoardVipAdapter(
            R.layout.listitem_vip_center,
            ArrayList<Gds>()
        )
        rl_vip.adapter = vipAdapter

        val headerview = View.inflate(mcontext, R.layout.view_vip_header, null)
        val tv_phoneNumber = headerview.findViewById<TextView>(R.id.tv_phone)
        tv_icon = headerview.findViewById<TextView>(R.id.tv_icon)
        tv_vipdate = headerview.findViewById<TextView>(R.id.tv_vipdate)

        if (SpUtils.getInstance().getBoolean("islogin")) {
            // Shows the first 3 and last 4 characters, for example 12345678901 becomes
            // 123****8901. The stored number needs at least 4 characters, or substring throws.
            val firstphoneNumber = SpUtils.getInstance().getString("phone_number").substring(0, 3)
            val secondNumber = SpUtils.getInstance().getString("phone_number").substring(
                SpUtils.getInstance().getString("phone_number").length - 4,
                SpUtils.getInstance().getString("phone_number").length
            )
            tv_phoneNumber.text = firstphoneNumber + "****" + secondNumber
        } else {
            tv_phoneNumber.text = "未登录"
        }

        val footerView = View.inflate(mcontext, R.layout.view_vip_footer, null)
        vipAdapter?.addHeaderView(headerview)
        vipAdapter?.addFooterView(footerView)
        // A row tap both highlights the row and immediately tries to pay for it.
        vipAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // 记录的位置包含头部，取数据时减一
                vipAdapter?.position = position + 1
                vipAdapter?.notifyDataSetChanged()

                if (check_Login()) {
                    // Runs only when check_Login returns true. Otherwise the user is sent to log
                    // in and nothing is paid.
                    GetData.getInstance(mcontext).ToPay(
                        vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid,
                        mcontext as Activity)
                }

            }

        })

        val fl_delete = popView.findViewById<FrameLayout>(R.id.fl_delete)
        fl_delete.setOnClickListener {
            dismiss()
        }
        tv_uservipend = popView.findViewById<TextView>(R.id.tv_uservipend)
        val tv_Alipay = footerView.findViewById<TextView>(R.id.tv_pay)
        // Pays for the row recorded in vipAdapter.position. Any exception, such as a null
        // position, is turned into a payment-failed toast.
        tv_Alipay.setOnClickListener{
            try {
                if (selectgod != null) {
                    if (check_Login()){
                        GetData.getInstance(mcontext).ToPay(
                            vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid,
                            mcontext as Activity
                        )
                    }
                } else {
                    ToastUtils.showLongToast(
                        "请选择会员"
                    )
                }
            } catch (e: Exception) {
                ToastUtils.showLongToast("支付失败")
            }
        }
        tv_Wxpay = footerView.findViewById<TextView>(R.id.tv_pay_wx)
        tv_Wxpay?.setOnClickListener {
            try {
                if (selectgod != null) {
                    // The WeChat path goes through PayWx, which can stop early when the client
                    // check fails.
                    if (check_Login()) PayWx(vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid)
                } else {
                    ToastUtils.showLongToast(
                        "请选择会员"
                    )
                }
            } catch (e: Exception) {
                ToastUtils.showLongToast("支付失败")
            }
        }
        notifAdapter()
        setVipStatue()
    }

    fun notifAdapter() {
        // Clears the old rows first so repeated calls do not append duplicates.
        vipAdapter?.data?.clear()
        val gds = DataSaveUtils.getInstance().update.gds
        for (g in gds){
            val payway = g.payway
            // If any package's payway string lacks "1", the WeChat button is hidden for the whole
            // popup, not just for that package.
            if (!payway.contains("1")){
                if (tv_Wxpay!=null) tv_Wxpay!!.visibility = View.GONE
            }
        }
        if (gds!=null&&gds.size>1){
            // Sorting by descending price puts the most expensive package first, and that package
            // becomes selectgod.
            gds.sortByDescending { it.price }
        }
        if (gds==null||gds.size<=0){
        }else{
            vipAdapter?.setList(gds)
            selectgod = gds[0]
            vipAdapter?.notifyDataSetChanged()
        }
    }

    fun Pay(){
        try {
            if (selectgod == null) {
                ToastUtils.showLongToast(
                    "请选择会员"
                )
            }
        } catch (e: Exception) {
            ToastUtils.showLongToast("支付失败")
        }
    }

    /**
     * Returns false and opens LoginActivity with request code 1003 only when switch S3081392 is
     * open and the user is not logged in. In every other case it returns true and the caller goes
     * on to pay.
     */
    fun check_Login():Boolean{
        Log.i("111", DataSaveUtils.getInstance().swt.toString())
        //在开启登录并且未登录的情况下跳转到登录页面
        if (isSwtOpen("S3081392")
            && !SpUtils.getInstance().getBoolean(
                "islogin", false
            )) {
            ToastUtils.showLongToast( "您还未登录，请先登录后在充值")
            val activity = mcontext as Activity?
            activity?.startActivityForResult(Intent(activity, LoginActivity::class.java), 1003)
            return false
        }
        return true
    }


    /**
     * Applies the same login gate as check_Login, then hands the package id to
     * BoardPayPopupWindow. The new popup is shown at the bottom of mview before this one is
     * dismissed, which fires c_listener.onDismiss.
     */
    fun choosePay(gds: Gds) {

        if (isSwtOpen("S3081392") && !SpUtils.getInstance().getBoolean(
                "islogin", false)) {
            ToastUtils.showLongToast("您还未登录，请先登录后在充值")
            val activity = mcontext as Activity?
            activity?.startActivityForResult(Intent(activity, LoginActivity::class.java), 1003)
            return
        }
        val payPopupWindow = BoardPayPopupWindow(mcontext, gds.gid)
        payPopupWindow.showAtLocation(mview, Gravity.BOTTOM, 0, 0)
        this.dismiss()

    }

    fun PayWx(gid: Int) {
        if (!isWXAppInstalledAndSupported()) {
            ToastUtils.showLongToast(
                 "请先安装微信客户端"
            )
            return
        }
        GetData.getInstance(mcontext).WX_ZF(gid, mcontext as Activity)

    }



    // 微信安装检查尚未实现，始终返回 true
    fun isWXAppInstalledAndSupported(): Boolean {
        return true
    }


    /**
     * Receives the dismissal forwarded by setOnDismissListener in setPopWindow.
     */
    abstract class EventListener {
        abstract fun onDismiss()
    }

    interface MyOnDismissListener {
        fun onDismiss(tex: String)
    }

    fun setVipStatue(){
        if (DataSaveUtils.getInstance().vip!=null){
            // An empty time means no VIP, and the literal 永久 means a permanent VIP. Any other
            // value is treated as a yyyy-MM-dd date.
            if (DataSaveUtils.getInstance().vip.time.equals("")){
                tv_vipdate?.text = "未开通VIP"
                tv_icon?.setBackgroundDrawable(mcontext.resources.getDrawable(R.mipmap.icon_vip_top_no))
            } else if(DataSaveUtils.getInstance().vip.time.equals("永久")){
                tv_vipdate?.text = "永久VIP"
                tv_icon?.setBackgroundDrawable(mcontext.resources.getDrawable(R.mipmap.icon_vip_top))
            }else{
                // The date is parsed and re-shown in a year 年 month 月 day 日 form. If parsing
                // fails, the header keeps whatever text it had.
                try {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    var date: Date? = null
                    date = format.parse(DataSaveUtils.getInstance().vip.time)
                    tv_vipdate?.text = "您的VIP服务将于:  " + SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault()).format(date) + "到期"
                    tv_icon?.setBackgroundDrawable(mcontext.resources.getDrawable(R.mipmap.icon_vip_top))
                } catch (e: Exception) {
                }
            }
        }else {
            tv_vipdate?.text = "未开通VIP"
            tv_icon?.setBackgroundDrawable(mcontext.resources.getDrawable(R.mipmap.icon_vip_top_no))

        }
    }
}
