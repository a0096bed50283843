package com.fensazo.barrage.bean

import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean

/**
 * TypeToken that keeps the ListResultBean<ResourceBean> generic type for Gson.
 */
class ResourceListType:TypeToken<ListResultBean<ResourceBean>>(){

}
