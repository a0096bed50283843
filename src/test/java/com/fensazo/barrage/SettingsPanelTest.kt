/*
 * Tests the settings panel on MainActivity one tab at a time: direction, speed, size, text colour,
 * background colour, online resources, local files and music. It also tests the save and close
 * buttons and the older BoardSettingPopupWindow. startWithSettings opens the panel, and tab
 * selects a ViewPager page and returns the view of its fragment. Results are checked on the
 * board's views and on the values saved in SpUtils, and a fresh MainActivity is started where a
 * value must survive. Online tests fill SpUtils with a resource list fetched from a server first.
 */
package com.fensazo.barrage

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.feed.HttpHelper
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.MusicPlayer
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import kotlinx.android.synthetic.main.activity_main.*
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The settings panel (layout_setting) on MainActivity, tab by tab, and the older BoardSettingPopupWindow. */
@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {

    /**
     * Taps iv_setting and idles, so the panel's fragments are attached before a tab is read.
     */
    private fun startWithSettings(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_setting).performClick()
        idle()
        return main
    }

    /** Shows tab [index] of the panel and gives its page. */
    private fun tab(main: MainActivity, index: Int): View {
        // Selecting the page and idling makes the pager create that fragment's view; requireView()
        // throws if the view was not created.
        main.findViewById<ViewPager>(R.id.vp_setting).currentItem = index
        idle()
        return main.layout_setting.fragmentList[index].requireView()
    }

    /** The marquee animator. Robolectric caps INFINITE repeats at one, so by the time setup() returns it has run out: start it again. */
    private fun marquee(main: MainActivity) = main.marqueeAnimator!!.also { if (!it.isStarted) it.start() }

    /**
     * Clicks the child with [id]; a missing id throws a NullPointerException from the platform
     * type.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Matches views whose text contains [text], ignoring case; first() throws when there is none.
     */
    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun directionSpeedAndSizeButtonsDriveTheBoard() {
        val main = startWithSettings()
        val page0 = tab(main, 0)
        // Landscape leaves sv_marquee unrotated and saves RotationType 0; portrait rotates it by
        // 90 degrees.
        page0.tap(R.id.tv_screen_orientation_lanscape)
        assertEquals(0f, main.sv_marquee.rotation)
        assertEquals(0, SpUtils.getInstance().getInt("RotationType", 1))
        page0.tap(R.id.tv_screen_orientation_portrait)
        assertEquals(90f, main.sv_marquee.rotation)

        val speed = tab(main, 1)
        marquee(main)
        // The duration is 15000 divided by the speed: accelerating saves a Speed of 8, which gives
        // 1875 ms.
        speed.tap(R.id.tv_speed_accelerate)
        assertEquals(8f, SpUtils.getInstance().getFloat("Speed", 0f))
        assertEquals(15000L / 8, main.marqueeAnimator!!.duration)
        // Decelerating leaves a duration of 15000 / 4 = 3750 ms.
        speed.tap(R.id.tv_speed_decelerate)
        assertEquals(15000L / 4, main.marqueeAnimator!!.duration)
        // tv_speed_stop toggles: the first tap pauses the animator and the second resumes it.
        speed.tap(R.id.tv_speed_stop)
        assertTrue(main.marqueeAnimator!!.isPaused)
        speed.tap(R.id.tv_speed_stop)
        assertFalse(main.marqueeAnimator!!.isPaused)

        val size = tab(main, 2)
        val before = main.tv_marquee_text.textSize
        size.tap(R.id.tv_text_increase)
        // Increasing doubles the text size and decreasing brings it back, within 1 px of float
        // rounding.
        assertEquals(before * 2, main.tv_marquee_text.textSize, 1f)
        size.tap(R.id.tv_text_decrease)
        assertEquals(before, main.tv_marquee_text.textSize, 1f)
        // tv_bg_twinkle starts colorAnim.
        size.tap(R.id.tv_bg_twinkle)
        assertTrue(main.colorAnim!!.isRunning)
    }

    @Test
    fun speedStopsAtItsLimits() {
        val main = startWithSettings()
        val speed = tab(main, 1)
        marquee(main)
        // Three taps on accelerate stop at a Speed of 10.
        repeat(3) { speed.tap(R.id.tv_speed_accelerate) }
        assertEquals(10f, SpUtils.getInstance().getFloat("Speed", 0f))
        // Twelve taps on decelerate stop at 0, and a speed of 0 pauses the animator.
        repeat(12) { speed.tap(R.id.tv_speed_decelerate) }
        assertEquals(0f, SpUtils.getInstance().getFloat("Speed", -1f))
        assertTrue(main.marqueeAnimator!!.isPaused)
        // Accelerating from 0 gives 0.2 and resumes the animator.
        speed.tap(R.id.tv_speed_accelerate)
        assertEquals(0.2f, SpUtils.getInstance().getFloat("Speed", 0f))
        assertFalse(main.marqueeAnimator!!.isPaused)
    }

    @Test
    fun colourTabsChangeTextAndBackgroundAndAreRemembered() {
        val colours = names(AppConfig.BOARD_TEXTCOLOR)
        val backs = names(AppConfig.BOARD_BACKGROUNDCOLOR)
        val main = startWithSettings()
        // Tab 3 lists text colours in the same order as the saved BOARD_TEXTCOLOR list, so row 1
        // gives colours[1].
        tab(main, 3).findViewById<RecyclerView>(R.id.hlv_text_color).getChildAt(1).performClick()
        assertEquals(Color.parseColor(colours[1]), main.tv_marquee_text.currentTextColor)
        // Tab 4 uses the same list id for background colours; row 2 gives backs[2] as a
        // ColorDrawable on iv_bg_pic.
        tab(main, 4).findViewById<RecyclerView>(R.id.hlv_text_color).getChildAt(2).performClick()
        assertEquals(View.VISIBLE, main.iv_bg_pic.visibility)
        assertEquals(Color.parseColor(backs[2]), (main.iv_bg_pic.background as ColorDrawable).color)

        // A fresh MainActivity must show both chosen colours, so both choices were saved.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Color.parseColor(colours[1]), again.tv_marquee_text.currentTextColor)
        assertEquals(Color.parseColor(backs[2]), (again.iv_bg_pic.background as ColorDrawable).color)
    }

    @Test
    fun onlineBackgroundAndMusicDownloadThenShowAndPlay() {
        val server = startServer()
        // Every data source gets media info, so any downloaded file can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Type 1092 fills the background list and type 1103 the music list before the activity
        // starts.
        saveResourceList(1092, AppConfig.BOARD_BACKGROUND_HTTP)
        saveResourceList(1103, AppConfig.BOARD_MUSIC_HTTP)
        val main = startWithSettings()

        val first = tab(main, 5).findViewById<RecyclerView>(R.id.hlv_video_bg).getChildAt(0)
        first.performClick()
        // The download runs in the background, so BACKGROUND_PATH is polled until it ends with
        // bg1.png.
        val shown = waitFor { SpUtils.getInstance().getString(AppConfig.BACKGROUND_PATH).takeIf { it.endsWith("bg1.png") } }
        assertEquals(100, first.findViewById<ProgressBar>(R.id.pb_progress).progress)
        assertEquals(View.VISIBLE, main.iv_bg_pic.visibility)
        // The saved background list now holds the downloaded file's name.
        assertTrue(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP).contains(shown.substringAfterLast('/')))
        // while the second downloads, its row is scrolled away and reused for the first: the second is still the one chosen
        rebindWhileDownloading(tab(main, 5).findViewById(R.id.hlv_video_bg))
        waitFor { SpUtils.getInstance().getString(AppConfig.BACKGROUND_PATH).takeIf { it.endsWith("bg2.png") } }
        // The chosen position stays 1 even though the row was rebound to item 0 while the download
        // ran.
        assertEquals(1, SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, 0))

        // The music tab goes through the same rebinding; completion is seen when the saved list
        // gains a local_url.
        val row = rebindWhileDownloading(tab(main, 7).findViewById(R.id.hlv_video_bg))
        waitFor { SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP).takeIf { it.contains("local_url") } }
        assertEquals(1, SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0))
        // The row rebound to item 0 must not show the progress of the item 1 download.
        assertEquals(0, row.findViewById<ProgressBar>(R.id.pb_progress).progress)   // no progress on the reused row
        val player = MusicPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(MusicPlayer.get())
        assertTrue((player as MediaPlayer).isPlaying)
        server.stop()
    }

    /** Taps the second row, then binds that row to the first item, as a scroll does before the download ends. */
    private fun rebindWhileDownloading(list: RecyclerView): View {
        // Row 1 is tapped first, which starts its download, then its holder is rebound to item 0.
        val row = list.getChildAt(1)
        row.performClick()
        val holder = list.getChildViewHolder(row)
        // The private mBindingAdapter is cleared so that bindViewHolder takes the same path as
        // when the Recycler binds a reused row.
        RecyclerView.ViewHolder::class.java.getDeclaredField("mBindingAdapter").apply { isAccessible = true }.set(holder, null)
        list.adapter!!.bindViewHolder(holder, 0)    // as the Recycler binds a reused row
        // With layout suppressed, no layout pass binds the row back to item 1 before the download
        // finishes.
        list.suppressLayout(true)   // and no layout pass binds it back before the download ends
        return row
    }

    /** As the splash does (SplashActivity.InitResourceData): the server's resource list saved under [key]. */
    private fun saveResourceList(type: Int, key: String) {
        // Asks for page 1 with a page size of 999; onSuccess stores the whole result as JSON under
        // [key].
        HttpHelper.getResourceList(1, 999, type, 1, object : BaseCallback<ListResultBean<ResourceBean>>() {
            override fun onSuccess(response: Response?, t: ListResultBean<ResourceBean>?) = SpUtils.getInstance().putString(key, Gson().toJson(t))
            override fun onRequestBefore() {}; override fun onFailure(request: Request?, e: Exception?) {}
            override fun onError(response: Response?, errorCode: Int, e: Exception?) {}
        })
        // The callback may arrive on another thread, so the stored value is polled until it is
        // non-empty.
        waitFor { SpUtils.getInstance().getString(key).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun localPickIsSavedAndShownAsBackground() {
        val main = startWithSettings()
        // Storage permissions are granted first, so the pick can start without a permission
        // request.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // "+" opens a popup, and its 视频 entry starts an ACTION_GET_CONTENT pick.
        tab(main, 6).withText("+").performClick()
        idle()
        shadowOf(main.application).latestPopupWindow.contentView.withText("视频").performClick()
        val pick = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The returned file URI is added to BOARD_LOCALPATH and plays at once as the background
        // video.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/DCIM/clip.mp4")))
        idle()
        assertTrue(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH).contains("/sdcard/DCIM/clip.mp4"))
        assertEquals(View.VISIBLE, main.vv_bg_video.visibility)
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf(main.vv_bg_video).videoPath)

        // long press → 确定 deletes it from the saved list too: a fresh start lists one item fewer
        val shown = main.layout_setting.fragment_local!!.localAdapter!!.data.size
        // A long press asks for confirmation; the positive button removes the item from
        // BOARD_LOCALPATH.
        tab(main, 6).findViewById<RecyclerView>(R.id.hlv_video_bg).getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH).contains("/sdcard/DCIM/clip.mp4"))
        // A fresh activity lists one local item fewer than before the deletion.
        val again = startWithSettings()
        tab(again, 6)
        assertEquals(shown - 1, again.layout_setting.fragment_local!!.localAdapter!!.data.size)
    }

    @Test
    fun saveAsksToRecordAndCloseHidesThePanel() {
        val main = startWithSettings()
        // 保存 hides the panel and opens a dialog whose message starts with 点击确定,开始录制.
        tab(main, 0).withText("保存").performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message.startsWith("点击确定,开始录制"))
        assertEquals(View.GONE, main.layout_setting.visibility)

        // After the dialog is dismissed the panel is reopened, and 关闭 hides it again.
        ShadowDialog.getLatestDialog().dismiss()
        main.findViewById<View>(R.id.iv_setting).performClick()
        tab(main, 0).withText("关闭").performClick()
        assertEquals(View.GONE, main.layout_setting.visibility)
    }

    @Test
    fun oldSettingPopupWorksOnItsLayout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // Records only the three callbacks under test; the rest are left empty.
        val listener = object : BoardSettingPopupWindow.EventListener() {
            override fun clickSpeedAdd(view: View) { calls += "faster" }
            override fun changeTextColor(textcolor: String) { calls += "text $textcolor" }
            override fun ondismiss() { calls += "dismiss" }
            override fun clickSpeedSubtract(view: View) {}; override fun clickStop(view: View) {}
            override fun clickTextDecrease(view: View) {}; override fun clickTextMagnify(view: View) {}
            override fun clickSave(view: View) {}; override fun clickLandscape(view: View) {}
            override fun clickPortrait(view: View) {}; override fun clickTextGlint(view: View) {}
            override fun changeBackgroundColor(textcolor: String) {}; override fun changeBackgroundLocal(path: String) {}
            override fun deleteLocal(path: String) {}
        }
        // The popup is built on MainActivity and shown over fl_all_panel.
        val pop = BoardSettingPopupWindow(main, listener, main.fl_all_panel)
        pop.showAtLocation(main.fl_all_panel, Gravity.BOTTOM, 0, 0)
        idle()
        val colours = names(AppConfig.BOARD_TEXTCOLOR)
        pop.contentView.findViewById<RecyclerView>(R.id.hlv_text_color).getChildAt(1).performClick()
        pop.contentView.tap(R.id.tv_speed_accelerate)
        pop.dismiss()
        // The listener is called in the order of the taps, and dismissing the popup calls
        // ondismiss.
        assertEquals(listOf("text " + colours[1], "faster", "dismiss"), calls)
    }
}
