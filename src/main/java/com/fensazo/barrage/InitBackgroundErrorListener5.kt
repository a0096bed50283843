package com.fensazo.barrage

import android.media.MediaPlayer

class InitBackgroundErrorListener5 : MediaPlayer.OnErrorListener{
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }
}
