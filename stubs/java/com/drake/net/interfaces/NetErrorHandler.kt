// Stand-in for drake Net's NetErrorHandler (com.drake.net.interfaces): told of every failed request.
package com.drake.net.interfaces

interface NetErrorHandler {
    fun onError(e: Throwable)
}
