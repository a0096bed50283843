/*
 * Routes marquee board popup events back to the main activity. Dismissal with text updates the
 * marquee view, adding a board hides an open keyboard, and opening VIP shows the VIP screen
 * anchored to the given view.
 */
package com.fensazo.barrage

import android.view.View
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.widget.BoardPopupWindow
import com.fensazo.barrage.widget.MyTextView

class PopBoardDismissListener(
    private val activity: MainActivity,
    private val view: View?
) : BoardPopupWindow.MyOnDismissListener {
    override fun onDismiss(tex: String, flag: Boolean) {
        // Empty text leaves the current marquee text unchanged, and the flag is not read.
        if (!Utils.isEmpty(tex)) {
            activity.findViewById<MyTextView>(R.id.tv_marquee_text).text = tex
        }
    }

    override fun onAddBoard() {
        if (activity.isSoftShowing()) {
            activity.hideKeyboard()
        }
    }

    override fun openVip() {
        // The view passed to the constructor must be non-null by now, or this throws.
        activity.showVip(view!!)
    }
}
