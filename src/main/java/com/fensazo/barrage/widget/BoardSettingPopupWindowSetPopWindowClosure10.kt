package com.fensazo.barrage.widget

import com.fensazo.barrage.adapter.HttpMusicAdapter

class BoardSettingPopupWindowSetPopWindowClosure10: HttpMusicAdapter.EventListener() {
    override fun OnClickListener(path: String) {
        // clicks on a music item need no action here
    }
}
