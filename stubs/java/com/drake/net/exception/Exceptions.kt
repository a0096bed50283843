// Stand-in for drake Net's exceptions (com.drake.net.exception) that the converter throws and the error handler sorts.
package com.drake.net.exception

import okhttp3.Response

/** The server answered with a business error; [tag] carries its code. */
class ResponseException(val response: Response, message: String?, val tag: Any? = null) : Exception(message)

/** HTTP 4xx: the request was wrong. */
class RequestParamsException(val response: Response, message: String?) : Exception(message)

/** HTTP 5xx or an answer that can't be read. */
class ServerResponseException(val response: Response, message: String?) : Exception(message)
