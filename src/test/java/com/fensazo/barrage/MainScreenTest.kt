/*
 * Drives MainActivity directly through Robolectric. It sends text with the button and with the
 * keyboard action, and toggles the bottom panel. It opens the settings tabs and checks which
 * background and music each saved SpUtils value brings up at start. A last test recreates the
 * activity with settings open and checks which instance is registered on EventBus. Each test
 * arranges SpUtils before start(), because the activity reads those values while it is being set
 * up.
 */
package com.fensazo.barrage

import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.fragment.OrientationFragment
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.MusicPlayer
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** MainActivity's board: sending text, the bottom panel, and the saved background and music at start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * setup() runs create, start and resume before the activity is returned, so its views and
     * saved state are already applied.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun sendAndKeyboardSendPutTextOnBoardAndSaveIt() {
        // Stored before start() so the running activity sees a FREE_NUMBER of 3 when the text is
        // sent.
        SpUtils.getInstance().putInt(AppConfig.FREE_NUMBER, 3)
        val main = start()
        val input = main.findViewById<EditText>(R.id.et_marquee_text)
        input.setText("今晚八点见")
        main.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("今晚八点见", main.findViewById<TextView>(R.id.tv_marquee_text).text.toString())
        assertEquals("今晚八点见", SpUtils.getInstance().getString("marquee_text"))

        input.setText("生日快乐")
        // The IME send action must have the same effect as tv_send: the board shows the text and
        // SpUtils keeps it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("生日快乐", main.findViewById<TextView>(R.id.tv_marquee_text).text.toString())
        assertEquals("生日快乐", SpUtils.getInstance().getString("marquee_text"))
    }

    @Test
    fun boardTapTogglesBottomPanelAndSettingOpensTabs() {
        val main = start()
        val panel = main.findViewById<View>(R.id.ll_bottom_panel)
        // Taps on ll_marquee_panel toggle the bottom panel: the first tap hides it and the second
        // shows it again.
        main.findViewById<View>(R.id.ll_marquee_panel).performClick()
        assertEquals(View.GONE, panel.visibility)
        main.findViewById<View>(R.id.ll_marquee_panel).performClick()
        assertEquals(View.VISIBLE, panel.visibility)

        main.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(View.VISIBLE, main.layout_setting.visibility)
        val tabs = main.layout_setting.getChildAt(0) as TabLayout
        // The panel's first child is an eight-tab TabLayout and its second a ViewPager whose
        // adapter has the same eight pages; the last tab, index 7, is 背景音乐.
        assertEquals(8, tabs.tabCount)
        assertEquals("背景音乐", tabs.getTabAt(7)!!.text)
        assertEquals(8, (main.layout_setting.getChildAt(1) as ViewPager).adapter!!.count)
    }

    @Test
    fun savedBackgroundAndMusicShowAtStart() {
        // With no BACKGROUND_PATH saved, the bundled raw video plays, so its URI ends with "/"
        // followed by the resource id.
        var main = start()
        assertEquals(View.VISIBLE, main.vv_bg_video.visibility)
        assertEquals(View.GONE, main.iv_bg_pic.visibility)
        assertTrue(shadowOf(main.vv_bg_video).videoURIString.endsWith("/" + R.raw.video_bg))

        // A value starting with "#" is shown as a plain colour on iv_bg_pic; here ARGB 0xff00ff00.
        SpUtils.getInstance().putString(AppConfig.BACKGROUND_PATH, "#ff00ff00")
        main = start()
        assertEquals(View.VISIBLE, main.iv_bg_pic.visibility)
        assertEquals(0xff00ff00.toInt(), (main.iv_bg_pic.background as ColorDrawable).color)

        // A .png path is shown as a picture: the video view is hidden and no colour filter is left
        // on the image.
        SpUtils.getInstance().putString(AppConfig.BACKGROUND_PATH, "/sdcard/a.png")
        main = start()
        assertEquals(View.GONE, main.vv_bg_video.visibility)
        assertEquals(null, main.iv_bg_pic.colorFilter)

        // A .mp4 path goes to the video view by its path, and the picture view is hidden.
        SpUtils.getInstance().putString(AppConfig.BACKGROUND_PATH, "/sdcard/a.mp4")
        main = start()
        assertEquals(View.GONE, main.iv_bg_pic.visibility)
        assertEquals("/sdcard/a.mp4", shadowOf(main.vv_bg_video).videoPath)

        val song = File.createTempFile("song", ".mp3")
        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // the key is the file's URI string.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(android.net.Uri.fromFile(song).toString()), ShadowMediaPlayer.MediaInfo())
        // A saved music list whose item has a local_url pointing at the temp file is what start()
        // picks up and plays.
        SpUtils.getInstance().putString(AppConfig.BOARD_MUSIC_HTTP, """{"items":[{"resource_url":"x","local_url":"${song.path}"}]}""")
        start()
        assertTrue(playerOf(MusicPlayer.get()).isPlaying)
    }

    @Test
    fun recreatedWithSettingsOpenRestoresTabsAndLeavesEventBus() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = controller.get()
        first.findViewById<View>(R.id.iv_setting).performClick()
        // Idling the main looper lets the fragment transactions commit, so there are fragments to
        // restore on recreate.
        idle()                                                     // the first tabs' fragments are added
        controller.recreate()                                      // e.g. after the process was killed: they come back
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is OrientationFragment })
        // Checks that the destroyed instance has left EventBus and that only the new one is
        // registered.
        assertFalse(EventBus.getDefault().isRegistered(first))
        assertTrue(EventBus.getDefault().isRegistered(controller.get()))
    }

    /**
     * Reads MusicPlayer's private "player" field by reflection; this throws if the field is
     * renamed.
     */
    private fun playerOf(music: MusicPlayer): MediaPlayer =
        MusicPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(music) as MediaPlayer
}
