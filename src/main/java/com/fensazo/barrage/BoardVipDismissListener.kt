/*
 * Re-checks the main screen's bottom panel whenever the VIP board popup is dismissed.
 */
package com.fensazo.barrage

import com.fensazo.barrage.widget.BoardVipPopupWindow

class BoardVipDismissListener(
    private val activity: MainActivity
) : BoardVipPopupWindow.EventListener() {
    override fun onDismiss() {
        activity.check_bottom_panel_status()
    }
}
