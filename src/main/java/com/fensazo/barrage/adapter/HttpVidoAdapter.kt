/*
 * Binds each remote resource into a row: a rounded thumbnail from its resource URL, a "not
 * downloaded" badge while local_url is empty, and a selection marker on the row whose index equals
 * selectposition. Tapping a row that has no local copy starts a download and shows its progress in
 * the row. On success, the local path is saved, the cached JSON list in SpUtils is rewritten, and
 * the row is selected. Selecting a row updates selectposition, hands the local path to clistener,
 * redraws every row and stores the index in SpUtils.
 */
package com.fensazo.barrage.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.GTDownloadUtils
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.GlideApp
import java.io.File

class HttpVidoAdapter(layoutResId: Int, data: List<ResourceBean>?, position: Int, context: Context, listener: EventListener) : BaseQuickAdapter<ResourceBean, BaseViewHolder>(layoutResId, data as MutableList<ResourceBean>?) {
    /**
     * Must be an Activity, because the download callbacks cast it to reach runOnUiThread.
     */
    var mcontext = context
    /**
     * Adapter index of the selected item; each bind compares it with holder.position to show or
     * hide iv_select.
     */
    var selectposition = position
    var clistener = listener
    /**
     * Receives the local file path of the item the user picked.
     */
    abstract class EventListener {
        abstract fun OnClickListener(path: String)
    }

    override fun convert(holder: BaseViewHolder, item: ResourceBean) {
        GlideApp.with(context).load(item.resource_url).placeholder(R.mipmap.video_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(holder.getView<ImageView>(R.id.iv_video_bg))
        //是否显示未下载小图标
        if (Utils.isEmpty(item.local_url)) {
            holder.setVisible(R.id.iv_unload_pic, true)
        } else {
            holder.setVisible(R.id.iv_unload_pic, false)
        }

        if (selectposition == holder.position) {
            holder.setVisible(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.iv_select, false)
        }
        val pb_progress: ProgressBar = holder.getView(R.id.pb_progress)
        val fl_load_progress_panel: FrameLayout = holder.getView(R.id.fl_load_progress_panel)
        // Recycled rows are hidden here; progress only shows again when a callback for this row's
        // current item arrives.
        fl_load_progress_panel.visibility = View.GONE //复用的行不带上一项的下载进度
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isEmpty(item.local_url)) {
                    //从网路下载
                    GTDownloadUtils.get().download(item.resource_url, ".Board", object : GTDownloadUtils.OnDownloadListener {
                        override fun onDownloading(progress: Int) {
                            (mcontext as Activity).runOnUiThread {
                                // Drops progress when the holder now shows another item. Example:
                                // if the holder moved to index 7 but the item is at index 3, the
                                // update is skipped.
                                if (holder.position != getItemPosition(item)) return@runOnUiThread //这一行已滑去显示别的项
                                if (fl_load_progress_panel.visibility != View.VISIBLE)
                                    fl_load_progress_panel.visibility = View.VISIBLE
                                pb_progress.progress = progress
                            }
                        }

                        override fun onDownloadFailed() {
                            fl_load_progress_panel.visibility = View.GONE
                        }

                        override fun onDownloadSuccess(file: File?) {
                            // local_url is set on the shared item, so the list saved below and
                            // later binds treat it as downloaded.
                            item.local_url = file?.absolutePath.toString()
                            // If no list is cached under this key, the method returns here. The
                            // path stays in memory, but the row is not selected and the listener
                            // is not called.
                            if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))) {
                                return
                            }
                            val type = object : TypeToken<ListResultBean<ResourceBean>?>() {
                            }.type
                            val resourceBean = Gson().fromJson<ListResultBean<ResourceBean>>(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP), type)
                            // Replaces the cached items with the adapter's current list, so the
                            // new local_url is saved.
                            resourceBean?.items?.clear()
                            resourceBean?.items?.addAll(data)
                            val string = Gson().toJson(resourceBean)
                            SpUtils.getInstance().putString(AppConfig.BOARD_BACKGROUND_HTTP, string)
                            (mcontext as Activity).runOnUiThread {
                                fl_load_progress_panel.visibility = View.GONE
                                // Looks up the item's index again instead of using the holder,
                                // which may have been rebound during the download.
                                selectposition = getItemPosition(item)
                                clistener.OnClickListener(item.local_url!!)
                                notifyDataSetChanged()
                                // Stored so the selection can be restored under
                                // BACKGROUNDHTTP_VIDEO_POSITION.
                                SpUtils.getInstance().putInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, selectposition)
                            }
                        }

                    })
                } else {
                    // The item already has a local copy, so it is selected at once with the
                    // holder's current index.
                    selectposition = holder.position
                    clistener.OnClickListener(item.local_url!!)
                    notifyDataSetChanged()
                    SpUtils.getInstance().putInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, holder.position)
                }
            }

        })
    }


}
