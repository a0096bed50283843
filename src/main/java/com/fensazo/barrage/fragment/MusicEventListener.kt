package com.fensazo.barrage.fragment

import com.fensazo.barrage.adapter.HttpMusicAdapter

/**
 * A listener that can be handed to HttpMusicAdapter; its only override ignores the click.
 */
class MusicEventListener:HttpMusicAdapter.EventListener(){
    override fun OnClickListener(path : String) {
        // clicks on a music item need no action here
    }
}
