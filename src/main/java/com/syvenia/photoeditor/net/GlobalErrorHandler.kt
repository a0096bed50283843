/*
 * Global network error handler. Every error's message is first shown as a toast, then the
 * exception type picks a log line. Response errors, including tag 401, get no further handling.
 */
package com.syvenia.photoeditor.net

import android.util.Log
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.utils.TipUtils

class GlobalErrorHandler : NetErrorHandler {

    override fun onError(e: Throwable) {

        // A null message is shown as the text null, because toString is called on the nullable
        // value.
        TipUtils.toast(e.message.toString())

        if (e is ResponseException) {
            // 请求业务异常, 如401用户登录失效异常
            if (e.tag == 401) {
                // 401 暂不处理
            }

        } else if (e is RequestParamsException) {
            // 请求参数异常
            Log.e("devtag","请求参数错误")
        } else if (e is ServerResponseException) {
            // 服务器异常, 返回数据异常
            Log.e("devtag","服务器异常错误")
        } else {
            // 未知异常
            Log.e("devtag","未知异常")
        }
    }

}
