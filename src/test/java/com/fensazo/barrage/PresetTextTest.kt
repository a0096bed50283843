/*
 * Tests the 常用语 list that tv_marquee_use opens on MainActivity. The list is read back through
 * names("board_typelis") after each step. A tap on a preset opens an edit popup offering send,
 * edit and delete. Editing and adding both go through a dialog with an et field and tv_confirm.
 * The main looper is idled after every tap so that popups and dialogs exist before the next
 * lookup.
 */
package com.fensazo.barrage

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 常用语: tv_marquee_use opens the saved preset texts; each can be sent, edited or deleted, and new ones added. */
@RunWith(RobolectricTestRunner::class)
class PresetTextTest {

    private fun saved() = names("board_typelis")

    /**
     * latestPopupWindow is tracked on the application's shadow, so after any tap it is whichever
     * popup was shown last.
     */
    private fun MainActivity.latestPopup(): PopupWindow = shadowOf(application).latestPopupWindow

    /** Opens the preset list (BoardPopupWindow) on a started MainActivity. */
    private fun openPresets(main: MainActivity): PopupWindow {
        main.findViewById<View>(R.id.tv_marquee_use).performClick()
        idle()
        return main.latestPopup()
    }

    /** Taps preset [index] and then [action] (ll_send, ll_edit, ll_delete) in the edit popup. */
    private fun act(main: MainActivity, list: RecyclerView, index: Int, action: Int) {
        // The tap opens the edit popup, which from then on is the latest popup rather than the
        // preset list.
        list.getChildAt(index).performClick()
        idle()
        main.latestPopup().contentView.findViewById<View>(action).performClick()
        idle()
    }

    private fun confirm(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et).setText(text)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    @Test
    fun presetsAreDeletedEditedAddedAndSent() {
        // FREE_NUMBER is set before start so the later send step runs with a count of 3.
        SpUtils.getInstance().putInt(AppConfig.FREE_NUMBER, 3)
        val first = saved()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val board = openPresets(main)
        val list = board.contentView.findViewById<RecyclerView>(R.id.rl_marquee_word)
        assertEquals(first[0], (list.getChildAt(0) as TextView).text.toString())

        // Deleting index 0 drops the first saved preset.
        act(main, list, 0, R.id.ll_delete)
        assertEquals(first.drop(1), saved())

        // Index 0 is now what was first[1]; editing it replaces that entry in place.
        act(main, list, 0, R.id.ll_edit)
        confirm("明天见")
        assertEquals("明天见", saved()[0])

        // A new preset goes to the front, so 明天见 moves to index 1 and the rest follow from
        // first[2].
        board.contentView.findViewById<View>(R.id.tv_marquee_add).performClick()
        idle()
        confirm("一路顺风")
        assertEquals(listOf("一路顺风", "明天见") + first.drop(2), saved())

        // Sending index 1 puts 明天见 on the board and closes the preset list.
        act(main, list, 1, R.id.ll_send)
        assertEquals("明天见", main.findViewById<TextView>(R.id.tv_marquee_text).text.toString())
        assertFalse(board.isShowing)
    }

    @Test
    fun emptyPresetIsRefused() {
        val before = saved()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openPresets(main).contentView.findViewById<View>(R.id.tv_marquee_add).performClick()
        idle()
        // An empty entry is refused with a toast, the dialog stays open and the saved list is
        // unchanged.
        confirm("")
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(before, saved())
    }
}
