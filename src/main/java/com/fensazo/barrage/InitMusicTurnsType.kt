package com.fensazo.barrage

import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.fensazo.barrage.bean.ResourceBean

class InitMusicTurnsType:TypeToken<ListResultBean<ResourceBean>>(){

}
