// Stand-in for Matisse (com.zhihu.matisse): the builder chain the app calls, ending in the system's content picker for the chosen mime types, started for result.
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

class Matisse private constructor(private val activity: Activity) {
    companion object {
        @JvmStatic
        fun from(activity: Activity) = Matisse(activity)

        /** The Uris picked, read from the result Intent. */
        @JvmStatic
        fun obtainResult(data: Intent): List<Uri> {
            // Matisse reads its own result extra; the system picker returns one pick in data,
            // several in clipData.
            val clip = data.clipData ?: return listOfNotNull(data.data)
            return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        }
    }

    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(activity, mimeTypes)
}

/**
 * Matisse's grid, thumbnails, theme, image engine and camera belong to its own picker screen; the system picker that
 * stands in for it draws its own, so those settings are taken and have nothing to act on.
 */
class SelectionCreator(private val activity: Activity, private val mimeTypes: Set<MimeType>) {
    private var maxSelectable = 1

    fun countable(countable: Boolean) = this
    fun maxSelectable(maxSelectable: Int) = apply { this.maxSelectable = maxSelectable }
    fun gridExpectedSize(size: Int) = this
    fun restrictOrientation(orientation: Int) = this
    fun thumbnailScale(scale: Float) = this
    fun theme(themeId: Int) = this
    fun imageEngine(imageEngine: ImageEngine) = this
    fun capture(enable: Boolean) = this
    fun captureStrategy(captureStrategy: CaptureStrategy) = this

    fun forResult(requestCode: Int) {
        val names = mimeTypes.map { it.mimeTypeName }
        val groups = names.map { it.substringBefore('/') }.distinct()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(names.singleOrNull() ?: groups.singleOrNull()?.let { "$it/*" } ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, names.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        activity.startActivityForResult(intent, requestCode)
    }
}
