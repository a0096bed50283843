/*
 * Leaves every playback error unhandled, so MediaPlayer then invokes its completion listener.
 */
package com.fensazo.barrage

import android.media.MediaPlayer

class PlayVideoErrorListener : MediaPlayer.OnErrorListener{
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }
}
