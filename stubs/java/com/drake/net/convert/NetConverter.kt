// Stand-in for drake Net's NetConverter (com.drake.net.convert): turns an OkHttp response into the type a request asks for.
package com.drake.net.convert

import okhttp3.Response
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?
}
