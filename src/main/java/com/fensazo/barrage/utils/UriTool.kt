/*
 * Resolves a file Uri to its path and a content Uri through MediaStore's DATA column; any other
 * scheme gives null.
 */
package com.fensazo.barrage.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

// File path of a picked image/video Uri (file:// or a media content:// Uri)
object UriTool {
    fun getFilePathByUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            // use closes the cursor even on the early return; a null cursor or an empty result
            // falls through to null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }
        return null
    }
}
