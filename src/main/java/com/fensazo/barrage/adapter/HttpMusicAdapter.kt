/*
 * Lists remote music resources, marks items without local_url as not downloaded, and puts a check
 * on the selected row. Tapping a downloaded row selects and plays it at once. Tapping any other
 * row downloads the file with in-row progress, writes the updated list back to the JSON cached
 * under BOARD_MUSIC_HTTP, and then selects and plays it. Both paths save the index under
 * BACKGROUNDHTTP_MUSIC_POSITION and post a String event on the default EventBus.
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
import com.fensazo.barrage.utils.MusicPlayer
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.reflect.Type

class HttpMusicAdapter(layoutResId: Int, data: List<ResourceBean>?,position:Int,context: Context,listener:EventListener) :
    BaseQuickAdapter<ResourceBean, BaseViewHolder>(layoutResId, data as MutableList<ResourceBean>?) {
    /**
     * Cast to Activity in the download callbacks so view work runs on the UI thread, so the
     * context passed in must be an Activity.
     */
    var mcontext:Context=context
    /**
     * Index of the row that shows the check mark; it starts from the constructor value and is
     * replaced after each successful tap.
     */
    var selectposition:Int=position
    var clistener:EventListener=listener

    override fun convert(holder: BaseViewHolder, item: ResourceBean) {

        // Every row shows the same bundled icon with 20px rounded corners; only the overlays vary
        // per item.
        GlideApp.with(context)
            .load(R.mipmap.music_icon)
            .placeholder(R.mipmap.music_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(holder.getView<ImageView>(R.id.iv_video_bg))
        if (Utils.isEmpty(item.local_url)){
            holder.setVisible(R.id.iv_unload_pic,true)
        }else{
            holder.setVisible(R.id.iv_unload_pic,false)
        }

        if (selectposition==holder.position){
            holder.setVisible(R.id.iv_select,true)
        }else{
            holder.setVisible(R.id.iv_select,false)
        }
        val pbProgress: ProgressBar = holder.getView(R.id.pb_progress)
        val flLoadProgressPanel: FrameLayout =  holder.getView(R.id.fl_load_progress_panel)
        flLoadProgressPanel.setVisibility(View.GONE)//复用的行不带上一项的下载进度

        // A new listener is attached on each bind, capturing this holder and item.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Not downloaded yet: fetch it first, then select and play
                if (Utils.isEmpty(item.local_url)){
                    // Progress and success updates go through runOnUiThread before they touch
                    // views.
                    GTDownloadUtils.get().download(item.resource_url, ".Board", object : GTDownloadUtils.OnDownloadListener {
                        override fun onDownloading(progress: Int) {
                            (mcontext as Activity).runOnUiThread(Runnable {
                                if (holder.position != getItemPosition(item)) return@Runnable//这一行已滑去显示别的项
                                if (flLoadProgressPanel.getVisibility() != View.VISIBLE) {
                                    flLoadProgressPanel.setVisibility(View.VISIBLE)
                                }
                                pbProgress.setProgress(progress)
                            })
                        }

                        override fun onDownloadSuccess(file: File?) {
                            // The item is the same object held in data, so the list now carries
                            // the path as well. A null file gives the text "null", which is not
                            // empty.
                            item.local_url=file?.absolutePath.toString()


                            // Without cached list JSON this returns early, which also skips the
                            // selection and playback below.
                            if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP))){
                                return
                            }

                            // Store the list again so the local path is kept
                            val type: Type = object : TypeToken<ListResultBean<ResourceBean?>?>() {}.type
                            val bean1: ListResultBean<ResourceBean?>? = Gson().fromJson(
                               SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP),
                                type
                            )
                            // The cached items are replaced with this adapter's whole data list,
                            // so every local path known here is kept.
                            bean1?.items?.clear()
                            bean1?.items?.addAll(data)
                            val s1 = Gson().toJson(bean1)
                            SpUtils.getInstance().putString(AppConfig.BOARD_MUSIC_HTTP,s1)


                            (mcontext as Activity).runOnUiThread(Runnable {
                                flLoadProgressPanel.setVisibility(View.GONE)
                                // The index is looked up again because the row may have been bound
                                // to another item during the download.
                                selectposition=getItemPosition(item)
                                SpUtils.getInstance().putInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, selectposition)
                                MusicPlayer.get().play(item.local_url, context)
                                // A full refresh moves the check mark from the old row to the new
                                // one.
                                notifyDataSetChanged()
                                EventBus.getDefault().post("123");
                            })


                        }

                        // Only hides the panel; local_url stays empty, so the next tap starts the
                        // download again.
                        override fun onDownloadFailed() {
                         flLoadProgressPanel.setVisibility(View.GONE)
                        }
                    })
                }else{
                    selectposition=holder.position
                    // Only this branch calls the listener, passing the local file path.
                    clistener.OnClickListener(item.local_url!!)
                    notifyDataSetChanged()
                    SpUtils.getInstance().putInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, holder.position)
                    MusicPlayer.get().play(item.local_url, context)
                    EventBus.getDefault().post("123");
                }


            }
        })


    }
    /**
     * Supplied by the list's owner; it receives the local path when a downloaded row is tapped.
     */
    abstract class EventListener{
        abstract     fun OnClickListener(path:String)
    }
}
