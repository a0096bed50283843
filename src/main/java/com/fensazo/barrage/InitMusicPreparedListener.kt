/*
 * Mutes the media player once preparation completes; a null player is skipped.
 */
package com.fensazo.barrage

import android.media.MediaPlayer

class InitMusicPreparedListener: MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.setVolume(0f,0f)
    }
}
