/*
 * Handles the more-options popup. On dismissal it refreshes the bottom panel. On record it shows a
 * confirm dialog wired to the recording cancel and confirm listeners, then closes the popup and
 * refreshes the panel.
 */
package com.fensazo.barrage

import androidx.appcompat.app.AlertDialog
import com.fensazo.barrage.widget.BoardMorePopupWindow

class RecordingMoreListener(
    private val activity: MainActivity
) : BoardMorePopupWindow.EventListener() {
    override fun onDismiss() {
        activity.check_bottom_panel_status()
    }

    override fun onRecording() {

        val builder =
            AlertDialog.Builder(activity)
        builder.setMessage(
            """
    点击确定,开始录制,
    点击屏幕,结束录制。
    """.trimIndent()
        )
        // Not cancelable, so the prompt closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.setNegativeButton("取消", RecordingCancelListener(activity));
        builder.setPositiveButton("确定", RecordingConfirmListener(activity));
        // Kept on the activity so the cancel handler can dismiss this same dialog.
        activity.dialog_lp = builder.create()
        activity.dialog_lp?.show()

        activity.pop_board_more?.dismiss()
        activity.check_bottom_panel_status()
    }
}
