/*
 * Holds the SpUtils key names that the screens use to read and write settings, and each value is a
 * key string rather than the stored setting. The keys are declared as var in the companion object,
 * so every reader and writer uses whatever string the key holds when it is called.
 */
package com.fensazo.barrage.utils

class AppConfig {
    companion object {
        //判断是否同意了用户协议
        var IS_CONFIRM_USER_AGREEMENT = "is_confirm_user_agreement"
        //网络背景音乐
        var BOARD_MUSIC_HTTP = "board_music_http"
        //网络背景
        var BOARD_BACKGROUND_HTTP = "board_background_http"
        //本地路径
        var BOARD_LOCALPATH = "board_localPath"
        //字体颜色
        var BOARD_TEXTCOLOR = "board_textcolor"
        //背景颜色
        var BOARD_BACKGROUNDCOLOR = "board_backgroundcolor"
        //网络背景音乐位置
        var BACKGROUNDHTTP_MUSIC_POSITION = "backgroundhttp_music"
        //网络背景位置
        var BACKGROUNDHTTP_VIDEO_POSITION = "backgroundhttp"
        //本地背景位置
        var BACKGROUNDLOCAL_POSITION = "backgroundlocal"
        //字体颜色位置
        var TEXTCOLOR_POSITION = "textColor"
        //字体颜色
        var TEXTCOLOR_STR = "textColor_str"
        //背景颜色位置
        var BACKGROUNDCOLOR_POSITION = "backgroundColor"
        //背景类型
        var BACKGROUND_PATH = "background_path"

        /**
         * Key for the free count that SplashActivity sets to 3 while the user agreement is
         * unconfirmed.
         */
        var FREE_NUMBER = "free_number"

        var BACKGROUND_TEXTCOLOR_POSITION = "background_textcolor_position"
    }

}
