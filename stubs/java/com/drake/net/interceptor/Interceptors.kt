// Stand-in for drake Net's interceptors (com.drake.net.interceptor): RetryInterceptor retries a failed call, RequestInterceptor edits each request.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Tries the call again, up to [retryCount] more times, while it fails on the network. */
class RetryInterceptor(private val retryCount: Int = 3) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tries = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (tries++ >= retryCount) throw e
            }
        }
    }
}

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
