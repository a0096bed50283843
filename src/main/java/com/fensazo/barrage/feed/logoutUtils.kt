/*
 * Deletes the user's account after a confirmation dialog, then clears the locally stored login
 * state. Nothing is sent unless the positive button is pressed. After that, exactly one Callback
 * method is called per request: onSuccee only when the server reports success, and onFailure for a
 * network failure, an error or a refusal.
 */
package com.fensazo.barrage.feed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import okhttp3.Request
import okhttp3.Response

class logoutUtils {
    /**
     * Only the outcome of logout's request calls this; cancelling the dialog calls neither method.
     */
    interface Callback {
        fun onSuccee()
        fun onFailure()
    }

    //确认后向后台注销账号，成功后清除本地登录状态
    fun logout(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle("注销账号")
            .setMessage("注销后账号信息将被删除且无法恢复，确定要注销吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                HttpUtils.getInstance().post("/app/user/cancel.do", null, object : BaseCallback<ResultBean>() {
                    override fun onRequestBefore() {
                    }

                    override fun onFailure(request: Request?, e: Exception?) {
                        ToastUtils.showLongToast("请检查网络")
                        callback.onFailure()
                    }

                    override fun onSuccess(response: Response?, t: ResultBean?) {
                        // A null body is treated as a refusal, and local state is cleared only
                        // after the server confirms.
                        if (t != null && t.isIssucc) {
                            // Blanks the stored phone number, sets islogin to false and resets the
                            // login info to empty strings before notifying the caller.
                            SpUtils.getInstance().putString("phone_number", "")
                            SpUtils.getInstance().putBoolean("islogin", false)
                            Utils.setLoginInfo("", "", "")
                            ToastUtils.showLongToast("注销成功")
                            callback.onSuccee()
                        } else {
                            ToastUtils.showLongToast(if (Utils.isEmpty(t?.msg)) "注销失败" else t?.msg)
                            callback.onFailure()
                        }
                    }

                    override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                        ToastUtils.showLongToast("注销失败")
                        callback.onFailure()
                    }
                })
            }
            .show()
    }
}
