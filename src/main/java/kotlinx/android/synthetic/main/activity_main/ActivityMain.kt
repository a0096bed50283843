/*
 * Extension properties that call findViewById on the Activity each time one is read, so no view is
 * cached. The types are declared non-null, so a read before setContentView, or on a layout without
 * the id, fails instead of giving null. A view of another class than the one declared throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.fensazo.barrage.R
import com.fensazo.barrage.widget.MySettingLinearLayout
import com.fensazo.barrage.widget.MyTextView

val Activity.fl_all_panel: FrameLayout get() = findViewById(R.id.fl_all_panel)
val Activity.iv_bg_pic: ImageView get() = findViewById(R.id.iv_bg_pic)
val Activity.vv_bg_video: VideoView get() = findViewById(R.id.vv_bg_video)
val Activity.sv_marquee: HorizontalScrollView get() = findViewById(R.id.sv_marquee)
/**
 * The view under this id must be a MyTextView, not a plain TextView.
 */
val Activity.tv_marquee_text: MyTextView get() = findViewById(R.id.tv_marquee_text)
val Activity.ll_marquee_panel: LinearLayout get() = findViewById(R.id.ll_marquee_panel)
val Activity.ll_bottom_panel: LinearLayout get() = findViewById(R.id.ll_bottom_panel)
val Activity.et_marquee_text: EditText get() = findViewById(R.id.et_marquee_text)
val Activity.tv_send: TextView get() = findViewById(R.id.tv_send)
val Activity.tv_marquee_use: TextView get() = findViewById(R.id.tv_marquee_use)
val Activity.tv_vip: TextView get() = findViewById(R.id.tv_vip)
val Activity.tv_marquee_more: TextView get() = findViewById(R.id.tv_marquee_more)
val Activity.iv_setting: ImageView get() = findViewById(R.id.iv_setting)
/**
 * Likewise must be a MySettingLinearLayout.
 */
val Activity.layout_setting: MySettingLinearLayout get() = findViewById(R.id.layout_setting)
