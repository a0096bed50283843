/*
 * Shows the splash screen, prepares local data and then opens MainActivity. onCreate checks the
 * stored agreement flag: if it is unset it shows the agreement dialog and sets the free count to
 * 3; if it is set it calls initData while the "geetol_first_register" flag is true (also its
 * default when missing) and getUpdateInfo otherwise. jumpToNext starts resource caching and an OSS
 * request, then posts a request whose result may update the "isOpen" preference. Every outcome of
 * that post opens MainActivity after 2000 ms and finishes this activity.
 */
package com.fensazo.barrage.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.jaeger.library.StatusBarUtil
import com.fensazo.barrage.MainActivity
import com.fensazo.barrage.R
import com.fensazo.barrage.base.BaseSplashActivity
import com.fensazo.barrage.bean.AuthBean
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.feed.HttpHelper
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.delayed
import okhttp3.Request
import okhttp3.Response

class SplashActivity : BaseSplashActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        //透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null)
        //未同意用户协议时弹出协议对话框
        if (!SpUtils.getInstance().getBoolean(AppConfig.IS_CONFIRM_USER_AGREEMENT, false)){
            showServiceAgreementDialog(this)
            // The count is written each time the dialog is shown, so it goes back to 3 on every
            // launch until the agreement flag is stored as true.
            SpUtils.getInstance().putInt(AppConfig.FREE_NUMBER,3)
        }else{
            val boolean = SpUtils.getInstance().getBoolean("geetol_first_register", true)
            if (boolean){
                initData()
            }else{
                getUpdateInfo()
            }
        }

    }

    override fun jumpToNext() {
        // The caching requests and the OSS call run alongside the post below, and navigation does
        // not wait for them.
        InitResourceData()
        // All callbacks are empty, so the result of this request is never read here.
        HttpUtils.getInstance().getAliOss(object :BaseCallback<ResultBean>(){
            override fun onRequestBefore() {
            }

            override fun onFailure(request: Request?, e: Exception?) {
            }

            override fun onSuccess(response: Response?, t: ResultBean?) {
            }

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {
            }

        })
        val params = HashMap<String,String>()
        params["app"]="8"
        // onFailure, onError and onSuccess all schedule the same delayed navigation, so the splash
        // always moves on once the request finishes.
        HttpUtilsNew.getInstance().post(System.getProperty("server.dev", "http://dev.server.example") + "/ka/re/re/getPs.do",params,object :BaseCallback<AuthBean>(){
            override fun onRequestBefore() {
            }

            override fun onFailure(request: Request?, e: Exception?) {
                delayed(2000){
                    startActivity(Intent(this@SplashActivity,MainActivity::class.java))
                    finish()
                }
            }

            override fun onSuccess(response: Response?, resultBean: AuthBean?) {
                // Only a code of "0" with a non-null openStatus changes "isOpen": "1" stores true
                // and any other value stores false. A missing openStatus keeps whatever value was
                // stored before.
                if (resultBean?.code == "0"){
                    //仅在返回了开放状态时更新
                    if (resultBean?.data?.openStatus != null){
                        if (resultBean?.data?.openStatus == "1"){
                            SpUtils.getInstance().putBoolean("isOpen",true)
                        }else{
                            SpUtils.getInstance().putBoolean("isOpen",false)
                        }
                    }
                }
                delayed(2000){
                    startActivity(Intent(this@SplashActivity,MainActivity::class.java))
                    finish()
                }
            }

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                delayed(2000){
                    startActivity(Intent(this@SplashActivity,MainActivity::class.java))
                    finish()
                }
            }

        },"")


    }

    /**
     * Caches two resource lists as JSON strings in SpUtils. Each list is fetched only while its
     * entry is empty, so once a fetch succeeds, later launches skip that request. Failures and
     * errors store nothing, so the next call tries again.
     */
    fun InitResourceData(){
        Log.e("asfsafa",SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))){
            HttpHelper.getResourceList(1,999,1092,1,object :BaseCallback<ListResultBean<ResourceBean>>(){
                override fun onRequestBefore() {
                }

                override fun onFailure(request: Request?, e: Exception?) {
                }

                override fun onSuccess(response: Response?, t: ListResultBean<ResourceBean>?) {
                    // Gson serializes the whole list bean, and a null t becomes the text null.
                    var json = Gson().toJson(t)
                    SpUtils.getInstance().putString(AppConfig.BOARD_BACKGROUND_HTTP,json)
                }

                override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                }

            })
        }

        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP))){
            // This is the same fetch as the background list above, with a different third argument
            // and a different storage key.
            HttpHelper.getResourceList(1,999,1103,1,object :BaseCallback<ListResultBean<ResourceBean>>(){
                override fun onRequestBefore() {
                }

                override fun onFailure(request: Request?, e: Exception?) {
                }

                override fun onSuccess(response: Response?, t: ListResultBean<ResourceBean>?) {
                    var json = Gson().toJson(t)
                    SpUtils.getInstance().putString(AppConfig.BOARD_MUSIC_HTTP,json)
                }

                override fun onError(response: Response?, errorCode: Int, e: Exception?) {
                }

            })
        }
    }

}
