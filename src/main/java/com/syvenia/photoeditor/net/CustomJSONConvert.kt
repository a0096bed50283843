/*
 * Converts a Net response through three gates, HTTP status, JSON syntax and the body's own code,
 * before handing text to the subclass's parseBody.
 */
package com.syvenia.photoeditor.net

import com.drake.net.convert.NetConverter
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 解析服务器返回的 {code, msg, data}: code 为 Api.SUCCESS 时解析出所需类型
 * (所需类型本身含 data 字段时解析整个返回, 否则只解析 data), 否则抛出对应的异常
 */
abstract class CustomJSONConvert : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val code = response.code
        if (code in 400..499) throw RequestParamsException(response, code.toString())
        if (code >= 500) throw ServerResponseException(response, code.toString())
        // string() consumes the body, so it is read once here and reused below.
        val body = response.body?.string() ?: return null
        val json = try {
            JSONObject(body)
        } catch (e: JSONException) {
            throw ServerResponseException(response, e.message)
        }
        // Compared as text, so a numeric code and the same code in quotes both pass; a missing
        // code gives an empty string and fails.
        if (json.optString(Api.CODE) != Api.SUCCESS.toString()) {
            throw ResponseException(response, json.optString(Api.MSG), json.opt(Api.CODE))
        }
        // For List<Foo> the raw List is inspected, and a type that is no Class gets the whole
        // body; only fields declared on the raw class count, not inherited ones, and an absent
        // data is parsed from the text null.
        val raw = (if (succeed is ParameterizedType) succeed.rawType else succeed) as? Class<*>
        val whole = raw == null || raw.declaredFields.any { it.name == Api.DATA }
        return (if (whole) body else json.opt(Api.DATA)?.toString() ?: "null").parseBody(succeed)
    }

    abstract fun <R> String.parseBody(succeed: Type): R
}
