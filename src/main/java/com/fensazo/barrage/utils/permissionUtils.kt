package com.fensazo.barrage.utils

import android.content.Context
import com.yanzhenjie.permission.AndPermission

// Asks for runtime permissions (AndPermission) and reports the answer to the callback
class permissionUtils {
    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Accepts any permission list, not only storage; the outcome is forwarded to the callback
     * unchanged.
     */
    fun getReadAndWritePermission(context: Context, permissions: Array<String>, callback: Callback) {
        AndPermission.with(context).runtime().permission(*permissions)
            .onGranted { callback.onGranted() }
            .onDenied { callback.onDenied() }
            .start()
    }
}
