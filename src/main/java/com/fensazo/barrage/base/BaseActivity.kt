package com.fensazo.barrage.base

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: T

    abstract fun initView()

    abstract fun initData()

    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.setContentView(this, layoutResID)
        initView()
        initData()
    }
}
