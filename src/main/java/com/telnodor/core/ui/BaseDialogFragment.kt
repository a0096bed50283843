/*
 * Gives dialog fragments a common frame. Subclasses name a layout and a gravity, and may also set
 * a size, a window animation and a dim level; in return they get a DataBinding of that layout and
 * a coroutine scope tied to the fragment. onCreateDialog styles and sizes the window, then
 * onCreateView inflates and binds the layout, and only after that does onViewCreated pass the view
 * to initView. init runs earlier, in onCreate, before any view exists. Coroutines started in this
 * scope run on the main dispatcher and are cancelled through job in onDestroy.
 */
package com.telnodor.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment(), LifecycleOwner, CoroutineScope {
    /**
     * Parent of every coroutine launched from this scope. It is created once per instance and
     * cancelled in onDestroy, so anything launched after destruction is cancelled at once.
     */
    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Assigned in onCreateView, and reading it earlier throws. Subclasses can rely on it from
     * initView onward.
     */
    lateinit var binding: T

    open fun init() {}

    /**
     * Zero is a sentinel here. With 0 the window fills the screen width; any other value is used
     * as the window width in pixels, so returning 600 gives a 600-pixel-wide dialog.
     */
    open fun getWidth() = 0

    /**
     * Zero again means "not set": the height then wraps the content; any other value becomes the
     * window height in pixels.
     */
    open fun getHeight() = 0

    open fun getTransAnimationStyle() = android.R.style.Animation_Dialog

    abstract fun getLayoutId(): Int

    abstract fun gravity(): Int

    /**
     * Read only inside onCreateDialog, so a change made after the window is built does not reach
     * the dialog already showing.
     */
    var dimAmount: Float = 0.3f

    var delayShowFlag = true

    abstract fun initView(v: View)

    /**
     * 设置dialog大小、动画、透明度、gravity等
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            window!!.apply {
                // 设置dialog的窗口动画
                setWindowAnimations(getTransAnimationStyle())
                // 设置窗口为透明
                setBackgroundDrawableResource(android.R.color.transparent)
                // 设置内容视图填满（不留边距）
                decorView.setPadding(0, 0, 0, 0)
                // 获取窗口当前的布局属性
                val layoutParams = attributes
                // 设置dialog的gravity
                layoutParams.gravity = gravity()
                //设置 Dialog 的宽度；如果未设置（即 width 为 0），则默认填满屏幕宽度。
                if (getWidth() != 0) {
                    layoutParams.width = getWidth()
                } else {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                }
                //设置 Dialog 的高度；如果未设置（即 height 为 0），则默认根据内容自适应高度。
                if (getHeight() != 0) {
                    layoutParams.height = getHeight()
                } else {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                //控制 Dialog 背景之外区域（“遮罩”层）的透明度；默认 0.3f。
                layoutParams.dimAmount = dimAmount
                // 设置属性生效
                attributes = layoutParams
            }
        }
    }

    /**
     * 当 Dialog 的内容视图需要被创建时调用，用于加载并绑定布局资源。
     */
    override fun onCreateView(
        inflater: LayoutInflater,//用于将布局 XML 资源转换为 View 对象；
        container: ViewGroup?,//父容器，可能为 null
        savedInstanceState: Bundle?//保存状态，用于 Fragment 恢复时传递参数。
    ): View? {
        //使用 inflater 加载布局
        //attachToRoot 参数设置为 false，表示 不要立即将此布局添加到容器中。
        val view = inflater.inflate(getLayoutId(), container, false)
        //将布局绑定为 DataBinding 对象
        binding = DataBindingUtil.bind(view)!!
        return view
    }


    /**
     * Pending transactions are flushed first so that isAdded and the fragments list also reflect a
     * show that is still queued. Without the flush, two quick calls could both pass the checks and
     * add the dialog twice.
     */
    open fun show(fragmentManager: FragmentManager) {
        //强制立即执行 FragmentManager 里所有待处理的事务。
        fragmentManager.executePendingTransactions()
        //检查当前 DialogFragment 是否已经被添加到 FragmentManager 中。如果 isAdded == true，说明已经显示过，再调用 show() 可能会导致重复添加，因此跳过。
        if (!isAdded) {
            //获取 FragmentManager 当前所有的 Fragment 列表。
            val list = fragmentManager.fragments
            val dlg = list.firstOrNull {
                //查找第一个满足条件的 Fragment：it == this 意味着找到了当前这个 DialogFragment 的实例；firstOrNull 返回第一个这样的 Fragment 或者 null。
                it == this
            }
            if (dlg == null) {
                // The tag is the simple class name, so different instances of one subclass share a
                // tag; the check above compares instances, not tags.
                show(fragmentManager, this.javaClass.simpleName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs after the super call but before onCreateDialog and onCreateView, so it must
        // not touch binding or any view.
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines when the fragment itself is destroyed, not when only its view is, so
        // work started from initView can outlive a destroyed view.
        job.cancel()
    }

    override fun onStart() {
        super.onStart()
    }
}
