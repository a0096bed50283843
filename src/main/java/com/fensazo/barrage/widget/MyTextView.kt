package com.fensazo.barrage.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯文字（activity_main的tv_marquee_text），由MainActivity用translationX滚动
 */
class MyTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs)
