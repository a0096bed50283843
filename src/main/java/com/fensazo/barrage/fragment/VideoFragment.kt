/*
 * Shows one of three horizontal lists in a single RecyclerView, picked by the "channel" argument:
 * online videos, local videos or background music. Each list is filled from JSON held in SpUtils,
 * and each keeps its highlighted position in SpUtils so the choice survives a reopen. Tapping an
 * online or local video sends its path to the listener's changeBackgroundLocal. In the local
 * channel, a footer tile opens an album popup, storage permissions are requested, and a Matisse
 * picker is launched for one image or one video.
 */
package com.fensazo.barrage.fragment

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.HttpMusicAdapter
import com.fensazo.barrage.adapter.HttpVidoAdapter
import com.fensazo.barrage.adapter.LocalImageVidoAdapter
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.bean.ResourceListType
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.databinding.FragmentViedoBinding
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.MyGlideEngine
import com.fensazo.barrage.utils.permissionUtils
import com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import com.fensazo.barrage.widget.MySettingLinearLayout
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.lang.reflect.Type

import pub.devrel.easypermissions.EasyPermissions

/**
 * The listener receives chosen background paths and is used for data binding. The view is the
 * anchor for the album popup. Either may be null; with a null listener, taps only update the
 * highlight and the stored position.
 */
class VideoFragment(
    listener: MySettingLinearLayout.EventListener? = null,
    view: View? = null
) : BaseFragmentKt<FragmentViedoBinding>() {

    /**
     * initView creates at most one of these three adapters, chosen by the channel. The notify
     * methods for the other channels still parse their JSON, but their safe calls on a null
     * adapter change nothing.
     */
    var httpAdapter: HttpVidoAdapter? = null
    var localAdapter: LocalImageVidoAdapter? = null
    var httpMusicAdapter: HttpMusicAdapter? = null

    var eventlistener: MySettingLinearLayout.EventListener? = listener;
    var mview: View? = view;


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_viedo, container, false)
    }

    override fun initView() {

        // Hands the same listener to the layout's data binding, so bound views in the layout can
        // call it too.
        binding.eventlistener = eventlistener

        // The one RecyclerView is reused for all channels; only its adapter differs.
        val rvVideos = binding?.root?.findViewById<RecyclerView>(R.id.hlv_video_bg)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvVideos?.layoutManager = layoutManager

        //网络视频
        if (requireArguments().getString("channel", "") == "在线视频") {
            // Starts empty and is filled by notifyHttpAdapter once the adapter is attached.
            val list: MutableList<ResourceBean> = ArrayList()
            // Restores the last highlighted online video, defaulting to the first item when
            // nothing is stored.
            var backgroundHttpPosition =
                SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, 0)
            httpAdapter = HttpVidoAdapter(
                R.layout.listitem_video_bg_http,
                list,
                backgroundHttpPosition,
                requireContext(),
                object : HttpVidoAdapter.EventListener() {
                    // Online videos go through the same changeBackgroundLocal callback as local
                    // files.
                    override fun OnClickListener(path: String) {
                        eventlistener?.changeBackgroundLocal(path)
                    }
                })

            rvVideos?.adapter = httpAdapter
            // Runs after the adapter is attached, so the stored JSON fills the list that is
            // already visible.
            notifyHttpAdapter()
        }
        //本地视频
        else if (requireArguments().getString("channel", "") == "本地视频") {
            val list: ArrayList<String> = ArrayList()
            // Local positions use their own key, so the online and local highlights are kept
            // apart.
            var selectposition: Int = SpUtils.getInstance().getInt(AppConfig.BACKGROUNDLOCAL_POSITION, 0)
            localAdapter =
                LocalImageVidoAdapter(R.layout.listitem_video_local, list, selectposition)
            rvVideos?.adapter = localAdapter
            //图片适配器添加底部：
            val view_ = View.inflate(requireContext(), R.layout.listitem_video_local_footer, null)
            localAdapter?.addFooterView(view_)
            notifyLocalAdapter()

            // Declared outside the click lambda so the popup's own callbacks can dismiss it. A new
            // popup is built on every footer click.
            var popAlbumSelect: BoardAlbumSelectPopupWindow? = null
            view_.setOnClickListener {
                //相册选择：
                popAlbumSelect = BoardAlbumSelectPopupWindow(
                    requireContext(),
                    object : BoardAlbumSelectPopupWindow.EventListener() {

                        // Type 0 routes to the image picker once permission checks pass; the popup
                        // closes right after the request starts.
                        override fun clickImg() {
                            //开启相册 图片 读取 权限调用
                            getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_IMG, 0)
                            popAlbumSelect?.dismiss()
                        }

                        // Type 1 routes to the video picker.
                        override fun clickVideo() {
                            //开启相册 视频 读取 权限调用
                            getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_VIDEO, 1)
                            popAlbumSelect?.dismiss()
                        }
                    })
                popAlbumSelect!!.showAtLocation(mview, Gravity.BOTTOM, 0, 0)
            }
            localAdapter?.setOnItemClickListener(object :
                OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Persists the index first, so a later notifyLocalAdapterAndPlayNewest or
                    // reopen highlights the same item. Data items are path strings.
                    SpUtils.getInstance().putInt(AppConfig.BACKGROUNDLOCAL_POSITION, position)
                    localAdapter?.selectposition = position
                    localAdapter?.notifyDataSetChanged()
                    //调用跟踪 编辑背景资源接口
                    eventlistener?.changeBackgroundLocal(localAdapter?.data?.get(position) as String)
                }
            })

            // A long press asks for confirmation before deleting. Returning true consumes the
            // press, so the item click does not fire as well.
            localAdapter?.setOnItemLongClickListener { adapter, view, position ->
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(requireContext())
                builder.setMessage("是否删除?")
                builder.setCancelable(true)
                // Cancel only closes the dialog; the list is left unchanged.
                builder.setNegativeButton(
                    "取消"
                ) { dialog, which -> }
                builder.setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    LocalDeleteClickListener(this, position).onClick(dialog, which)
                }
                builder.create().show()

                true
            }
        }
        //背景音乐
        else if (requireArguments().getString("channel", "") == "背景音乐") {
            val list: MutableList<ResourceBean> = ArrayList()
            // Music keeps its own highlight key, separate from the online video key.
            var backgroundHttpPosition =
                SpUtils.getInstance().getInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0)
            httpMusicAdapter = HttpMusicAdapter(
                R.layout.listitem_video_bg_http,
                list,
                backgroundHttpPosition,
                requireContext(),
                object : HttpMusicAdapter.EventListener() {
                    // Music taps forward nothing to the listener; the adapter handles any
                    // highlight itself.
                    override fun OnClickListener(path: String) {
                    }
                }
            )
            rvVideos?.adapter = httpMusicAdapter
            notifyHttpMusicAdapter()
        }

    }

    override fun initData() {

    }

    //更新网络音乐列表：
    fun notifyHttpMusicAdapter() {

        // An empty or missing stored string returns early and leaves whatever the list already
        // shows.
        var string = SpUtils.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP)
        if (Utils.isEmpty(string)) {
            return
        }

        // ResourceListType supplies the full generic type, so Gson builds
        // ListResultBean<ResourceBean> rather than raw maps.
        var type: Type = ResourceListType().type

        var Bean: ListResultBean<ResourceBean>? = Gson()
            .fromJson(
                string,
                type
            )

        var items = Bean?.items;
        // Clear then addAll replaces the contents in place. items!! throws if the JSON has no
        // items field.
        httpMusicAdapter?.data?.clear()
        httpMusicAdapter?.data?.addAll(items!!)
        httpMusicAdapter?.notifyDataSetChanged()

    }

    //更新网络图片列表：
    fun notifyHttpAdapter() {

        // Reads the same preference twice: once to check it is empty, once to parse it.
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))) {
            return
        }

        var type: Type = ResourceListType().type

        var Bean: ListResultBean<ResourceBean>? = Gson()
            .fromJson(
                SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP),
                type
            )

        var items = Bean?.items;
        httpAdapter?.data?.clear()
        httpAdapter?.data?.addAll(items!!)
        httpAdapter?.notifyDataSetChanged()

    }

    fun notifyLocalAdapter() {

        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) {
            return
        }

        // Stored local JSON is parsed as boardType, whose names list holds local file paths.
        var Bean: boardType = Gson()
            .fromJson<boardType>(
                SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH),
                boardType::class.java
            )

        var names = Bean.names;
        localAdapter?.data
        localAdapter?.data?.clear()
        // names!! throws if the stored object has no names field.
        localAdapter?.data?.addAll(names!!)
        localAdapter?.notifyDataSetChanged()

    }

    /**
     * Expects the local-video channel, where localAdapter is set.
     */
    fun notifyLocalAdapterAndPlayNewest() {
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) {
            return
        }

        var Bean: boardType = Gson()
            .fromJson<boardType>(
                SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH),
                boardType::class.java
            )

        var names = Bean.names;
        var list = localAdapter?.data;
        // A longer stored list means a file was added and appended last. For example, 3 shown and
        // 4 stored selects index 3, persists it and sends that path to the listener. Equal or
        // shorter lists only refresh, keeping the old selection index.
        if (list?.size!! < names!!.size) {
            SpUtils.getInstance()
                .putInt(AppConfig.BACKGROUNDLOCAL_POSITION, names!!.size - 1)
            localAdapter?.selectposition = names!!.size - 1
            //调用跟踪 编辑背景资源接口
            eventlistener?.changeBackgroundLocal(names!![names!!.size - 1])
        }
        localAdapter?.data?.clear()
        localAdapter?.data?.addAll(names)
        localAdapter?.notifyDataSetChanged()
    }

    /********************* 判断有没有文件写入和读取权限 ********************/
    fun getReadAndWritePermission(
        requestCodeChoose: Int,
        type: Int
    ) {

        // Requests write and read external storage. type 0 opens the image picker; any other value
        // opens the video picker.
        permissionUtils().getReadAndWritePermission(
            requireContext(),
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            object : permissionUtils.Callback {
                override fun onGranted() {
                    // Re-checks that both permissions are actually held before opening the picker.
                    if (EasyPermissions.hasPermissions(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {

                        if (type == 0)
                            callGallery(requestCodeChoose)
                        else
                            callGalleryVideo(requestCodeChoose)
                    }
                }

                // The denied path runs the same check. The picker still opens if both permissions
                // turn out to be held, and does nothing otherwise.
                override fun onDenied() {
                    //未允许:
                    if (EasyPermissions.hasPermissions(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {

                        if (type == 0)
                            callGallery(requestCodeChoose)
                        else
                            callGalleryVideo(requestCodeChoose)
                    }
                }

            }
        )
    }

    //打开相册 选择图片
    fun callGallery(i: Int) {

        // Allows exactly one JPEG or PNG, with in-picker camera capture off. The result returns to
        // the host activity under request code i.
        Matisse.from(requireActivity())
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(requireActivity().resources.getDimensionPixelSize(R.dimen.d120))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(MyGlideEngine())
            .capture(false)
            .captureStrategy(
                CaptureStrategy(true, "com.fensazo.barrage.fileprovider")
            )
            .forResult(i)
    }

    //打开相册 选择视频
    fun callGalleryVideo(i: Int) {

        // Same setup as callGallery but limited to one MP4 or AVI file, with the result returned
        // under request code i.
        Matisse.from(requireActivity())
            .choose(MimeType.of(MimeType.MP4, MimeType.AVI))
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(requireActivity().resources.getDimensionPixelSize(R.dimen.d120))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(MyGlideEngine())
            .capture(false)
            .captureStrategy(
                CaptureStrategy(true, "com.fensazo.barrage.fileprovider")
            )
            .forResult(i)
    }

}
