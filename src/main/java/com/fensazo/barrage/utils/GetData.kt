/*
 * Places an order for goods id gid and carries it through payment: pay posts gid and payway to
 * /app/order.do, hands the returned order text to PayStandIn.pay, and after a true result
 * refreshes the update info before reporting. Outcomes reach the UI as a toast plus a MessageZF
 * posted on the default EventBus: 0 when ordering or paying fails, and 111 once payment succeeded,
 * whatever the refresh returns. The one instance keeps the application context, which is used when
 * no activity is given.
 */
package com.fensazo.barrage.utils

import android.app.Activity
import android.content.Context
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.billing.PayStandIn
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/** 下单并支付：服务器生成订单，交给支付宝 / 微信支付；结果以 MessageZF 通知（111 = 已支付） */
class GetData private constructor(private val context: Context) {
    companion object {
        private var instance: GetData? = null

        /**
         * Created on the first call; later calls ignore their context argument and return the
         * stored instance.
         */
        fun getInstance(context: Context): GetData =
            instance ?: GetData(context.applicationContext).also { instance = it }
    }

    /** 支付宝支付 */
    fun ToPay(gid: Int, activity: Activity?) = pay(gid, 2, activity)

    /** 微信支付 */
    fun WX_ZF(gid: Int, activity: Activity?) = pay(gid, 1, activity)

    private fun pay(gid: Int, payway: Int, activity: Activity?) {
        HttpUtils.getInstance().post("/app/order.do", mapOf("gid" to gid.toString(), "payway" to payway.toString()),
            object : BaseCallback<ResultBean>() {
                override fun onRequestBefore() {}

                override fun onFailure(request: Request?, e: Exception?) = failed("下单失败，请检查网络")

                override fun onError(response: Response?, errorCode: Int, e: Exception?) = failed("下单失败")

                override fun onSuccess(response: Response?, t: ResultBean?) {
                    if (t == null || !t.isIssucc) return failed(t?.msg ?: "下单失败")
                    // A String data is the order itself; any other value, such as a map, is
                    // written back to JSON text.
                    val order = t.data as? String ?: Gson().toJson(t.data)
                    if (!PayStandIn.pay(activity ?: context, payway, order)) return failed("支付未完成")
                    // 已支付：会员以服务器为准，刷新更新信息后通知界面
                    HttpUtils.getInstance().postUpdate(object : BaseCallback<UpdateBean>() {
                        override fun onRequestBefore() {}
                        // A failed refresh still reports success, as the payment has already
                        // returned true.
                        override fun onFailure(request: Request?, e: Exception?) = paid()
                        override fun onSuccess(response: Response?, t: UpdateBean?) = paid()
                        override fun onError(response: Response?, errorCode: Int, e: Exception?) = paid()
                    })
                }
            })
    }

    private fun failed(msg: String) {
        ToastUtils.showLongToast(msg)
        EventBus.getDefault().post(MessageZF(0))
    }

    private fun paid() {
        ToastUtils.showLongToast("支付成功")
        EventBus.getDefault().post(MessageZF(111))
    }
}
