/*
 * Builds a tabbed settings panel from this layout's first two children: child 0 must be a
 * TabLayout and child 1 a ViewPager. initView connects the pager to a TitlePageAdapter over
 * fragmentList and titleList and links the tabs to the pager. It then appends eight pages with
 * their titles and tells the adapter the lists changed. Every page receives the same
 * EventListener, so all panel actions are reported back to whoever called initView. The two
 * TextColorFragment pages and the three VideoFragment pages are told apart by a "channel"
 * argument, and the video pages also receive this layout.
 */
package com.fensazo.barrage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fensazo.barrage.adapter.TitlePageAdapter
import com.fensazo.barrage.databinding.PpwBarrageSettingNewBinding
import com.fensazo.barrage.fragment.OrientationFragment
import com.fensazo.barrage.fragment.SpeedFragment
import com.fensazo.barrage.fragment.TextColorFragment
import com.fensazo.barrage.fragment.TextSizeFragment
import com.fensazo.barrage.fragment.VideoFragment

class MySettingLinearLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    var mcontext: Context? = null
    private lateinit var pageAdapter: TitlePageAdapter
    /**
     * Kept in step with titleList: every add to one is paired with an add to the other, so the
     * page at index i is labelled by title i.
     */
    val fragmentList: MutableList<Fragment> = ArrayList()
    val titleList: MutableList<String> = ArrayList()

    /**
     * These four pages are kept as fields so they can be reached after initView; the other four
     * pages are held only in fragmentList.
     */
    var fragment_orientation: OrientationFragment? = null
    var fragment_speed: SpeedFragment? = null
    var fragment_textsize: TextSizeFragment? = null
    var fragment_local: VideoFragment? = null



    var bind: PpwBarrageSettingNewBinding? = null
    var eventlistener: EventListener? = null


    /**
     * Call this once after inflation and before the panel is used. context must be an
     * AppCompatActivity, because its support FragmentManager hosts the pages. A second call would
     * append another eight pages and titles to the same lists.
     */
    fun initView(context: Context?, listener: EventListener) {
        this.eventlistener = listener
        this.mcontext = context
        val tabLayout: TabLayout = getChildAt(0) as TabLayout
        val supportFmManager = (mcontext as AppCompatActivity).supportFragmentManager
        pageAdapter = TitlePageAdapter(supportFmManager, fragmentList, titleList)
        val viewPager: ViewPager = getChildAt(1) as ViewPager
        viewPager.adapter = pageAdapter
        // The adapter is attached and the tabs are linked while both lists are still empty, so the
        // tabs and pages only appear after the notifyDataSetChanged call at the end.
        tabLayout.setupWithViewPager(viewPager)
        titleList.add("方向")
        fragment_orientation=OrientationFragment(eventlistener!!)
        fragmentList.add(fragment_orientation!!)
        titleList.add("速度")
        fragment_speed=SpeedFragment(eventlistener!!)
        fragmentList.add(fragment_speed!!)
        titleList.add("文字大小")
        fragment_textsize=TextSizeFragment(eventlistener!!)
        fragmentList.add(fragment_textsize!!)
        titleList.add("文字颜色")
        // Both color pages use the same class; the channel argument, which repeats the tab title,
        // is the only thing that separates them.
        val fragment_textcolor = TextColorFragment(eventlistener!!)
        fragment_textcolor.arguments= bundleOf("channel" to "文字颜色")
        fragmentList.add(fragment_textcolor)
        titleList.add("背景颜色")
        val fragment_backcolor = TextColorFragment(eventlistener!!)
        fragment_backcolor.arguments= bundleOf("channel" to "背景颜色")
        fragmentList.add(fragment_backcolor)

        titleList.add("在线视频")
        // The three VideoFragment pages are built the same way and differ only in their channel
        // argument, which matches each page's tab title.
        val fragment_video = VideoFragment(eventlistener!!,this)
        fragment_video.arguments= bundleOf("channel" to "在线视频")
        fragmentList.add(fragment_video)

        titleList.add("本地视频")
        fragment_local = VideoFragment(eventlistener!!,this)
        fragment_local!!.arguments= bundleOf("channel" to "本地视频")
        fragmentList.add(fragment_local!!)

        titleList.add("背景音乐")
        var fragment_music = VideoFragment(eventlistener!!,this)
        fragment_music.arguments= bundleOf("channel" to "背景音乐")
        fragmentList.add(fragment_music)


        // Required because the pages were added after the adapter was set: the ViewPager must be
        // told that the adapter's count went from zero to eight.
        pageAdapter.notifyDataSetChanged()
    }

    /**
     * The host implements these callbacks, and one instance is shared by every page. The color
     * callbacks receive the color as a String, and changeBackgroundLocal and deleteLocal receive a
     * path.
     */
    abstract class EventListener{
        abstract fun clickStop(view: View)
        abstract fun  clickSpeedSubtract(view: View)
        abstract fun clickPortrait(view:View)
        abstract fun  clickTextDecrease(view: View)
        abstract fun  clickSpeedAdd(view:View)
        abstract fun  clickTextMagnify(view: View)
        abstract fun clickLandscape(view:View)
        abstract fun  clickTextGlint(view: View)
        abstract fun  close(view: View)
        abstract fun clickSave(view: View)
        abstract fun  changeTextColor(textcolor:String)
        abstract fun changeBackgroundColor(textcolor: String)
        abstract fun changeBackgroundLocal(path: String)
        abstract fun deleteLocal(path: String)
        abstract fun ondismiss()
    }
}
