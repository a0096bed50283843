/*
 * Shows local file paths as rounded thumbnails and marks the row at selectposition. A video badge
 * is added when the path text suggests a video file. The adapter never changes selectposition
 * itself.
 */
package com.fensazo.barrage.adapter

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensazo.barrage.R
import com.fensazo.barrage.utils.GlideApp

class LocalImageVidoAdapter(layoutResId: Int, data: List<String>?, position: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    var selectposition = position
    override fun convert(holder: BaseViewHolder, item: String) {

        if (selectposition == holder.position) {
            holder.setVisible(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.iv_select, false)
        }
        GlideApp.with(context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(holder.getView<ImageView>(R.id.iv_video_local))
        // This is a substring test anywhere in the path, and the image check wins. Example:
        // "clip_png.mp4" contains "png", so it gets no badge.
        if (item.contains("jpg") || item.contains("png"))
            holder.setVisible(R.id.iv_video, false)
        else if (item.contains("mp4") || item.contains("avi"))
            holder.setVisible(R.id.iv_video, true)
        else
            holder.setVisible(R.id.iv_video, false)
    }
}
