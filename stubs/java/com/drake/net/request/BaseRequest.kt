// Stand-in for drake Net's requests (com.drake.net.request): builds the OkHttp request on host + path and runs it through NetConfig's client and converter.
package com.drake.net.request

import com.drake.net.NetConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.lang.reflect.Type

open class BaseRequest(path: String, private val method: String) {
    val okHttpRequest = Request.Builder().url(if (path.startsWith("http")) path else NetConfig.host + path)
    protected open val body: RequestBody? = null

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> execute(type: Type): M {
        NetConfig.requestInterceptor?.interceptor(this)
        NetConfig.okHttpClient.newCall(okHttpRequest.method(method, body).build()).execute().use {
            return NetConfig.converter!!.onConvert<M>(type, it) as M
        }
    }
}

class BodyRequest(path: String) : BaseRequest(path, "POST") {
    override var body: RequestBody? = ByteArray(0).toRequestBody()

    /** The body as a JSON object of these pairs. */
    fun json(vararg pairs: Pair<String, Any?>) {
        body = JSONObject(pairs.toMap()).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
