/*
 * Mutes a media player as soon as it finishes preparing; a null player is ignored.
 */
package com.fensazo.barrage

import android.media.MediaPlayer

class ChangeBackgroundPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.let {
            it.setVolume(0f, 0f)
        }
    }
}
