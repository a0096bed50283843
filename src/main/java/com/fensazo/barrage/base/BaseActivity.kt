/*
 * Base activity that binds its layout when setContentView(Int) is called. Right after that it runs
 * initView and then initData, so both can use binding.
 */
package com.fensazo.barrage.base

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Reading binding before setContentView(Int) throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    abstract fun initView()

    abstract fun initData()

    /**
     * Only this Int overload assigns binding, so subclasses must set their layout through it.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The first child of android.R.id.content is the inflated layout root, and !! turns a null
        // bind result into an exception.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        initView()
        initData()
    }
}
