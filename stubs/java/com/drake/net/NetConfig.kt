// Stand-in for drake Net's NetConfig and Post (com.drake.net): the client settings Api.initialize makes, and a real POST over OkHttp to host + path.
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.request.BodyRequest
import com.drake.net.utils.TipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object NetConfig {
    var host = ""
    lateinit var app: Context
    var okHttpClient = OkHttpClient()
    var debug = false
    var converter: NetConverter? = null
    var requestInterceptor: RequestInterceptor? = null
    var errorHandler: NetErrorHandler = object : NetErrorHandler {
        override fun onError(e: Throwable) = TipUtils.toast(e.message)
    }

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        NetConfig.host = host
        if (context != null) app = context.applicationContext
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}

/** POSTs to [path] (NetConfig.host + path unless it is a full URL) off the main thread; the converter turns the answer into M. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Post(path: String, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> {
    val type = typeOf<M>().javaType
    return async(Dispatchers.IO) { BodyRequest(path).apply { block?.invoke(this) }.execute<M>(type) }
}
