// Stand-in for drake Net's TipUtils and scopeNetLife (com.drake.net.utils): a toast on the main thread, and a main-thread scope, ended with its owner, whose failures go to NetConfig.errorHandler.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TipUtils {
    fun toast(message: CharSequence?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(NetConfig.app, message, Toast.LENGTH_SHORT).show() }
    }
}

fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): Job {
    val job = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(CoroutineExceptionHandler { _, e ->
        if (NetConfig.debug) Log.e("Net", "request failed", e)
        NetConfig.errorHandler.onError(e)
    }, block = block)
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) job.cancel() })
    return job
}
