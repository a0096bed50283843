/*
 * Performs one-time app setup: initializes MMKV storage, sets BRV's binding model id, initializes
 * Api, and stores the caller's login callback in login.
 */
package com.telnodor.core

import android.content.Context
import com.syvenia.photoeditor.net.Api
import com.drake.brv.utils.BRV
import com.tencent.mmkv.MMKV

object CoreManager{

    @JvmStatic
    var login : ((ctx: Context, source: String) -> Unit)? = null
    @JvmStatic
    fun init(context: Context, loginsuccess: (ctx: Context, source: String) -> Unit){
        // Any exception is printed and swallowed, and login is assigned last, so a failure in an
        // earlier step leaves login null.
        try {
            MMKV.initialize(context)
            BRV.modelId = BR.m
            Api.initialize(context)
            login = loginsuccess
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
}
