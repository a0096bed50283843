package com.telnodor.core.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvenia.photoeditor.bean.ProductBean
import com.drake.brv.utils.setup
import com.game.video.ext.toast
import com.telnodor.core.R

/**
 * Shows a membership screen under a transparent status bar, listing three hard-coded ProductBean
 * options in a BRV RecyclerView with a price label. selecPosition marks the one selected item.
 * Tapping another item's background moves the isSlect flag, redraws the list and updates the price
 * text. The back image finishes the activity.
 */
class VipCenterActivity : AppCompatActivity() {

    /**
     * Index of the item whose isSlect is true; it starts at 0 because only the first product is
     * created selected.
     */
    var selecPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        setStatusBarTransparent()
        initView()
    }

    fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Zeroes only the top inset so content draws under the transparent status bar, while
            // the left, right and bottom insets are kept.
            decorView.setOnApplyWindowInsetsListener { v: View?, insets: WindowInsets? ->
                val defaultInsets = v!!.onApplyWindowInsets(insets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom)
            }
            // Requests a new inset pass so the listener takes effect right away.
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    fun initView(){
        val productList = ArrayList<ProductBean>()
        val product = ProductBean("年度会员","58","0.2元/天", true)
        val product1 = ProductBean("季度会员","38","0.76元/天", false)
        val product2 = ProductBean("月度会员","18","1.27元/天", false)
        productList.add(product)
        productList.add(product1)
        productList.add(product2)

        val grid_cashing = findViewById<RecyclerView>(R.id.grid_cashing)
        val tv_money = findViewById<TextView>(R.id.tv_money)
        val img_bk = findViewById<ImageView>(R.id.img_bk)
        val cl_open = findViewById<View>(R.id.cl_open)

        cl_open.setOnClickListener {
            toast("功能暂未开放！")
        }
        img_bk.setOnClickListener {
            finish()
        }
        // The starting price matches the value "58" of the preselected first product.
        tv_money.text = "￥58"
        grid_cashing.setup {

            addType<ProductBean>(R.layout.item_product)

            onClick(R.id.img_bg){
                // Tapping the item that is already selected returns without any change.
                if (modelPosition == selecPosition){
                    return@onClick
                }else{
                    // The old item must be cleared before selecPosition is reassigned, because
                    // here selecPosition still indexes it.
                    getModel<ProductBean>(selecPosition).isSlect = false
                    selecPosition = modelPosition
                    getModel<ProductBean>(modelPosition).isSlect = true
                    // Redraws both the old and the new item; for example, tapping position 2
                    // clears item 0, sets item 2 and shows ￥18.
                    notifyDataSetChanged()
                    tv_money.text = "￥${getModel<ProductBean>(modelPosition).value}"

                }
            }
        }.models = productList
    }

}
