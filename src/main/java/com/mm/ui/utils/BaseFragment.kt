/*
 * Provides lazy visibility callbacks for fragments, a router taken from the host activity, status
 * bar padding and small UI helpers. onCreate and onDestroyView reset the state so that isFirstLoad
 * is true and rootView is null. The first of onViewCreated or setUserVisibleHint(true) to find
 * both a view and a visible hint calls onFirstVisible once. setUserVisibleHint ignores calls made
 * before a view exists, and onViewCreated picks up the hint later. Hide and show from
 * onHiddenChanged run separately from the user-visible-hint tracking.
 */
package com.mm.ui.utils

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseFragment : Fragment() {
    /**
     * Set only when the host is a BaseActivity with a non-null fragmentNavigator; otherwise
     * reading it throws.
     */
    protected lateinit var router: PageRouter
    private var isFirstLoad = false
    private var isVisibleToUser = false
    private var rootView: View? = null
    private var lastClickTime: Long = 0
    private var isViewDestroyed = false

    companion object {
        /**
         * Volatile so a write from one thread is seen by readers on others.
         */
        @Volatile
        private var globalFlag = false

        // 提供安全的访问方法
        fun setGlobalFlag(flag: Boolean) {
            globalFlag = flag
        }

        fun isGlobalFlag(): Boolean = globalFlag
    }

    open fun shouldApplyPadding(): Boolean = true  // 默认应用padding

    /**
     * Looks up a view with the id name "app_bar" at runtime and sets its top padding to the notch
     * height when that is positive. For example, a height of 80 replaces the top padding with 80.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (shouldApplyPadding()) {
            // 获取app_bar视图
            val appBar = view?.findViewById<View>(resources.getIdentifier("app_bar", "id", context?.packageName))
            appBar?.let {
                val statusBarHeight = NotchUtils.getNotchHeight()
                if (statusBarHeight > 0) {
                    it.setPadding(it.paddingLeft, statusBarHeight, it.paddingRight, it.paddingBottom)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context is BaseActivity) {
            (context as BaseActivity).fragmentNavigator?.let { router = it }
        }
        // Fills this fragment's route-injected fields.
        ARouter.getInstance().inject(this)
        resetState()
    }

    private fun resetState() {
        isFirstLoad = true
        isVisibleToUser = false
        rootView = null
        isViewDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 首次创建时保存Root View
        if (rootView == null) {
            rootView = view
            if (userVisibleHint) {
                if (isFirstLoad) {
                    onFirstVisible()
                    isFirstLoad = false
                }
                dispatchVisibility(true)
                isVisibleToUser = true
            }
        }

        // 优先使用保存的Root View
        super.onViewCreated((if (isViewDestroyed) rootView else view) ?: view, savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
        resetState()
    }

    /**
     * Hiding runs onHidden then onInvisible, and showing runs onVisible. The recorded user-visible
     * state is not changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHidden()
            onInvisible()
        } else if (!hidden){
            onVisible()
        }
    }

    open fun onFirstVisible() {}

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    open fun onBackPressed(): Boolean = false

    // Fragment隐藏事件
    protected open fun onHidden() {
        hideKeyboard() // 隐藏键盘
    }

    // 可见
    open fun onVisible() {}

    open fun onInvisible() {

    }

    open fun initData() {}

    open fun onViewDestroyed() {}

    open fun clearCache() {}

    /**
     * Returns false within 3000 ms of the last accepted call; otherwise it records now and returns
     * true. Example: accepted at 0 ms, then 2000 ms gives false and 3500 ms gives true.
     */
    protected fun isFastClick(): Boolean {
        if (System.currentTimeMillis() - lastClickTime < 3000) return false
        lastClickTime = System.currentTimeMillis()
        return true
    }

    /**
     * The false path calls onHidden, not onInvisible.
     */
    open fun dispatchVisibility(visible: Boolean) {
        if (visible) {
            onVisible()
        } else {
            onHidden()
        }
    }

    /**
     * A null message shows nothing.
     */
    fun toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        message?.let { Toast.makeText(activity, it, duration).show() }
    }

    /**
     * Becoming visible dispatches every time. Becoming invisible dispatches only if visible was
     * recorded, so repeated false hints hide once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (rootView == null) return
        if (isFirstLoad && isVisibleToUser) {
            onFirstVisible()
            isFirstLoad = false
        }

        if (isVisibleToUser) {
            dispatchVisibility(true)
            this.isVisibleToUser = true
        } else if (this.isVisibleToUser) {
            this.isVisibleToUser = false
            dispatchVisibility(false)
        }
    }

    /**
     * With no view, a null window token is passed.
     */
    protected open fun hideKeyboard() {
        val imm = ContextCompat.getSystemService<InputMethodManager?>(
                BaseApplication.Companion.getApp()!!,
                InputMethodManager::class.java
        )
        if (imm != null) {
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }
}
