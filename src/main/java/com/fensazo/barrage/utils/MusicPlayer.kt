/*
 * Keeps at most one looping MediaPlayer behind the shared get() instance; play releases any
 * previous player first.
 */
package com.fensazo.barrage.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

// The background music: one looping player for the whole app
class MusicPlayer private constructor() {
    private var player: MediaPlayer? = null

    fun play(path: String?, context: Context) {
        release()
        // A null path returns after that release, so nothing plays; create gives null for an
        // unplayable file, hence the safe calls.
        player = MediaPlayer.create(context, Uri.fromFile(File(path ?: return)))
        player?.isLooping = true
        player?.start()
    }

    fun release() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = MusicPlayer()
        fun get(): MusicPlayer = instance
    }
}
