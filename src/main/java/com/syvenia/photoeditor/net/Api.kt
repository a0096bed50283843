package com.syvenia.photoeditor.net

import android.content.Context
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

    private val HOST get() = System.getProperty("server.core", "http://service.example")

    const val REGISTER = "/client/user/register.do"
    const val LOGIN = "/client/user/login.do"


    const val DATA = "data"//数据字段
    const val CODE = "code"//状态字段
    const val MSG = "msg"//消息字段

    const val SUCCESS = 0

    /**
     * 初始化网络库
     */
    fun initialize(context: Context) {
        NetConfig.initialize(HOST, context) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            setConverter(GsonConverter())
            addInterceptor(RetryInterceptor(3))
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            setRequestInterceptor(object : RequestInterceptor {
                override fun interceptor(request: BaseRequest) {
                    request.setHeader("Client-AppId", "YOUR_APP_ID")
                }
            })
            setDebug(true)
            setErrorHandler(GlobalErrorHandler())
        }
    }
}
