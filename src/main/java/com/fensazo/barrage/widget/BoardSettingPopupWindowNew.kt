/*
 * Full-screen settings popup that inflates a data-bound layout and holds a tab strip linked to a
 * ViewPager of setting pages. The init block inflates the binding first, because setPopWindow and
 * initView both read it, and only then configures the window and builds the pages. initView casts
 * the context to AppCompatActivity to get its fragment manager, so the popup needs an activity
 * context. Lifting a finger above the panel closes the popup, and every dismissal is reported
 * through the listener's ondismiss.
 */
package com.fensazo.barrage.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.TitlePageAdapter
import com.fensazo.barrage.databinding.PpwBarrageSettingNewBinding
import com.fensazo.barrage.fragment.SettingFragment

class BoardSettingPopupWindowNew(context: Context?, listener: BoardSettingPopupWindow.EventListener, view: View?) :
    PopupWindow(context) {
    var mcontext: Context
    var c_listener: BoardSettingPopupWindow.EventListener
    var bind: PpwBarrageSettingNewBinding? = null
    private lateinit var pageAdapter: TitlePageAdapter

    /**
     * 导航栏标题集合
     */
    val titleList: MutableList<String> = ArrayList()
    /**
     * ViewPager 数据集合
     */
    val fragmentList: MutableList<Fragment> = ArrayList()

    init {
        bind = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ppw_barrage_setting_new,
            null,
            false
        )
        // The context must be non-null; the assertion throws otherwise.
        mcontext = context!!
        c_listener = listener
        setPopWindow()
        initView()
    }

    fun setPopWindow() {
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        //设置动画效果
        animationStyle = R.style.boardpopwindow_anim_style

        // 设置背景颜色
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches land on the root view, and only a finger lift is checked. If the lift y is above
        // pop_layout's top, the popup dismisses: with top 400, a lift at y 250 dismisses and a
        // lift at 500 does not.
        bind?.root?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val view = bind?.root?.findViewById<View>(R.id.pop_layout)
                val top = view?.top
                val y: Int? = event?.y?.toInt()
                if (event!=null&&event.action == MotionEvent.ACTION_UP) {
                    if (y != null) {
                        if (y < top!!) {
                            dismiss()
                        }
                    }
                }
                // Returning true consumes every touch on the root, including those that do not
                // dismiss.
                return true
            }

        })
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                c_listener.ondismiss()
            }
        })
    }
    /**
     * The adapter is attached and linked to the tabs while both lists are still empty. Pages are
     * appended afterwards, and the final notifyDataSetChanged makes the pager and the tabs pick
     * them up.
     */
    fun initView() {
        val tab_layout:TabLayout? = bind?.root?.findViewById(R.id.tab_layout)
        pageAdapter = TitlePageAdapter(
            (mcontext as AppCompatActivity).supportFragmentManager,
            fragmentList, titleList
        )
        val viewPager:ViewPager? = bind?.root?.findViewById(R.id.vp_news)
        viewPager!!.adapter = pageAdapter
        tab_layout?.setupWithViewPager(viewPager)
        // Titles and fragments are added in pairs so the two lists always stay the same length.
        titleList.add("1")
        fragmentList.add(SettingFragment())
        titleList.add("2")
        fragmentList.add(SettingFragment())
        titleList.add("3")
        fragmentList.add(SettingFragment())
        titleList.add("1")
        fragmentList.add(SettingFragment())
        titleList.add("1")
        fragmentList.add(SettingFragment())
        titleList.add("1")
        fragmentList.add(SettingFragment())
        pageAdapter.notifyDataSetChanged()
    }
}
