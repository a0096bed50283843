package com.fensazo.barrage.fragment

import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.fensazo.barrage.bean.ResourceBean

class HttpMusicAdapterTurnsType : TypeToken<ListResultBean<ResourceBean>>() {}
