/*
 * Opens the album picker popup at the bottom of the settings window and keeps it in a shared
 * AtomicReference, so the picker's own callbacks can close it. Choosing image or video asks the
 * window for read/write permission, passing 0 for images and 1 for video, and then dismisses the
 * picker.
 */
package com.fensazo.barrage.widget

import android.view.Gravity
import android.view.View
import java.util.concurrent.atomic.AtomicReference

class AlbumSelectClickListener(
    private val popAlbumSelect: AtomicReference<BoardAlbumSelectPopupWindow?>,
    private val window: BoardSettingPopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popAlbumSelect.set(BoardAlbumSelectPopupWindow(
            window.mcontext,
            object : BoardAlbumSelectPopupWindow.EventListener() {
                override fun clickImg() {
                    window.getReadAndWritePermission(
                        BoardSettingPopupWindow.REQUEST_CODE_IMG,
                        0
                    )
                    popAlbumSelect.get()?.dismiss()
                }

                override fun clickVideo() {
                    window.getReadAndWritePermission(
                        BoardSettingPopupWindow.REQUEST_CODE_VIDEO,
                        1
                    )
                    popAlbumSelect.get()?.dismiss()
                }
            }))
        // The reference was filled just above, so the non-null assertion holds for this call.
        popAlbumSelect.get()!!.showAtLocation(window.mview, Gravity.BOTTOM, 0, 0)
    }
}
