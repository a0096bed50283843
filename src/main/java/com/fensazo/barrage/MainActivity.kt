/*
 * Shows a line of text scrolling across the screen over a picture, solid color or looping video
 * background, and can record the screen to an MP4 file. The text's speed, size, color,
 * orientation, blinking and pause state are kept in SpUtils under keys such as "Speed",
 * "testSize", "RotationType", "Glint" and "is_Stop". Each control writes its key first and then
 * re-applies it to marqueeAnimator, colorAnim or the sv_marquee layout. Recording runs recording()
 * → startCaptureIntent() → onActivityResult() → newRecorder()/startRecorder(). It ends through
 * stopRecorder(), which is reached from a panel tap, the ACTION_STOP broadcast or the recorder's
 * own onStop callback. The "is_recording" flag, mRecorder and sFile connect those steps.
 */
package com.fensazo.barrage

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaPlayer
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.jaeger.library.StatusBarUtil
import com.fensazo.barrage.base.BaseActivity
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.bean.ResourceListType
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.bean.screen.AudioEncodeConfig
import com.fensazo.barrage.bean.screen.ScreenRecorder
import com.fensazo.barrage.bean.screen.VideoEncodeConfig
import com.fensazo.barrage.databinding.ActivityMainBinding
import com.fensazo.barrage.feed.CommonUtils
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.FileUtils
import com.fensazo.barrage.utils.GlideApp
import com.fensazo.barrage.utils.MusicPlayer
import com.fensazo.barrage.utils.ScreenUtils
import com.fensazo.barrage.utils.UriTool
import com.fensazo.barrage.utils.checkVipOutOffTime
import com.fensazo.barrage.utils.permissionUtils
import com.fensazo.barrage.widget.BoardMorePopupWindow
import com.fensazo.barrage.widget.BoardPopupWindow
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import com.fensazo.barrage.widget.BoardVipPopupWindow
import com.fensazo.barrage.widget.MySettingLinearLayout
import com.zhihu.matisse.Matisse

import java.io.File
import java.lang.reflect.Type
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * Holds all marquee, background, bottom-panel and recording state in mutable fields, so every
 * callback below runs on and changes the same instance.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Animates tv_marquee_text's translationX. It is null until StartAnmin() creates it, so every
     * call through it is null-safe, and it is replaced on each StartAnmin() call. Its end value is
     * recomputed whenever text, size or orientation changes.
     */
    var marqueeAnimator: ObjectAnimator? = null
    /**
     * Raw screen size captured in initView(); in portrait mode (RotationType 1) the marquee
     * container is sized height × width and rotated, so the two values swap roles.
     */
    var screen_width = 0
    var screen_heigth = 0

    /**
     * ARGB values kept as Long; toInt() keeps the low 32 bits, so the colors reach the blink
     * animator as the usual negative Int ARGB form with the same channel bits.
     */
    var RED = 0xFFFF8080
    var BLUE = 0xFF8080FF
    /**
     * The recording confirmation dialog from clickSave(); check_bottom_panel_status() also reads
     * its isShowing state.
     */
    var dialog_lp: Dialog? = null
    /**
     * Non-null only while the blink effect runs; set by StartAnmin_color() and cleared when Glint
     * is switched off.
     */
    var colorAnim: ValueAnimator? = null
    /**
     * Bottom-panel toggle state: check_bottom_panel_status() hides the panel when this is false
     * and shows it when true, then flips it, so true means the panel is currently hidden.
     */
    var flag = false

    /**
     * The only action mStopActionReceiver is registered for, while a recording is running.
     */
    var ACTION_STOP = "net.yrom.screenrecorder.action.STOP"
    /**
     * Non-null from onActivityResult() creating a recorder until stopRecorder(); recording() uses
     * this to choose between stopping and starting.
     */
    var mRecorder: ScreenRecorder? = null
    /**
     * Target file of the current recording; cleared after it is saved or after a recorder error,
     * so a second stop does not save it again.
     */
    var sFile: File? = null
    var mMediaProjectionManager: MediaProjectionManager? = null

    /**
     * Encoder lists filled asynchronously by initVideoAudioSet(); only element 0 of each is used
     * when building encode configs.
     */
    var video_info: Array<MediaCodecInfo>? = null
    var audio_info: Array<MediaCodecInfo>? = null

    /**
     * Kept so that an activity result with request code 1003 can refresh the open "more" popup.
     */
    var pop_board_more: BoardMorePopupWindow? = null
    var pop_board_setting: BoardSettingPopupWindow? = null

    //为 false 时 stopRecorder 不做任何处理
    var canRecording = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("MainActivity11","onCreate")
        setContentView(R.layout.activity_main)
        shipei()
        // Paired with the unregister call in onDestroy(); lets both onGetMessage overloads receive
        // MessageZF and String events on the main thread.
        EventBus.getDefault().register(this)
        //当前界面的状态栏颜色
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)

        checkNews()
    }

        override fun onResume() {
        super.onResume()
            Log.i("MainActivity11","onResume")

            // Re-applies the stored background and restarts music every time the screen returns,
            // because onPause() releases the music player and stops the video.
            initBackground()

        }

        override fun onRestart() {
            super.onRestart()
            Log.i("MainActivity11","onRestart")

        }

        override fun onPause() {
            super.onPause()

            Log.i("MainActivity11","onPause")

            // Stops audio and background video when leaving the screen; initBackground() in
            // onResume() starts them again.
            MusicPlayer.get().release()
            vv_bg_video.stopPlayback()
        }

        override fun onDestroy() {
            super.onDestroy()
            Log.i("MainActivity11","onDestroy")
            EventBus.getDefault().unregister(this)
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which happens when no recording was started; runCatching discards that
            // exception.
            runCatching { unregisterReceiver(mStopActionReceiver) }//startRecorder 注册的
        }

    fun checkNews(){
    }

    //更新界面

    override fun initView() {

        // Starts the asynchronous encoder lookup early, so video_info and audio_info are likely
        // filled by the time the user records; createVideoConfig() depends on video_info.
        initVideoAudioSet()

        // Reads the stored color list (a boardType JSON) and picks the entry at
        // TEXTCOLOR_POSITION, defaulting to index 0, as the initial text color.
        var typeText = Gson().fromJson(
            SpUtils.getInstance().getString(AppConfig.BOARD_TEXTCOLOR),
            boardType::class.java
        )
        tv_marquee_text.setTextColor(Color.parseColor(typeText.names?.get(SpUtils.getInstance().getInt(AppConfig.TEXTCOLOR_POSITION,0))))
        // Text size is 30 × testSize, truncated to a whole number: the default 4.0 gives 120 sp,
        // 0.1 gives 3 sp and 10 gives 300 sp.
        tv_marquee_text.setTextSize(integerFormat().format(30 * SpUtils.getInstance().getFloat("testSize", 4.0f)).toFloat())

        //获取当前的屏幕宽高
        screen_width = ScreenUtils().getWhidth(this)
        screen_heigth = ScreenUtils().getHeigth(this)

        // Rotation() must run before StartAnmin(): it sets the container size and the text's left
        // margin, while marqueeAnimator is still null, so only the layout changes here.
        Rotation()


        StartAnmin()

        // The listeners are registered before the stored text is assigned below, so that
        // assignment already runs the text watcher. The watcher persists the text, copies it into
        // et_marquee_text and recalculates the animation.
        initListener()


        // Needed later by startCaptureIntent() and by the media-projection branch of
        // onActivityResult().
        mMediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        //跑马灯的文字
        tv_marquee_text.text = SpUtils.getInstance().getString("marquee_text", "为你痴  为你狂  为你哐哐撞大墙")
        // Mirrors the displayed text into the edit box; the watcher on tv_marquee_text has already
        // done the same, so both hold the same string.
        et_marquee_text.setText(tv_marquee_text.text.toString())

        // The settings panel reports each control through these callbacks; each one stores its
        // value in SpUtils, then refreshes the matching fragment and the live marquee.
        layout_setting.initView(this, object : MySettingLinearLayout.EventListener() {
            override fun clickPortrait(view: View) {

                // RotationType 1 means the rotated portrait layout and 0 the plain landscape
                // layout; Rotation() reads the value back right away.
                SpUtils.getInstance().putInt("RotationType", 1)
                Rotation()
                layout_setting.fragment_orientation?.updateView()

            }


            override fun clickLandscape(view: View) {

                SpUtils.getInstance().putInt("RotationType", 0)
                Rotation()
                layout_setting.fragment_orientation?.updateView()

            }


            // Lowers the stored speed. At or below 1 it subtracts 0.2 with a floor of 0; above 8
            // it snaps to 8; otherwise it halves. Example: 10 → 8 → 4 → 2 → 1 → 0.8 → … → 0.2 → 0,
            // and at 0 changeSpeed() pauses the animation.
            override fun clickSpeedSubtract(view: View) {
                // Any speed change clears the paused state that clickStop() set.
                SpUtils.getInstance().putBoolean("is_Stop", false)
                if (SpUtils.getInstance().getFloat("Speed", 4.0f) > 0) {
                    if (SpUtils.getInstance().getFloat("Speed", 4.0f) <= 1) {
                        SpUtils.getInstance().putFloat(
                            "Speed",
                            oneDecimalFormat().format((SpUtils.getInstance().getFloat("Speed", 4.0f) - 0.2))
                                .toFloat()
                        )
                        if (SpUtils.getInstance().getFloat("Speed", 4.0f) <= 0) {
                            SpUtils.getInstance().putFloat("Speed", 0f)
                        }
                    } else {
                        if (SpUtils.getInstance().getFloat("Speed", 4.0f) > 1) {
                            if (SpUtils.getInstance().getFloat("Speed", 4.0f) > 8) {
                                SpUtils.getInstance().putFloat("Speed", 8f)

                            } else {
                                SpUtils.getInstance().putFloat(
                                    "Speed",
                                    oneDecimalFormat().format(SpUtils.getInstance().getFloat("Speed", 4.0f) / 2)
                                        .toFloat()
                                )
                            }

                        }
                    }
                } else {
                    SpUtils.getInstance().putFloat("Speed", 0f)

                }
                // The fragment is refreshed before changeSpeed() so the shown number and the
                // animation both follow the value just stored.
                layout_setting.fragment_speed?.updateView()
                changeSpeed()
            }


            override fun clickSpeedAdd(view: View) {
                SpUtils.getInstance().putBoolean("is_Stop", false)
                // A speed of 0 had paused the animator in changeSpeed(), so raising it from 0
                // resumes movement.
                if (SpUtils.getInstance().getFloat("Speed", 4.0f) == 0f) {
                    marqueeAnimator?.resume()
                }

                // Raises the speed. Below 1 it adds 0.2; from 1 it doubles and caps at 10.
                // Example: 0 → 0.2 → … → 1 → 2 → 4 → 8 → 10.
                if (SpUtils.getInstance().getFloat("Speed", 4.0f) < 10) {
                    if (SpUtils.getInstance().getFloat("Speed", 4.0f) < 1) {
                        SpUtils.getInstance().putFloat(
                            "Speed",
                            oneDecimalFormat().format((SpUtils.getInstance().getFloat("Speed", 4.0f) + 0.2))
                                .toFloat()
                        )
                    } else if (SpUtils.getInstance().getFloat("Speed", 4.0f) >= 1) {
                        SpUtils.getInstance().putFloat(
                            "Speed",
                            oneDecimalFormat().format(SpUtils.getInstance().getFloat("Speed", 4.0f) * 2)
                                .toFloat()
                        )
                        if (SpUtils.getInstance().getFloat("Speed", 4.0f) >= 10) {
                            SpUtils.getInstance().putFloat("Speed", 10f)
                        }
                    }
                } else {
                    SpUtils.getInstance().putFloat("Speed", 10f)
                }

                layout_setting.fragment_speed?.updateView()

                changeSpeed()
            }


            override fun clickStop(view: View) {
                // Toggles the pause flag, then updates the button label, color and selected state
                // and pauses or resumes the animator to match.
                SpUtils.getInstance().putBoolean("is_Stop", !SpUtils.getInstance().getBoolean("is_Stop",false))
                if (SpUtils.getInstance().getBoolean("is_Stop",false)) {
                    (view as TextView).setTextColor(Color.parseColor("#A038FB"))
                    view.text = "开始"
                } else {
                    (view as TextView).setTextColor(resources.getColor(R.color.white))
                    view.text = "暂停"
                }
                (view as TextView).setSelected(SpUtils.getInstance().getBoolean("is_Stop",false))

                if (SpUtils.getInstance().getBoolean("is_Stop",false)) {
                    //暂停暂停动画
                    marqueeAnimator?.pause()
                } else {
                    marqueeAnimator?.resume()
                }

            }


            // Same stepping as the speed buttons, applied to "testSize" with a floor of 0.1: 4 → 2
            // → 1 → 0.8 → … → 0.2, then the next step goes below 0.1 and is clamped to 0.1. The
            // new size then goes to change_texSize() as 30 × testSize.
            override fun clickTextDecrease(view: View) {

                //TODO 减小字体大小

                if (SpUtils.getInstance().getFloat("testSize", 4.0f) > 0.1f) {
                    if (SpUtils.getInstance().getFloat("testSize", 4.0f) <= 1) {
                        SpUtils.getInstance().putFloat(
                            "testSize",
                            oneDecimalFormat().format((SpUtils.getInstance().getFloat("testSize", 4.0f) - 0.2))
                                .toFloat()
                        )
                        if (SpUtils.getInstance().getFloat("testSize", 4.0f) <= 0.1) {
                            SpUtils.getInstance().putFloat("testSize", 0.1f)
                        }
                    } else {
                        if (SpUtils.getInstance().getFloat("testSize", 4.0f) > 1) {
                            if (SpUtils.getInstance().getFloat("testSize", 4.0f) > 8) {
                                SpUtils.getInstance().putFloat("testSize", 8f)
                            } else {
                                SpUtils.getInstance().putFloat(
                                    "testSize",
                                    oneDecimalFormat().format(SpUtils.getInstance().getFloat("testSize", 4.0f) / 2)
                                        .toFloat()
                                )
                            }
                        }
                    }
                } else {
                    SpUtils.getInstance().putFloat("testSize", 0.1f)
                }

                layout_setting.fragment_textsize?.updateView()
                change_texSize(integerFormat().format(30 * SpUtils.getInstance().getFloat("testSize", 4.0f)).toFloat())
                // In portrait mode a size of exactly 10 shifts the rotated container 100 px right
                // of its centered x; any other size restores the centered position.
                if (SpUtils.getInstance().getInt("RotationType", 1) == 1) {
                    if (SpUtils.getInstance().getFloat("testSize", 4.0f) == 10f) {
                        sv_marquee.x =
                            ((screen_width - screen_heigth) / 2).toFloat() + 100
                    } else {
                        sv_marquee.x = ((screen_width - screen_heigth) / 2).toFloat()
                    }
                }
            }


            // Mirror of clickTextDecrease(): below 1 it adds 0.2, from 1 it doubles, capped at 10
            // (4 → 8 → 10), and then it repositions the portrait container the same way.
            override fun clickTextMagnify(view: View) {

                //TODO 加大字体大小
                if (SpUtils.getInstance().getFloat("testSize", 4.0f) < 10) {
                    if (SpUtils.getInstance().getFloat("testSize", 4.0f) < 1) {
                        SpUtils.getInstance().putFloat(
                            "testSize",
                            oneDecimalFormat().format((SpUtils.getInstance().getFloat("testSize", 4.0f) + 0.2))
                                .toFloat()
                        )
                    } else if (SpUtils.getInstance().getFloat("testSize", 4.0f) >= 1) {
                        SpUtils.getInstance().putFloat(
                            "testSize",
                            oneDecimalFormat().format(SpUtils.getInstance().getFloat("testSize", 4.0f) * 2)
                                .toFloat()
                        )
                        if (SpUtils.getInstance().getFloat("testSize", 4.0f) >= 10) {
                            SpUtils.getInstance().putFloat("testSize", 10f)
                        }
                    }
                } else {
                    SpUtils.getInstance().putFloat("testSize", 10f)
                }
                layout_setting.fragment_textsize?.updateView()
                change_texSize(integerFormat().format(30 * SpUtils.getInstance().getFloat("testSize", 4.0f)).toFloat())
                if (SpUtils.getInstance().getInt("RotationType", 1) == 1) {
                    if (SpUtils.getInstance().getFloat("testSize", 4.0f) == 10f) {
                        sv_marquee.x =
                            ((screen_width - screen_heigth) / 2).toFloat() + 100
                    } else {
                        sv_marquee.x = ((screen_width - screen_heigth) / 2).toFloat()
                    }
                }
            }


            override fun clickTextGlint(view: View) {

                // Toggles blinking. Switching it off cancels colorAnim and sets the text to white,
                // not to the color chosen earlier.
                SpUtils.getInstance().putBoolean("Glint", !SpUtils.getInstance().getBoolean("Glint",false))
                if (SpUtils.getInstance().getBoolean("Glint",false)) {
                    StartAnmin_color()
                } else {
                    colorAnim?.cancel()//文字闪烁动画取消
                    colorAnim = null
                    tv_marquee_text.setTextColor(view.context.resources.getColor(R.color.white))

                }
                if (SpUtils.getInstance().getBoolean("Glint",false)){
                    (view as TextView).setTextColor(Color.parseColor("#A038FB"))
                    view.setBackground(resources.getDrawable(R.drawable.bg_dialog_bt_bai_shan))
                }else{
                    (view as TextView).setTextColor(resources.getColor(R.color.white))
                    view.setBackground(resources.getDrawable(R.drawable.btn_kon_shape_10_shan))
                }

            }

            // Changes only the view's color; nothing is written to SpUtils here.
            override fun changeTextColor(textcolor: String) {
                //TODO 改变字体 颜色
                tv_marquee_text.setTextColor(Color.parseColor(textcolor))
            }

            // Stores the color string as BACKGROUND_PATH; initBackground() later reaches its final
            // branch for such a value and parses it with Color.parseColor.
            override fun changeBackgroundColor(textcolor: String) {
//TODO 改变背景颜色
                SpUtils.getInstance().putString(AppConfig.BACKGROUND_PATH, textcolor)

                iv_bg_pic.setVisibility(View.VISIBLE)
                vv_bg_video.setVisibility(View.GONE)
                iv_bg_pic.setBackgroundColor(Color.parseColor(textcolor))
                iv_bg_pic.setColorFilter(Color.parseColor(textcolor))
            }

            // Resets the image view to black, stores the path, and picks the view by substring. A
            // path containing "jpg" or "png" is loaded as a picture, and one containing "mp4" or
            // "avi" is played as video, the same rule initBackground() uses. Other paths are
            // stored but leave both views as they were.
            override fun changeBackgroundLocal(path: String) {
//TODO 改变背景URL
                iv_bg_pic.setBackgroundColor(Color.parseColor("#ff000000"))
                iv_bg_pic.setColorFilter(Color.parseColor("#ff000000"))
                // Makes the chosen video loop once prepared, so the playback below repeats.
                vv_bg_video.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer?) {
                        mp?.isLooping = true
                    }
                })
                SpUtils.getInstance().putString(AppConfig.BACKGROUND_PATH, path)
                if (path.contains("jpg") || path.contains("png")) {

                    iv_bg_pic.setVisibility(View.VISIBLE)
                    vv_bg_video.setVisibility(View.GONE)
                    iv_bg_pic.clearColorFilter()

                    GlideApp.with(this@MainActivity).load(path).centerCrop().apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(20)
                        )
                    ).into(iv_bg_pic)
                } else if (path.contains("mp4") || path.contains("avi")) {
                    iv_bg_pic.setVisibility(View.GONE)
                    vv_bg_video.setVisibility(View.VISIBLE)
                    vv_bg_video.setVideoPath(path)
                    vv_bg_video.start()
                }

            }

            override fun deleteLocal(path: String) {
                //TODO 删除本地视频
            }

            // Recording is offered only while the bottom panel is hidden. The dialog cannot be
            // cancelled by tapping outside; its confirm button dismisses it and calls recording(),
            // which asks for permission and screen-capture consent.
            override fun clickSave(view: View) {

                //TODO 点击保存 弹出
                if (ll_bottom_panel.visibility == View.VISIBLE) {
                    return
                }
                var builder = androidx.appcompat.app.AlertDialog.Builder(this@MainActivity)

                builder.setMessage("点击确定,开始录制,\n" + "点击屏幕,结束录制。")
                builder.setCancelable(false)
                builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog_lp?.dismiss()
                    }
                })
                builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog_lp?.dismiss()
                        recording()
                    }
                })
                dialog_lp = builder.create()
                dialog_lp!!.show()
                // Hides the settings layout at the same time, so it is not captured in the
                // recording.
                if (layout_setting.visibility == View.VISIBLE) {
                    layout_setting.startAnimation(
                        AnimationUtils.loadAnimation(
                            this@MainActivity,
                            R.anim.fade_in
                        )
                    )
                    layout_setting.visibility = View.GONE
                }
            }

            // Closes the settings view through the shared toggle, which also hides it if it is
            // showing.
            override fun close(view: View) {
                //TODO 关闭当前控制视图
                check_bottom_panel_status()

            }


            override fun ondismiss() {
            }

        })
    }

    /**
     * Wires the bottom-panel buttons, the send actions, the text watcher and the keyboard-aware
     * scrolling; initView() calls it before the stored text is assigned.
     */
    fun initListener() {


        ll_marquee_panel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // A tap on the marquee area first closes the keyboard, then toggles the bottom
                // panel or stops a running recording through check_bottom_panel_status().
                if (isSoftShowing()) {
                    hideKeyboard()
                }

                check_bottom_panel_status()

            }
        })


        // Handles only the keyboard's Send action. When checkVipOutOffTime() is true and
        // FREE_NUMBER is at or below 0, sending is refused and the VIP popup is shown. Returning
        // false lets the editor carry on with its default handling.
        et_marquee_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    //未登录和会员到期的用户
                    if (DataSaveUtils.getInstance().getUpdate().checkVipOutOffTime()&&( SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER) <=0 )){
                        ToastUtils.showLongToast("免费次数已用完，开通会员畅享所有功能")
                        showVip(v!!)
                        return false
                    }

                    // Each allowed send by such a user uses up one free use. Example: FREE_NUMBER
                    // 1 → the text is still applied, the count becomes 0 and the VIP popup opens;
                    // the next send is refused.
                    if (DataSaveUtils.getInstance().getUpdate().checkVipOutOffTime() ) {
                        SpUtils.getInstance().putInt(
                            AppConfig.FREE_NUMBER,
                            SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER) - 1)
                        if (SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER)  <=0 ){
                            ToastUtils.showLongToast("免费次数已用完")
                            showVip(v!!)
                        }else{
                            ToastUtils.showLongToast("剩余免费次数:${SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER)}")
                        }

                    }


                    // Setting the text runs the watcher, which stores it and recalculates the
                    // animation.
                    tv_marquee_text.setText(et_marquee_text.text.toString())
                }
                return false
            }
        })

        // Same free-use gate and counter as the keyboard Send action, triggered by the send
        // button.
        tv_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                //未登录和会员到期的用户
                if (DataSaveUtils.getInstance().getUpdate().checkVipOutOffTime()&&( SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER) <=0 )){
                    ToastUtils.showLongToast("免费次数已用完，开通会员畅享所有功能")
                    showVip(v!!)
                    return
                }


                // Decrements before checking, so the send that reaches 0 still goes through and
                // only later sends are blocked.
                if (DataSaveUtils.getInstance().getUpdate().checkVipOutOffTime()  ) {
                    SpUtils.getInstance().putInt(
                        AppConfig.FREE_NUMBER,
                        SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER) - 1)
                    if (SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER)  <=0 ){
                        ToastUtils.showLongToast("免费次数已用完")
                        showVip(v!!)
                    }else{
                        ToastUtils.showLongToast("剩余免费次数:${SpUtils.getInstance().getInt(AppConfig.FREE_NUMBER)}")
                    }

                }

                tv_marquee_text.setText(et_marquee_text.text.toString())
            }
        })

        // Opens the board chooser popup, hides the bottom panel directly and sets flag to true, so
        // the next toggle shows the panel again.
        tv_marquee_use.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (isSoftShowing()) {
                    hideKeyboard()
                }
                BoardPopupWindow(
                    this@MainActivity,
                    PopBoardDismissListener(this@MainActivity, v), v
                ).showAtLocation(
                    v, Gravity.BOTTOM, 0, 0
                )
                ll_bottom_panel.startAnimation(
                    AnimationUtils.loadAnimation(
                        v?.context,
                        R.anim.fade_in
                    )
                )
                ll_bottom_panel.visibility = View.GONE
                // Keeps flag in step with the panel having just been hidden without going through
                // check_bottom_panel_status().
                flag = true
            }

        })

        // The popup is stored in pop_board_more so a result with request code 1003 can refresh it.
        tv_marquee_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pop_board_more = BoardMorePopupWindow(
                    this@MainActivity, RecordingMoreListener(this@MainActivity)
                )
                pop_board_more?.showAtLocation(v, Gravity.BOTTOM, 0, 0)

                check_bottom_panel_status()
            }
        })

        // check_bottom_panel_status() runs first because it hides layout_setting when visible; the
        // settings layout is then shown afterwards.
        iv_setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                check_bottom_panel_status()

                layout_setting.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@MainActivity,
                        R.anim.fade_out
                    )
                )
                layout_setting.setVisibility(View.VISIBLE)
            }
        })


        //编辑文字监听
        tv_marquee_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Runs on every change to the displayed text, including the initial assignment in
            // initView().
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

                // The end value is minus the travel span and minus the text width, so the text
                // leaves fully. Landscape example: width 1920 and text width 600 px give -2520.
                marqueeAnimator?.setFloatValues(-(if (SpUtils.getInstance().getInt("RotationType", 1) == 0) screen_width else screen_heigth).toFloat() - getWhidth_view())
                // Copies the text into the edit box, a different view, so this watcher is not
                // triggered again.
                et_marquee_text.setText(tv_marquee_text.text.toString())

                SpUtils.getInstance()
                    .putString("marquee_text", tv_marquee_text.text.toString())
                // Text length affects duration in changeSpeed(), so every edit re-times the
                // animation.
                changeSpeed()
            }


            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Opens the VIP popup and toggles the bottom panel, the same steps as showVip().
        tv_vip.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var pp =  BoardVipPopupWindow(
                    this@MainActivity, BoardVipDismissListener(this@MainActivity), v!!
                )
                pp.showAtLocation(v, Gravity.BOTTOM, 0, 0)
                check_bottom_panel_status()
            }
        })

        // Treats the keyboard as open when the hidden part of the root view is more than a quarter
        // of its height. Example: root 2400 and visible bottom 1500 give 900 > 600. The panel is
        // then scrolled up by CommonUtils.getMainHeigth(); otherwise the scroll is reset to 0.
        et_marquee_text.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    fl_all_panel.getWindowVisibleDisplayFrame(r)
                    // r.bottom is the lowest visible pixel of the window, so this difference is
                    // the height covered at the bottom.
                    val heightDiff: Int = fl_all_panel.getRootView().getHeight() - r.bottom
                    if (heightDiff > fl_all_panel.getRootView().height / 4) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            val decorView = window.decorView
                            val uiOptions =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                        View.SYSTEM_UI_FLAG_FULLSCREEN
                            decorView.setSystemUiVisibility(uiOptions)
                        }
                        // A zero offset leaves the scroll position unchanged, while the immersive
                        // flags above have still been re-applied.
                        if (CommonUtils.getMainHeigth(ll_bottom_panel,r) == 0){
                            return
                        }
                        fl_all_panel.scrollTo(0, CommonUtils.getMainHeigth(ll_bottom_panel,r))
                    } else {
                        fl_all_panel.scrollTo(0, 0)
                    }
                }
            })
        // Returning false never consumes a touch, so taps still reach the views beneath.
        sv_marquee.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })

    }

    //文字闪烁
    fun StartAnmin_color() {

        // Animates the TextView's int "textColor" property from RED to BLUE; ArgbEvaluator
        // interpolates each color channel separately, not the raw int.
        colorAnim = ObjectAnimator.ofInt(tv_marquee_text, "textColor", RED.toInt(), BLUE.toInt())
        colorAnim!!.setDuration(500)
        colorAnim!!.setEvaluator(ArgbEvaluator())
        // An endless reverse repeat gives 500 ms toward blue and 500 ms back, a 1 s cycle, until
        // colorAnim is cancelled.
        colorAnim!!.repeatCount = ValueAnimator.INFINITE
        colorAnim!!.repeatMode = ValueAnimator.REVERSE
        colorAnim!!.start()
    }

    /**
     * Restores the background from BACKGROUND_PATH. When nothing is stored, the default is a
     * raw-resource URI for R.raw.video_bg.
     */
    fun initBackground() {

        var bgPath: String? = SpUtils.getInstance().getString(
            AppConfig.BACKGROUND_PATH,
            "android.resource://com.hz.jy.pmd/" + R.raw.video_bg
        )
        // Picture paths are recognized by substring; the color filter left by a color background
        // is cleared first so the image is not tinted.
        if (bgPath!!.contains("jpg") || bgPath!!.contains("png")) {
            iv_bg_pic.setVisibility(View.VISIBLE)
            vv_bg_video.setVisibility(View.GONE)
            iv_bg_pic.clearColorFilter()
            GlideApp.with(this).load(bgPath).centerCrop().apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(20)
                )
            ).into(iv_bg_pic)
        } else if (bgPath!!.contains("mp4") || bgPath!!.contains("avi")) {
            iv_bg_pic.setVisibility(View.GONE)
            vv_bg_video.setVisibility(View.VISIBLE)

            // Returns early when the video is already playing, so it does not restart. This return
            // also skips initmusic() at the end.
            if (vv_bg_video.isPlaying) {
                return
            }
            vv_bg_video.setVideoPath(bgPath)
            // Restarts playback when the video ends.
            vv_bg_video.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // 重新放
                    //如果不设置这个的话，一播放完会问题
                    vv_bg_video.start()
                }
            })
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            vv_bg_video.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    return true
                }
            })
            // Makes the player loop once prepared; initmusic() may later replace this prepared
            // listener.
            vv_bg_video.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    mp?.isLooping = true
                }
            })
            vv_bg_video.start()

        } else {
            // A stored path containing "resource" replays the bundled default video; like the
            // branch above, it returns early when the video is already playing.
            if (bgPath!!.contains("resource")) {
                iv_bg_pic.setVisibility(View.GONE)
                vv_bg_video.setVisibility(View.VISIBLE)
                if (vv_bg_video.isPlaying) {
                    return
                }
                vv_bg_video.setVideoURI(Uri.parse("android.resource://com.hz.jy.pmd/" + R.raw.video_bg))
                vv_bg_video.setOnCompletionListener(object :
                    MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        // 重新放
                        //如果不设置这个的话，一播放完会问题
                        vv_bg_video.start()
                    }
                })

                vv_bg_video.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        return true
                    }
                })
                vv_bg_video.start()
            } else {
                // Any other stored value is taken as a color string, for example one saved by
                // changeBackgroundColor().
                iv_bg_pic.setVisibility(View.VISIBLE)
                vv_bg_video.setVisibility(View.GONE)
                iv_bg_pic.setBackgroundColor(Color.parseColor(bgPath))
                iv_bg_pic.setColorFilter(Color.parseColor(bgPath))
            }
        }

        // Music starts only when no early return above fired.
        initmusic()
    }
    /**
     * Plays the selected entry of the resource list stored as JSON under BOARD_MUSIC_HTTP. The
     * entry's index is BACKGROUNDHTTP_MUSIC_POSITION, default 0, and nothing happens when no list
     * is stored.
     */
    fun initmusic(){
        var httpMusicPosition = SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION,0)
        var typeTextlocal = SpUtils.getInstance().getString(
            AppConfig.BOARD_MUSIC_HTTP
        )
        //判断http
        if (!Utils.isEmpty(typeTextlocal)) {
            val type: Type = ResourceListType().type
            // ResourceListType supplies the generic ListResultBean<ResourceBean> type, because
            // Gson cannot infer generic element types from a plain class.
            var itemsHistory = Gson().fromJson<ListResultBean<ResourceBean>>(typeTextlocal, type)?.items
            //播放本地组件内的轮播音乐
            itemsHistory?.get(httpMusicPosition)?.local_url?.let { MusicPlayer.get().play(it, this@MainActivity) }

            // When a music file exists, the background video gets a prepared listener that mutes
            // it so only the music is heard. That listener replaces the one set in
            // initBackground(), so from then on only the completion listener restarts the video.
            if (!Utils.isEmpty(itemsHistory?.get(httpMusicPosition)?.local_url)){
                //进行监听设置 方法
                vv_bg_video.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer?) {
                        mp?.setVolume(0f, 0f)
                    }
                })
            }
        }

    }

    /**
     * The one toggle shared by the panel taps and buttons. It first closes the settings layout if
     * it is open. A running recording is stopped through recording() and the panel is left
     * unchanged. Otherwise flag decides whether the panel is hidden (false) or shown (true), and
     * is then inverted.
     */
    fun check_bottom_panel_status() {
        if (layout_setting.visibility == View.VISIBLE) {
            layout_setting.visibility = View.GONE
            layout_setting.startAnimation(
                AnimationUtils.loadAnimation(
                    this@MainActivity,
                    R.anim.fade_in
                )
            )
        }
        // This is how "tap the screen to end recording" works: any tap that reaches this toggle
        // during a recording stops it.
        if (SpUtils.getInstance().getBoolean("is_recording",false)) {
            recording()
            return
        }
        // While the confirmation dialog is still showing, a false flag leaves the panel untouched.
        if (dialog_lp != null) {
            if (dialog_lp!!.isShowing) {
                if (!flag) {
                    return
                }
                ll_bottom_panel.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@MainActivity,
                        R.anim.fade_out
                    )
                )
                ll_bottom_panel.setVisibility(View.VISIBLE)
                flag = !flag
            }
        }
        // Example: flag false → the panel becomes GONE and flag becomes true; the next call shows
        // it again and flag returns to false.
        if (!flag) {
            ll_bottom_panel.startAnimation(
                AnimationUtils.loadAnimation(
                    this@MainActivity,
                    R.anim.fade_in
                )
            )
            ll_bottom_panel.setVisibility(View.GONE)
        } else {
            ll_bottom_panel.startAnimation(
                AnimationUtils.loadAnimation(
                    this@MainActivity,
                    R.anim.fade_out
                )
            )
            ll_bottom_panel.setVisibility(View.VISIBLE)
        }
        flag = !flag
    }


    /**
     * 此方法控制跑马灯的
     */
    fun StartAnmin() {

        // Pauses the old animator before replacing it; it would otherwise keep updating the same
        // view.
        marqueeAnimator?.pause()
        // With a single value the animator starts from the view's current translationX. Together
        // with the left margin of one screen length set in Rotation(), the text enters from the
        // right edge and ends past the left edge.
        if (SpUtils.getInstance().getInt("RotationType", 1) == 0) {
            marqueeAnimator = ObjectAnimator.ofFloat(
                tv_marquee_text, "translationX",
                -screen_width.toFloat() - getWhidth_view()
            )
        } else {
            marqueeAnimator = ObjectAnimator.ofFloat(
                tv_marquee_text, "translationX",
                -screen_heigth.toFloat() - getWhidth_view()
            )
        }

        // A stored speed of 0 is reset to 4 here, because 10000 / 0f would give an infinite
        // duration.
        if (SpUtils.getInstance().getFloat("Speed", 4.0f) == 0f) {
            SpUtils.getInstance().putFloat("Speed", 4.0f)
        }
        // Duration is 10000 / Speed, truncated: speed 4 gives 2500 ms per pass, 10 gives 1000 ms
        // and 0.2 gives 50000 ms.
        marqueeAnimator?.setDuration(integerFormat().format((10000 / SpUtils.getInstance().getFloat("Speed", 4.0f))).toLong())
        marqueeAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        marqueeAnimator?.setInterpolator(LinearInterpolator())
        marqueeAnimator?.start()
        // A new marquee start also restarts blinking when Glint is on.
        if (SpUtils.getInstance().getBoolean("Glint",false)) {
            StartAnmin_color()
        }

    }

    /**
     * Does nothing before StartAnmin() has created the animator. A speed of 0 pauses it; otherwise
     * the duration is recomputed and the animator resumed.
     */
    fun changeSpeed() {
        if (marqueeAnimator != null) {
            // Pausing keeps the current position, so raising the speed later resumes from the same
            // spot.
            if (SpUtils.getInstance().getFloat("Speed", 4.0f) == 0f) {
                marqueeAnimator?.pause()
            } else if ((tv_marquee_text.text.toString().length) > 10) {
                // Longer text gets a longer pass: 15000 / Speed × (length / 10), using integer
                // division. Example: speed 4 with 25 characters gives 3750 × 2 = 7500 ms; 15
                // characters give 3750 ms, the same as short text.
                marqueeAnimator?.setDuration(
                    integerFormat().format(
                        (15000 / SpUtils.getInstance().getFloat("Speed", 4.0f)) * (tv_marquee_text.text.toString().length / 10)
                    )
                        .toLong()
                )
                marqueeAnimator?.resume()
            } else {
                marqueeAnimator?.setDuration(integerFormat().format((15000 / SpUtils.getInstance().getFloat("Speed", 4.0f))).toLong())
                marqueeAnimator?.resume()
            }
        }


    }

    /**
     * The new size is set before measuring, so getWhidth_view() reads the updated paint and the
     * end value covers the larger or smaller text.
     */
    fun change_texSize(size: Float) {
        tv_marquee_text.setTextSize(size)
        // The same end-value formula the text watcher uses, based on the current orientation.
        marqueeAnimator?.setFloatValues(-(if (SpUtils.getInstance().getInt("RotationType", 1) == 0) screen_width else screen_heigth).toFloat() - getWhidth_view())
    }

    //返回绘制内容的宽度
    fun getWhidth_view(): Int {
        // Paint.getTextBounds returns the tight pixel bounds of the drawn glyphs for the current
        // text size; empty text gives width 0.
        var rect = Rect()
        var paint = tv_marquee_text.paint
        paint.getTextBounds(
            tv_marquee_text.text.toString(),
            0,
            tv_marquee_text.text.toString().length,
            rect
        )
        // Only the width is used; it extends how far past the left edge the animation runs.
        return rect.width()
    }


    /**
     * 衡屏竖屏
     */
    fun Rotation() {
        // Landscape: the container fills the screen without rotation, and a left margin of
        // screen_width puts the text's resting place just off the right edge.
        if (SpUtils.getInstance().getInt("RotationType", 1) == 0) {
            sv_marquee.layoutParams = FrameLayout.LayoutParams(
                screen_width, screen_heigth
            )
            sv_marquee.y = 0f
            sv_marquee.x = 0f
            sv_marquee.rotation = 0f
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.leftMargin = screen_width
            tv_marquee_text.layoutParams = lp
            marqueeAnimator?.setFloatValues(-screen_width.toFloat() - getWhidth_view())
        } else {
            // Portrait: the container is sized height × width and then rotated 90° about its
            // center. It is offset so that center lands on the screen's center.
            sv_marquee.layoutParams = FrameLayout.LayoutParams(
                screen_heigth, screen_width
            )
            // Example with width 1080 and height 2340: y = 630 and x = -630, so the 2340 × 1080
            // container is centered at (540, 1170) and covers the screen after rotation.
            sv_marquee.y = ((screen_heigth - screen_width) / 2).toFloat()
            if (SpUtils.getInstance().getFloat("testSize", 4.0f) == 10f) {
                sv_marquee.x =
                    ((screen_width - screen_heigth) / 2).toFloat() + 100
            } else {
                sv_marquee.x = ((screen_width - screen_heigth) / 2).toFloat()
            }
            // Rotation is applied after sizing and offsetting, so it turns about the container's
            // center.
            sv_marquee.rotation = 90f
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.leftMargin = screen_heigth
            tv_marquee_text.layoutParams = lp
            marqueeAnimator?.setFloatValues(-screen_heigth.toFloat() - getWhidth_view())
        }
    }

    /**
     * Starts the bundled default video, like the "resource" branch of initBackground(), without
     * the prepared listener; it returns if a video is already playing.
     */
    fun playVido() {
        if (vv_bg_video.isPlaying) {
            return
        }
        vv_bg_video.setVideoURI(Uri.parse("android.resource://com.hz.jy.pmd/" + R.raw.video_bg))
        vv_bg_video.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                // 重新放
                //如果不设置这个的话，一播放完会问题
                vv_bg_video.start()
            }
        })

        vv_bg_video.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                return true
            }
        })
        vv_bg_video.start()
    }

    /**
     * A new formatter each call; "#.#" with RoundingMode.DOWN truncates to one decimal and drops a
     * trailing zero, so 2.56 gives "2.5" and 2.0 gives "2".
     */
    fun oneDecimalFormat(): DecimalFormat {    //格式化
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.DOWN
        return df
    }

    /**
     * Truncates to an integer string, so 2500.9 gives "2500"; callers parse it back to Float or
     * Long.
     */
    fun integerFormat(): DecimalFormat {    //格式化
        val df = DecimalFormat("#")
        df.roundingMode = RoundingMode.DOWN
        return df
    }


    /**
     * Handles three kinds of results: media chosen with Matisse, screen-capture consent, and the
     * "more" popup's request 1003. Cancelled results and results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //TODO 各种录制回调

        super.onActivityResult(requestCode, resultCode, data)

        // Requires both RESULT_OK and non-null data, so a refused capture consent leaves no
        // recorder and no file.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == BoardSettingPopupWindow.REQUEST_CODE_IMG) {
                // Every selected image or video is converted to a file path and added to the
                // stored local list by savePath().
                for (uri in Matisse.obtainResult(data)) {
                    val path: String = UriTool.getFilePathByUri(this, uri)!!
                    savePath(path)
                    // 路径
                }
            } else if (requestCode == BoardSettingPopupWindow.REQUEST_CODE_VIDEO) {
                for (uri in Matisse.obtainResult(data)) {
                    val path: String = UriTool.getFilePathByUri(this, uri)!!
                    savePath(path)
                    // 路径
                }
            } else if (requestCode == REQUEST_MEDIA_PROJECTION) {
                // The consent data can be turned into a MediaProjection only once, here, and it is
                // then handed to the recorder.
                val mediaProjection: MediaProjection? =
                    mMediaProjectionManager?.getMediaProjection(resultCode, data)

                if (mediaProjection == null) {
                    return
                }
                val vc = createVideoConfig()
                val ac = createAudioConfig()
                // A null video config would leave the projection unused, so it is stopped before
                // returning.
                if (vc == null) {
                    mediaProjection.stop()
                    return
                }
                // Recordings go into a "Board" folder on external storage, created on first use.
                val dir = File(SCREEN_LUPINGRJ_VIDEO_PATH)
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        cancelRecorder()
                        return
                    }
                }
                // File names are "S_video" plus a 14-digit yyyyMMddHHmmss timestamp plus ".mp4",
                // so recordings made in different seconds never overwrite each other.
                val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                val filename: String =
                    "S_video" + format.format(Date()) + ".mp4"
                sFile = File(dir, filename)
                mRecorder = newRecorder(mediaProjection, vc, ac, sFile!!)
                // The recorder is created before the permission check. When permission is missing,
                // cancelRecorder() finds mRecorder set, shows a toast and stops it.
                if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    canRecording = true
                    startRecorder()
                } else {
                    cancelRecorder()
                }
            } else if (requestCode == 1003) {

                // The only effect of request code 1003 is refreshing the "more" popup.
                pop_board_more?.updateView()
            }


        }
    }


    /**
     * Starts the recorder and sets "is_recording"; from then on check_bottom_panel_status() treats
     * a panel tap as a stop request. The stop receiver is registered here and unregistered only in
     * onDestroy().
     */
    fun startRecorder() {
        if (mRecorder == null) return
        mRecorder!!.start()
        // The flag is set after start(); stopRecorder() clears it again.
        SpUtils.getInstance().putBoolean("is_recording",true)
        registerReceiver(mStopActionReceiver, IntentFilter(ACTION_STOP))
    }

    /**
     * Receives ACTION_STOP, stops the recording and then opens the file in a video viewer.
     */
    var mStopActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The path is read before stopRecorder(), because stopRecorder() sets mRecorder to
            // null.
            val file = File(mRecorder?.savedPath)
            if (ACTION_STOP == intent?.action) {
                stopRecorder()
            }
            val vmPolicy = StrictMode.getVmPolicy()
            try {
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                viewResult(file)
            } finally {
                StrictMode.setVmPolicy(vmPolicy)
            }
        }

        // Asks the system to open the MP4 in any matching viewer; NEW_TASK is set on the intent,
        // and a missing viewer is silently ignored.
        fun viewResult(file: File) {
            val view = Intent(Intent.ACTION_VIEW)
            view.addCategory(Intent.CATEGORY_DEFAULT)
            view.setDataAndType(Uri.fromFile(file), "video/mp4")
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(view)
            } catch (e: ActivityNotFoundException) {
                // no activity can open this video
            }
        }
    }

    /**
     * Builds the recorder for one output file and attaches a callback. The callback stops the
     * activity's recording state when the recorder stops, and either deletes the output on error
     * or announces it to the media scanner on success.
     */
    fun newRecorder(
        mediaProjection: MediaProjection,
        video: VideoEncodeConfig,
        audio: AudioEncodeConfig?,
        output: File
    ): ScreenRecorder {
        // The audio config may be null; the recorder writes to the output file's absolute path.
        val r = ScreenRecorder(video, audio, 1, mediaProjection, output.absolutePath)
        r.setCallback(object : ScreenRecorder.Callback {

            override fun onStart() {
            }

            override fun onRecording(presentationTimeUs: Long) {
            }

            // runOnUiThread implies this callback can arrive off the main thread, so
            // stopRecorder() is moved onto the UI thread before touching views and toasts.
            override fun onStop(error: Throwable?) {
                runOnUiThread {
                    stopRecorder()
                }
                // On error the output is deleted and sFile cleared, so a stopRecorder() that runs
                // after this line has nothing to save.
                if (error != null) {
                    sFile = null//录制失败, 不再保存
                    output.delete()
                } else {
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val uri = Uri.fromFile(output)
                    intent.setData(uri)
                    sendBroadcast(intent)
                }
            }
        })
        return r
    }

    /**
     * Acts only when a recorder exists. It asks the user for permissions with a toast, then goes
     * through the normal stop path.
     */
    fun cancelRecorder() {
        if (mRecorder == null) return
        ToastUtils.showLongToast("请给予权限")
        stopRecorder()
    }

    /**
     * Can be reached several times for one recording (panel tap, broadcast, recorder onStop).
     * After the first call mRecorder and sFile are null, so later calls only clear "is_recording".
     */
    fun stopRecorder() {
        // While canRecording is false, this returns early and leaves the recorder, the file and
        // the flag untouched.
        if (!canRecording) {
            return
        }
        if (mRecorder != null) {
            mRecorder!!.quit()
        }
        mRecorder = null
        try {
            // Copies the recording with FileUtils.saveVideo; any exception is logged and reported
            // with a failure toast instead of being thrown.
            if (sFile != null) {
                FileUtils.saveVideo(this, sFile, sFile?.absolutePath)
                sFile = null//录制器 onStop 再调用时不重复保存
                com.gtdev5.geetolsdk.mylibrary.util.ToastUtils.showLongToast("录制完成请在系统相册查看")
            }
        } catch (e: Exception) {
            Log.i("666", e.toString())
            ToastUtils.showLongToast("录制的视频保存失败")
        }

        // Cleared after the save attempt whether or not it succeeded, so the next panel tap
        // toggles the panel again.
        SpUtils.getInstance().putBoolean("is_recording",false)        //刷新下录屏按钮
    }

    /**
     * Audio uses the first AAC ("audio/mp4a-latm") encoder found, or a null codec name when the
     * lookup has not delivered yet, at 80000 bps and a 44100 Hz sample rate.
     */
    fun createAudioConfig(): AudioEncodeConfig? {

        // audio_info is filled asynchronously by initVideoAudioSet(); this handles it still being
        // null.
        val codec =
            if (audio_info == null) null else audio_info!![0].name
        val bitrate = 80 * 1000
        return AudioEncodeConfig(
            codec,
            "audio/mp4a-latm",
            bitrate,
            44100,
            1,
            1
        )
    }

    /**
     * Builds the AVC ("video/avc") config from the fixed size of getSelectedWithHeight(), the
     * level string "1" turned into a profile level, fixed numeric settings and the first video
     * encoder.
     */
    fun createVideoConfig(): VideoEncodeConfig? {


        val codec = getSelectedVideoCodec()
        val wh = getSelectedWithHeight()
        val width = wh[0]
        val height = wh[1]
        val codecLevel = "1"
        val codecProfileLevel: MediaCodecInfo.CodecProfileLevel =
            com.fensazo.barrage.bean.screen.Utils.toProfileLevel(codecLevel)
        return VideoEncodeConfig(
            height,
            width,
            7000000,
            15,
            1,
            codec,
            "video/avc",
            codecProfileLevel
        )
    }

    /**
     * Precondition: initVideoAudioSet() must already have delivered a non-empty list; otherwise
     * the !! or get(0) throws.
     */
    fun getSelectedVideoCodec(): String {


        return video_info?.get(0)?.name!!
    }

    /**
     * The size is fixed; splitting "1920x1080" on "x" gives [1920, 1080].
     */
    fun getSelectedWithHeight(): IntArray {
        val mselected_with_height = "1920x1080"
        val list = mselected_with_height.split("x")
        return intArrayOf(list[0].toInt(), list[1].toInt())
    }

    /**
     * Start/stop toggle. An existing recorder is stopped. With both permissions held, capture
     * consent is requested unless "is_recording" is already set. On Android M and later the
     * permissions are requested first; older versions only get a toast.
     */
    fun recording() {

        // mRecorder is checked before permissions, so stopping never depends on permission state.
        if (mRecorder != null) {
            stopRecorder()
        } else if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            // "is_recording" is read from SpUtils, so a stale true value blocks a new start and
            // only shows the "already recording" toast.
            if (!SpUtils.getInstance().getBoolean("is_recording",false)) startCaptureIntent() else ToastUtils.showLongToast(
                "正在录制哦"
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态请求数据存储权限
            val callback: permissionUtils.Callback = object : permissionUtils.Callback {

                // Both results re-check the permissions, so consent is requested only when both
                // are actually held.
                override fun onGranted() {

                    if (EasyPermissions.hasPermissions(
                            this@MainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        if (!SpUtils.getInstance().getBoolean("is_recording",false)) startCaptureIntent() else ToastUtils.showLongToast(
                            "正在录制哦"
                        )
                    }
                }

                override fun onDenied() {

                    if (EasyPermissions.hasPermissions(
                            this@MainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        if (!SpUtils.getInstance().getBoolean("is_recording",false)) startCaptureIntent() else ToastUtils.showLongToast(
                            "正在录制哦"
                        )
                    }
                }

            }
            // Asks for storage and microphone permission; the callback above decides whether to
            // continue.
            com.fensazo.barrage.utils.permissionUtils().getReadAndWritePermission(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ), callback
            )
        } else {
            ToastUtils.showLongToast("手机版本过低不支持录制")
        }
    }

    /**
     * Opens the system screen-capture consent screen; the answer comes back to onActivityResult()
     * with REQUEST_MEDIA_PROJECTION.
     */
    fun startCaptureIntent() {
        startActivityForResult(
            mMediaProjectionManager?.createScreenCaptureIntent(),
            REQUEST_MEDIA_PROJECTION
        )
    }


    /**
     * A MessageZF whose result is 111 triggers initData(), whose body is empty in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageZF) {
        if (message.result == 111) {
            initData()
        }
    }

    /**
     * Any String event, whatever its content, restarts the background, but only when the stored
     * background is the bundled resource video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: String) {

        val bgPath: String = SpUtils.getInstance().getString(
            AppConfig.BACKGROUND_PATH,
            "android.resource://com.hz.jy.pmd/" + R.raw.video_bg
        )
        // The video is stopped first because initBackground() returns early while a video is
        // playing, and the restart would otherwise be skipped.
        if (bgPath.contains("resource")) {
            vv_bg_video.stopPlayback()
            initBackground()
        }

    }

    /**
     * Request code that identifies the screen-capture consent result in onActivityResult().
     */
    var REQUEST_MEDIA_PROJECTION = 1
    /**
     * Folder where onActivityResult() creates recording files.
     */
    var SCREEN_LUPINGRJ_VIDEO_PATH = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Board"

    /**
     * 判断软键盘是否弹出
     */
    fun isSoftShowing(): Boolean {
        //获取当前屏幕的大小
        val screenHeight = window.decorView.height
        //获取view的范围
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Heuristic: the keyboard counts as shown when the visible frame ends above two thirds of
        // the decor height. Example: decor 2400 gives a threshold of 1600, so a visible bottom of
        // 1400 means shown.
        val height = screenHeight * 2 / 3;

        return height > rect.bottom
    }

    /**
     * 隐藏虚拟键盘
     */
    fun  hideKeyboard() {
        //隐藏键盘
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so it closes the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }


    /**
     * Both lookups are asynchronous; the fields stay null until their callbacks run.
     */
    fun initVideoAudioSet() {

        com.fensazo.barrage.bean.screen.Utils.findEncodersByTypeAsync(
            "video/avc",
            object : com.fensazo.barrage.bean.screen.Utils.Callback {
                override fun onResult(infos: Array<MediaCodecInfo>) {

                    video_info = infos
                }
            })

        com.fensazo.barrage.bean.screen.Utils.findEncodersByTypeAsync(
            "audio/mp4a-latm",
            object : com.fensazo.barrage.bean.screen.Utils.Callback {
                override fun onResult(infos: Array<MediaCodecInfo>) {

                    audio_info = infos
                }
            })
    }


    /**
     * Keeps a de-duplicated list of chosen local paths as boardType JSON under BOARD_LOCALPATH. A
     * new list is created when none is stored, and a path already present is not added again.
     */
    fun savePath(path: String) {
        // An empty stored value starts a fresh one-entry list.
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) {
            val list = mutableListOf<String>()
            list.add(path)
            var typeText = boardType()
            typeText.names = list
            SpUtils.getInstance().putString(
                AppConfig.BOARD_LOCALPATH,
                Gson().toJson(typeText)
            )

        } else {
            val boardTypeinstance = Gson().fromJson(
                SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH),
                boardType::class.java
            )
            // Adding the same path twice leaves the stored list unchanged.
            if (!boardTypeinstance.names!!.contains(path)) {
                boardTypeinstance.names!!.add(path)
                val typeText = boardType()
                typeText.names = boardTypeinstance.names

                SpUtils.getInstance().putString(
                    AppConfig.BOARD_LOCALPATH,
                    Gson().toJson(typeText)
                )
            }

        }
        // The local fragment is refreshed whether or not the path was new, so it plays the newest
        // entry even for a duplicate pick.
        if (layout_setting.fragment_local != null) {
            layout_setting.fragment_local?.notifyLocalAdapterAndPlayNewest()
        }

    }


    //TODO 解决 Android O，Android P 屏幕适配的问题
    fun shipei(){
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES lets content extend into the display cutout.
        // It does not exist on older Android runtimes, where accessing it throws NoSuchFieldError;
        // that error is caught and the whole step is skipped.
        try {
            val lp: WindowManager.LayoutParams = getWindow().getAttributes()
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().setAttributes(lp)
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
        } catch (e: NoSuchFieldError) {
        }
    }
    override fun initData() {

    }

    /**
     * 隐藏状态和导航栏
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Re-applies the full-screen, hidden-navigation flags each time the window gains focus,
        // for example after a dialog or popup closes.
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.setSystemUiVisibility(uiOptions)
        }
    }

    /**
     * 跳转开通会员
     */
    fun showVip(v: View) {
        // Shows the VIP popup at the bottom of the screen and toggles the bottom panel, as tv_vip
        // does.
        val pp = BoardVipPopupWindow(this, BoardVipDismissListener(this), v)
        pp.showAtLocation(v, Gravity.BOTTOM, 0, 0)

        check_bottom_panel_status()
    }
}
