package com.fensazo.barrage.widget

import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.fensazo.barrage.bean.ResourceBean

class BoardSettingPopupWindowNotifyHttpMusicAdapterTurnsTypeClosure: TypeToken<ListResultBean<ResourceBean>>() {
}
