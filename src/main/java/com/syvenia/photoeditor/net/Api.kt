/*
 * Configures the app's global Net and OkHttp client once, when initialize runs, with host,
 * timeouts, converter, interceptors, header and error handler; the constants name endpoints and
 * JSON response keys.
 */
package com.syvenia.photoeditor.net

import android.content.Context
import android.content.pm.ApplicationInfo
import com.drake.net.NetConfig
import com.drake.net.interceptor.RetryInterceptor
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.drake.net.request.BaseRequest
import com.drake.net.interceptor.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor

object Api {

    /**
     * A getter, so each read queries the system property anew and falls back to the built-in host
     * when server.core is unset.
     */
    private val HOST get() = System.getProperty("server.core", "http://service.example")

    const val REGISTER = "/client/user/register.do"
    const val LOGIN = "/client/user/login.do"


    /**
     * These keys match the code, data and msg fields of the response beans.
     */
    const val DATA = "data"//数据字段
    const val CODE = "code"//状态字段
    const val MSG = "msg"//消息字段

    const val SUCCESS = 0

    /**
     * 初始化网络库
     */
    fun initialize(context: Context) {
        // 请求和返回内容含账号密码, 只在可调试的构建里打日志
        val debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // HOST is read once here as the base URL for the configured client.
        NetConfig.initialize(HOST, context) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            setConverter(GsonConverter())
            addInterceptor(RetryInterceptor(3))
            addInterceptor(HttpLoggingInterceptor().setLevel(if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            setRequestInterceptor(object : RequestInterceptor {
                override fun interceptor(request: BaseRequest) {
                    // Runs before every request, so each one carries this app-id header.
                    request.setHeader("Client-AppId", "YOUR_APP_ID")
                }
            })
            setDebug(debug)
            setErrorHandler(GlobalErrorHandler())
        }
    }
}
