/*
 * Builds the barrage settings popup. It inflates a data-bound layout whose controls reach an
 * EventListener supplied by the host, and restores speed, text size, glint and orientation
 * selections from SpUtils. It also fills five horizontal lists (text colour, background colour,
 * local files, remote videos and remote music) from JSON strings kept in SpUtils. The notify
 * methods re-read those stored strings and replace adapter contents, so the stored JSON must be
 * written before the matching notify call. Image and video pickers open through Matisse only once
 * storage permission is confirmed, and their results go to the hosting Activity under the given
 * request code.
 */
package com.fensazo.barrage.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.HttpMusicAdapter
import com.fensazo.barrage.adapter.HttpVidoAdapter
import com.fensazo.barrage.adapter.LocalImageVidoAdapter
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.adapter.backgroundColorAdapter
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.bean.ResourceListType
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.databinding.PpwBarrageSettingBinding
import com.fensazo.barrage.fragment.MusicEventListener
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.MyGlideEngine
import com.fensazo.barrage.utils.permissionUtils
import com.yanzhenjie.permission.RequestExecutor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference

import pub.devrel.easypermissions.EasyPermissions

/**
 * The context must be non-null, because the init block asserts it. Picking from the gallery also
 * needs it to be an Activity, since callGallery and callGalleryVideo cast it.
 */
class BoardSettingPopupWindow(context: Context?, listener: EventListener, view: View?) : PopupWindow(context) {
    var mcontext: Context
    var bind: PpwBarrageSettingBinding? = null
    var mview: View? = null
    var c_listener: EventListener
    var localAdapter: LocalImageVidoAdapter? = null
    var httpAdapter: HttpVidoAdapter? = null
    var httpMusicAdapter: HttpMusicAdapter? = null
    var tv_speed_normal: TextView? = null
    var tv_speed_decelerate: TextView? = null
    var tv_speed_accelerate: TextView? = null
    var tv_speed_stop: TextView? = null
    var tv_text_decrease: TextView? = null
    var tv_text_normal: TextView? = null
    var tv_text_increase: TextView? = null
    var tv_bg_twinkle: TextView? = null

    /**
     * The order matters: bind, c_listener and mcontext must all be assigned before setPopWindow
     * runs, because that method reads all three.
     */
    init {
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_barrage_setting, null, false)
        mview = view
        // Exposes the listener to the inflated layout as its eventlistener binding variable, so
        // bound expressions in the layout can call it.
        bind?.eventlistener = listener
        c_listener = listener
        mcontext = context!!
        setPopWindow()
    }

    interface MyOnDismissListener {
        fun onDismiss(tex: String)
    }

    fun setPopWindow() {
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // Consumes every touch on the root view and dismisses only on ACTION_UP when the touch
        // lies above the top of pop_layout. For example, if pop_layout's top is 300 and a tap
        // lifts at y=120, the popup closes; a lift at y=450 is inside the panel and is ignored.
        bind?.root?.setOnTouchListener(object :OnTouchListener{
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val layout = bind?.root?.findViewById<ScrollView>(R.id.pop_layout)
                val location = layout?.top
                val Y = event?.y?.toInt()
                if (event?.action == MotionEvent.ACTION_UP) {
                    if (Y!! < location!!) {
                        dismiss()
                    }
                }
                // Returning true keeps each touch on the root from falling through to anything
                // beneath the popup.
                return true
            }
        })
        // Every way the popup closes (the close icon, a tap above the panel, or focus loss through
        // the back key) ends here, so the host hears about each close exactly once.
        setOnDismissListener {
            c_listener.ondismiss()
        }

        bind?.root?.findViewById<TextView>(R.id.tv_speed_normal)?.isSelected =true
        // Shows the stored speed multiplier; with no stored value the default 4f renders as
        // "4.0x".
        bind?.root?.findViewById<TextView>(R.id.tv_speed_normal)?.setText(SpUtils.getInstance().getFloat("Speed",4f).toString()+"x")
        bind?.root?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        updateView()
        tv_speed_normal = bind?.root?.findViewById(R.id.tv_speed_normal)
        tv_speed_decelerate = bind?.root?.findViewById(R.id.tv_speed_decelerate)
        tv_speed_accelerate = bind?.root?.findViewById(R.id.tv_speed_accelerate)
        tv_speed_stop = bind?.root?.findViewById(R.id.tv_speed_stop)
        tv_text_decrease = bind?.root?.findViewById(R.id.tv_text_decrease)
        tv_text_normal = bind?.root?.findViewById(R.id.tv_text_normal)
        tv_text_increase = bind?.root?.findViewById(R.id.tv_text_increase)
        tv_bg_twinkle = bind?.root?.findViewById(R.id.tv_bg_twinkle)
        tv_text_normal?.isSelected = true
        // The text-size label uses the "testSize" key with the same 4f default, so a fresh install
        // shows "4.0x".
        tv_text_normal?.setText(SpUtils.getInstance().getFloat("testSize",4f).toString()+"x")
        // Glint selection mirrors the stored "Glint" flag and is off unless it was saved as true.
        tv_bg_twinkle?.isSelected = SpUtils.getInstance().getBoolean("Glint", false)

        //弹幕颜色
        val hlv_text_color = bind?.root?.findViewById<RecyclerView>(R.id.hlv_text_color)
        val hlv_text_color_lsm = LinearLayoutManager(mcontext)
        hlv_text_color_lsm.orientation = LinearLayoutManager.HORIZONTAL
        hlv_text_color?.layoutManager = hlv_text_color_lsm

        // The colour list is the names field of the boardType JSON stored under BOARD_TEXTCOLOR.
        // The highlighted entry is the saved index, which defaults to 0.
        val strings = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_TEXTCOLOR), boardType::class.java)
        val textColorAdapter = TextColorAdapter(R.layout.item_color, strings.names, SpUtils.getInstance().getInt(AppConfig.TEXTCOLOR_POSITION, 0))
        hlv_text_color?.adapter = textColorAdapter
        // The click listener gets both the adapter and this popup, so it can change the highlight
        // and reach the popup's state.
        textColorAdapter.setOnItemClickListener(TextColorItemClickListener(textColorAdapter, this))
        //弹幕颜色 end

        //弹幕背景颜色
        val hlv_back_color = bind?.root?.findViewById<RecyclerView>(R.id.hlv_bg_color)
        val hlv_back_color_lsm = LinearLayoutManager(mcontext)
        hlv_back_color_lsm.orientation = LinearLayoutManager.HORIZONTAL
        hlv_back_color?.layoutManager = hlv_back_color_lsm

        // Background colours follow the same pattern as text colours but use their own JSON key
        // and their own saved index.
        val strings_back_color = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUNDCOLOR), boardType::class.java)
        val adapter = backgroundColorAdapter(R.layout.item_color, strings_back_color.names, SpUtils.getInstance().getInt(AppConfig.BACKGROUNDCOLOR_POSITION, 0))
        hlv_back_color?.adapter = adapter
        adapter.setOnItemClickListener(BackgroundColorItemClickListener(adapter, this))
        //弹幕背景颜色 end

        //本地选择
        val hlv_video_local = bind?.root?.findViewById<RecyclerView>(R.id.hlv_video_local)
        val hlv_video_local_lsm = LinearLayoutManager(mcontext)
        hlv_video_local_lsm.orientation = LinearLayoutManager.HORIZONTAL
        hlv_video_local?.layoutManager = hlv_video_local_lsm

        // Starts empty with the saved selection index. Entries arrive from notifyLocalAdapter,
        // which runs after the footer is attached.
        localAdapter = LocalImageVidoAdapter(R.layout.listitem_video_local, mutableListOf(), SpUtils.getInstance().getInt(AppConfig.BACKGROUNDLOCAL_POSITION, 0))
        hlv_video_local?.adapter = localAdapter

        val footerView = View.inflate(mcontext, R.layout.listitem_video_local_footer, null)
        localAdapter?.addFooterView(footerView)
        notifyLocalAdapter()
        // Starts empty. It is shared with the footer's click listener together with this popup,
        // which gives that listener a mutable slot for a BoardAlbumSelectPopupWindow.
        val footerRef = AtomicReference<BoardAlbumSelectPopupWindow?>()
        footerView.setOnClickListener(AlbumSelectClickListener(footerRef, this))

        // Saves the tapped index, moves the highlight and reports the path at that index. The
        // footer has its own click listener, so positions here map to stored paths.
        localAdapter?.setOnItemClickListener { _, _, position ->
            SpUtils.getInstance().putInt(AppConfig.BACKGROUNDLOCAL_POSITION, position)
            localAdapter?.selectposition = position
            localAdapter?.notifyDataSetChanged()
            c_listener.changeBackgroundLocal(localAdapter?.data?.get(position) as String)
        }

        // Asks for confirmation before deleting. The confirm listener receives this popup and the
        // pressed position, and returning true consumes the long press so the item click does not
        // also fire.
        localAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val builder = AlertDialog.Builder(mcontext)
            builder.setMessage("是否删除?")
            builder.setCancelable(true)

            builder.setNegativeButton("取消", LocalDeleteCancelListener())

            builder.setPositiveButton("确定", LocalDeleteConfirmListener(this@BoardSettingPopupWindow, position))

            val alertDialog = builder.create()
            alertDialog.show()
            return@setOnItemLongClickListener true
        }
        //本地选择 end

        //视频网络选择
        val hlv_video_bg = bind?.root?.findViewById<RecyclerView>(R.id.hlv_video_bg)
        val hlv_video_bg_lsm = LinearLayoutManager(mcontext)
        hlv_video_bg_lsm.orientation = LinearLayoutManager.HORIZONTAL
        hlv_video_bg?.layoutManager = hlv_video_bg_lsm

        // Remote videos start empty with their own saved index. A tap reports the chosen path
        // through changeBackgroundLocal, the same callback that local files use.
        httpAdapter = HttpVidoAdapter(
                R.layout.listitem_video_bg_http,
                mutableListOf(),
                SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, 0),
                mcontext,
                object : HttpVidoAdapter.EventListener() {
                    override fun OnClickListener(path: String) {
                        c_listener.changeBackgroundLocal(path)
                    }
                }
        )
        hlv_video_bg?.adapter = httpAdapter
        notifyHttpAdapter()
        //视频网络选择 end

        //背景声音 start
        val hlv_music_bg = bind?.root?.findViewById<RecyclerView>(R.id.hlv_music_bg)
        val hlv_music_bg_lsm = LinearLayoutManager(mcontext)
        hlv_music_bg_lsm.orientation = LinearLayoutManager.HORIZONTAL
        hlv_music_bg?.layoutManager = hlv_music_bg_lsm

        // Remote music reuses the video item layout and keeps a separate saved index under
        // BACKGROUNDHTTP_MUSIC_POSITION.
        httpMusicAdapter = HttpMusicAdapter(R.layout.listitem_video_bg_http, mutableListOf(), SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0), mcontext, MusicEventListener())
        hlv_music_bg?.adapter = httpMusicAdapter
        notifyHttpMusicAdapter()
        //背景声音 end

    }


    /**
     * A stored RotationType of 0 selects landscape. Any other value, including the default 1,
     * selects portrait, so exactly one of the two labels is selected. The method is public and can
     * be called again to refresh after the setting changes.
     */
    fun updateView() {
        val rotationType = SpUtils.getInstance().getInt("RotationType", 1)
        if (rotationType == 0) {
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_lanscape)?.isSelected = true
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_portrait)?.isSelected = false
        } else {
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_lanscape)?.isSelected = false
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_portrait)?.isSelected = true
        }
    }

    /**
     * Opens a single-choice JPEG/PNG picker without camera capture. The chosen item comes back to
     * the hosting Activity with this request code.
     */
    fun callGallery(requestCode: Int) {
        Matisse.from(mcontext as Activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(mcontext.resources.getDimensionPixelSize(R.dimen.d120))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(MyGlideEngine())
                .capture(false)
                .captureStrategy(CaptureStrategy(true, "com.fensazo.barrage.fileprovider"))
                .forResult(requestCode)
    }

    /**
     * Works the same way as callGallery but restricts the picker to MP4 and AVI files.
     */
    fun callGalleryVideo(requestCode: Int) {
        Matisse.from(mcontext as Activity)
                .choose(MimeType.of(MimeType.MP4, MimeType.AVI))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(mcontext.resources.getDimensionPixelSize(R.dimen.d120))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(MyGlideEngine())
                .capture(false)
                .captureStrategy(CaptureStrategy(true, "com.fensazo.barrage.fileprovider"))
                .forResult(requestCode)
    }


    /**
     * 动态请求权限
     */
    @SuppressLint("WrongConstant")
    fun getReadAndWritePermission(REQUEST_CODE_CHOOSE: Int, type: Int) {
        val readWritePermission = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        // Both callbacks re-check the real permission state with EasyPermissions, so the picker
        // opens only when both storage permissions are held, whichever callback fires. A type of 0
        // picks images and any other value picks video.
        permissionUtils().getReadAndWritePermission(mcontext, readWritePermission, object : permissionUtils.Callback {
            override fun onGranted() {
                if (EasyPermissions.hasPermissions(mcontext, readWritePermission[0], readWritePermission[1])) {
                    if (type == 0) {
                        this@BoardSettingPopupWindow.callGallery(REQUEST_CODE_CHOOSE)
                    } else {
                        this@BoardSettingPopupWindow.callGalleryVideo(REQUEST_CODE_CHOOSE)
                    }
                }
            }

            override fun onDenied() {
                if (EasyPermissions.hasPermissions(mcontext, readWritePermission[0], readWritePermission[1])) {
                    if (type == 0) {
                        this@BoardSettingPopupWindow.callGallery(REQUEST_CODE_CHOOSE)
                    } else {
                        this@BoardSettingPopupWindow.callGalleryVideo(REQUEST_CODE_CHOOSE)
                    }
                }
            }
        })
    }


    /**
     * Shows a dialog with a custom layout that cannot be dismissed by back or by tapping outside.
     * Each of its two buttons is handed the permission executor and this dialog, so it can close
     * the dialog itself.
     */
    fun showFailDialog(executor: RequestExecutor) {
        val builder = AlertDialog.Builder(mcontext, R.style.dialog)
        val view = View.inflate(mcontext, R.layout.tanchuang_view, null)
        builder.setView(view)
        builder.setCancelable(false)
        val dialog = builder.show()
        val cancel = view.findViewById<TextView>(R.id.cancel)
        val submit = view.findViewById<TextView>(R.id.submit)

        cancel.setOnClickListener(FailDialogCancelListener(executor, dialog))
        submit.setOnClickListener(FailDialogSubmitListener(executor, dialog))

    }

    /**
     * Returns early when nothing is stored, leaving the list as it is. Otherwise it replaces the
     * adapter's entries wholesale with the stored names, keeping the selection index as it was.
     */
    fun notifyLocalAdapter() {
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) return
        val strings = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH), boardType::class.java)
        val remoteStrings = strings.names
        localAdapter?.data
        localAdapter?.data?.clear()
        localAdapter?.data?.addAll(remoteStrings!!)
        localAdapter?.notifyDataSetChanged()
    }

    /**
     *
     * 时候应该播放最新添加的
     *
     */
    fun notifyLocalAdapterAndPlayNewest() {
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) return
        val strings = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH), boardType::class.java)
        val remoteStrings = strings.names
        val size = localAdapter?.data!!.size
        if (size < remoteStrings!!.size) {
            SpUtils.getInstance().putInt(AppConfig.BACKGROUNDLOCAL_POSITION, remoteStrings.size - 1)
            localAdapter?.selectposition = remoteStrings.size - 1
            c_listener.changeBackgroundLocal(remoteStrings[remoteStrings.size - 1])
        }
        localAdapter?.data?.clear()
        localAdapter?.data?.addAll(remoteStrings)
        localAdapter?.notifyDataSetChanged()
    }

    //json格式
    fun notifyHttpAdapter() {
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))) return
        // Gson needs the full generic Type from ResourceListType to build
        // ListResultBean<ResourceBean> items; a bare class would lose the element type.
        val type: Type = ResourceListType().type
        val bean = Gson().fromJson<ListResultBean<ResourceBean>>(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP), type)
        val data = bean?.items
        httpAdapter?.data?.clear()
        httpAdapter?.data?.addAll(data!!)
        httpAdapter?.notifyDataSetChanged()
    }

    /**
     * Works the same way as notifyHttpAdapter but for BOARD_MUSIC_HTTP, and reads the stored
     * string only once for both the emptiness check and the parse.
     */
    fun notifyHttpMusicAdapter() {
        val string = SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP)
        if (Utils.isEmpty(string)) return
        val type: Type = ResourceListType().type
        val bean = Gson().fromJson<ListResultBean<ResourceBean>>(string, type)
        val data = bean?.items
        httpMusicAdapter?.data?.clear()
        httpMusicAdapter?.data?.addAll(data!!)
        httpMusicAdapter?.notifyDataSetChanged()
    }

    /**
     * Implemented by the host. Within this class only changeBackgroundLocal and ondismiss are
     * called directly; the other methods are reachable through the binding variable or through the
     * listeners that receive this popup. The click methods receive the tapped view, and the change
     * methods receive a colour string or a file path.
     */
    abstract class EventListener {
        abstract fun clickSpeedAdd(view: View)
        abstract fun clickSpeedSubtract(view: View)
        abstract fun clickStop(view: View)
        abstract fun clickTextDecrease(view: View)
        abstract fun clickTextMagnify(view: View)
        abstract fun clickSave(view: View)
        abstract fun clickLandscape(view: View)
        abstract fun clickPortrait(view: View)
        abstract fun changeTextColor(textcolor: String)
        abstract fun changeBackgroundColor(textcolor: String)
        abstract fun changeBackgroundLocal(path: String)
        abstract fun deleteLocal(path: String)
        abstract fun clickTextGlint(view: View)
        abstract fun ondismiss()
    }

    companion object {
        var REQUEST_CODE_IMG = 1001
        var REQUEST_CODE_VIDEO = 1002
    }

}
