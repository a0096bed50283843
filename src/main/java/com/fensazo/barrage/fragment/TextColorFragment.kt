/*
 * One fragment serves both colour pages, and the channel argument decides whether it lists text
 * colours or background colours in a horizontal RecyclerView. Each branch parses the saved colour
 * names from SpUtils with Gson and highlights the saved position. On a tap it saves the new
 * position, moves the highlight and passes the chosen entry to the listener. The two branches use
 * separate keys, so the pages keep independent selections.
 */
package com.fensazo.barrage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.adapter.backgroundColorAdapter
import com.fensazo.barrage.base.BaseFragmentKt
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.databinding.FragmentTextcolorBinding
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.widget.MySettingLinearLayout

// 文字颜色 / 背景颜色 (argument "channel"): the saved colour list; a tap changes the colour and remembers it
class TextColorFragment(listener: MySettingLinearLayout.EventListener? = null) : BaseFragmentKt<FragmentTextcolorBinding>() {
    var eventlistener: MySettingLinearLayout.EventListener? = listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_textcolor, container, false)
    }

    override fun initView() {
        binding.eventlistener = eventlistener
        binding.hlvTextColor.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Only the exact text 文字颜色 picks text colours; a missing or different channel falls
        // through to the background branch. requireArguments throws if no arguments were set.
        if (requireArguments().getString("channel", "") == "文字颜色") {
            // If Gson yields null, names is null and is passed to the adapter as null.
            val names = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_TEXTCOLOR), boardType::class.java)?.names
            val adapter = TextColorAdapter(R.layout.item_color, names, SpUtils.getInstance().getInt(AppConfig.TEXTCOLOR_POSITION, 0))
            binding.hlvTextColor.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                SpUtils.getInstance().putInt(AppConfig.TEXTCOLOR_POSITION, position)
                adapter.setSelectposition(position)
                adapter.notifyDataSetChanged()
                // Reads the adapter's own data, so the entry sent matches the row that was tapped.
                eventlistener?.changeTextColor(adapter.data[position])
            }
        } else {
            val names = Gson().fromJson(SpUtils.getInstance().getString(AppConfig.BOARD_BACKGROUNDCOLOR), boardType::class.java)?.names
            val adapter = backgroundColorAdapter(R.layout.item_color, names, SpUtils.getInstance().getInt(AppConfig.BACKGROUNDCOLOR_POSITION, 0))
            binding.hlvTextColor.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                SpUtils.getInstance().putInt(AppConfig.BACKGROUNDCOLOR_POSITION, position)
                adapter.setSelectposition(position)
                adapter.notifyDataSetChanged()
                eventlistener?.changeBackgroundColor(adapter.data[position])
            }
        }
    }

    override fun initData() {
    }
}
