/*
 * Base fragment that binds the view returned by onCreateView and then runs initView followed by
 * initData each time a view is created.
 */
package com.fensazo.barrage.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragmentKt<T : ViewDataBinding> : Fragment() {

    /**
     * Binding is only set once onViewCreated has run, so it must not be read earlier.
     */
    lateinit var binding: T

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be the root of a data binding layout, and !! throws on null.
        binding = DataBindingUtil.bind(view)!!
        initView()
        initData()
    }
}
