/*
 * Posts the credentials within the context's lifecycle network scope; the context must be a
 * LifecycleOwner or the cast throws.
 */
package com.syvenia.photoeditor.net

import android.content.Context
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import androidx.lifecycle.LifecycleOwner
import com.syvenia.photoeditor.bean.LoginBean

/**
 * 登录: 用户名和密码 POST 到 Api.LOGIN, 返回结果交给 block (主线程, 页面关闭后不再回调)
 */
fun login(context: Context, user: String, password: String, block: (LoginBean) -> Unit) {
    (context as LifecycleOwner).scopeNetLife {
        // await suspends until conversion finishes; if it throws, block is skipped.
        block(Post<LoginBean>(Api.LOGIN) { json("username" to user, "password" to password) }.await())
    }
}
