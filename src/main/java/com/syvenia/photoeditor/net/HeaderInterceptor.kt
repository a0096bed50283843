/*
 * OkHttp interceptor that acts on POST requests only. It copies the body into a buffer, logs it as
 * text, and forwards a rebuilt request with a Client-AppId header added. Other methods pass
 * through unchanged.
 */
package com.syvenia.photoeditor.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {



        val request = chain.request()

        //打印请求的body
        if (request.method == "POST") {

            // Assumes every POST carries a body; a null body makes this cast throw.
            val requestBody = request.body as RequestBody
            val buffer = Buffer()

            // 把 requetsBody 写入 buffer
            requestBody.writeTo(buffer)

            //获取 contentType
            val contentType = requestBody.contentType()

            // Falls back to UTF-8 when there is no content type or it declares no charset.
            var charset: Charset = StandardCharsets.UTF_8
            if (contentType != null) {
                // 存在报null的情况
                charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            }
            //把请求的body打印到控制台
            val requestBodyStr = buffer.readString(charset)
            Log.e("devtag", "request body :$requestBodyStr")

            //创建请求构建器，添加请求头
            val newBuilder = request.newBuilder()

            // addHeader appends, so any existing Client-AppId value is kept alongside this one.
            newBuilder.addHeader("Client-AppId","123")

            return chain.proceed(newBuilder.build())
        } else {
            //非POST请求，直接执行请求
            return chain.proceed(request)
        }
    }



    /**
     * 加密明文
     *
     * @param data
     * @return
     */
    private fun encryptData(data: String): String {
        // Version 0 is not above 55, so sendData always takes the XTEA path here.
        return Fibonacci.sendData(0, data)
    }
}
