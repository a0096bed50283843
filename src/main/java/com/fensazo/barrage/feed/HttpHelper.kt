/*
 * Wraps the resources endpoint. All four paging and filter arguments are sent as strings, for
 * example page 2 and limit 20 as "2" and "20", and the result goes straight to the caller's
 * callback.
 */
package com.fensazo.barrage.feed

import com.fensazo.barrage.bean.ResourceBean
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils

object HttpHelper {
    //分页获取后台资源列表（type：1092 背景视频，1103 背景音乐）
    fun getResourceList(page: Int, limit: Int, type: Int, sort: Int, callback: BaseCallback<ListResultBean<ResourceBean>>) {
        val params = hashMapOf("page" to "$page", "limit" to "$limit", "type" to "$type", "sort" to "$sort")
        HttpUtils.getInstance().post("/app/resources.do", params, callback)
    }
}
