/*
 * Handles the confirm button of a delete dialog for one local entry. It reads the saved JSON list
 * of local paths, removes the entry at the given adapter position, and tells the fragment's event
 * listener. It then shifts the saved selection, writes the list back and refreshes the adapter.
 */
package com.fensazo.barrage.fragment

import android.content.DialogInterface
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.Utils
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig

// Removes the long-pressed local entry from the saved list and refreshes the local adapter
class LocalDeleteClickListener(private val fragment:VideoFragment, private val position :Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing is stored yet, so there is nothing to delete.
        if (Utils.isEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))){
            return
        }
        var json = SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH)
        var localPathTypelist = Gson().fromJson(json, boardType::class.java).names
        (localPathTypelist as MutableCollection<String?>?)?.remove(fragment.localAdapter?.data?.get(position))
        fragment.let { it.eventlistener?.deleteLocal(it.localAdapter?.data?.get(position).toString()) }

        // 删除选中项之前的一项时选中项前移, 删除的就是选中项时不再选中
        fragment.localAdapter?.let {
            // With selection 3, deleting position 1 gives 2, deleting 3 gives -1, and deleting 5
            // leaves 3.
            if (position <= it.selectposition) it.selectposition = if (position < it.selectposition) it.selectposition - 1 else -1
            SpUtils.getInstance().putInt(AppConfig.BACKGROUNDLOCAL_POSITION, it.selectposition)
        }

        var bean =boardType()
        bean.names = localPathTypelist!!

        var json2 = Gson().toJson(bean)
        SpUtils.getInstance().putString(AppConfig.BOARD_LOCALPATH,json2)
        fragment.notifyLocalAdapter()
    }
}
