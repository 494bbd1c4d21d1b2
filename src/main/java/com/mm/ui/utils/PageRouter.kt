/*
 * Routes between full-screen fragment pages of the current activity. Pages are built from a path
 * through ARouter, with a parameter map turned into postcard extras, and are added over
 * android.R.id.content. push, replace and openUri build and show pages; pop and forward unwind the
 * back stack by entry name, and push uses the page path as that name. When the fragment manager
 * has already saved its state, pops are held in pendingTasks until the caller runs
 * runPendingTasks. With no context set, the navigation calls return without doing anything.
 */
package com.mm.ui.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.net.URLDecoder

object PageRouter {
    /**
     * Time in milliseconds of the last push that passed the debounce check. It is set even if the
     * page's fragment then cannot be created.
     */
    private var lastPushTime: Long = 0
    //当前设置的上下文（AppCompatActivity）
    var context: AppCompatActivity? by WeakDelegate<AppCompatActivity>()

    //当前页面位置
    private var currentLocation = ""
    //POP的任务
    private val pendingTasks= ArrayList<Runnable>()

    /**
     * 前进到新页面
     *
     * @param path 目标页面路径
     * @param params 参数
     * @param animation 页面切换动画
     * @param isAddToBackStack 是否添加到backStack，默认为true
     * @param isUpdateCurrentLocation 是否更新页面位置，默认为true
     */
    @JvmOverloads
    fun push(path: String, params: Map<String, Any> = mapOf(), animation: TransitionAnim = TransitionAnim.DEFAULT, isAddToBackStack: Boolean = true, isUpdateCurrentLocation: Boolean = true) {
        DebugLog.i("push path = $path")
        val context = this.context
        if(null != context) {
            // Example: a push at 1000 followed by one at 1300 gives a gap of 300, so the second is
            // dropped; a push at 1600 goes ahead. The abs also covers a clock that has moved
            // backwards.
            if (Math.abs(System.currentTimeMillis() - lastPushTime) < 500) { //防抖
                return
            }
            val transaction = context.supportFragmentManager.beginTransaction()
            lastPushTime = System.currentTimeMillis()

            val fragment = createFragment(path, params)
            if (null != fragment) {
                val fragmentManager = context.supportFragmentManager
                val fragments = fragmentManager.fragments
                // Every visible fragment is hidden but stays added, so only the new page shows.
                // When the transaction is on the back stack, popping it undoes the hides.
                for (f in fragments) {
                    if (f.isVisible) {
                        transaction.hide(f)
                    }
                }

                transaction.add(android.R.id.content, fragment)
                if(isAddToBackStack) {
                    // The entry is named by the path, which is what forward and replace match
                    // against.
                    transaction.addToBackStack(path)
                }

                applyAnimation(animation, transaction)
                // commitAllowingStateLoss does not throw after onSaveInstanceState, but a change
                // made then may not be restored with the saved state.
                transaction.commitAllowingStateLoss()

                if(isUpdateCurrentLocation) {
                    currentLocation =  path
                }

                DebugLog.i("跳转页面 push currentLocation =$currentLocation,path=$path")
            }
        }
    }

    /**
     * Returns the text before the first '?', so "/a/b?id_int=5" gives "/a/b". A string without '?'
     * comes back unchanged.
     */
    private fun stripQuery(s: String): String{
         return  if(s.contains("?")){
            val index =  s.indexOf("?")
            s.substring(0,index)
        }else{
            s
        }
    }

    /**
     * 替换页面
     *
     * @param path 目标页面路径
     * @param params 参数
     * @param replacePath 替换已存在的页面，仅在回退栈不为空时才生效
     */
    @JvmOverloads
    fun replace(path: String, params: Map<String, Any> = mapOf(), replacePath: String = "") {
        DebugLog.i("replace path = $path")
        val context = this.context
        if(null != context) {
            val fragment = createFragment(path, params)
            if (null != fragment) {
                val fragmentManager = context.supportFragmentManager
                // With an empty back stack, the new page replaces the content as the root and gets
                // no back stack entry.
                if(fragmentManager.backStackEntryCount == 0) {
                    val transaction = context.supportFragmentManager.beginTransaction()
                    transaction.replace(android.R.id.content, fragment)
                    transaction.commitAllowingStateLoss()
                    currentLocation =  path
                }else if (replacePath.isNotEmpty()) {
                    forward(replacePath, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    push(path, params, TransitionAnim.NONE)
                }
            }
        }
    }

    /**
     * 返回上一页
     */
    fun pop() {
        val context = this.context
        // A destroyed activity is skipped. A null name with flags 0 pops only the top entry.
        if(context != null && !context.isDestroyed) {
            popOrQueue(context, null, 0)
        }
    }

    /**
     * 返回指定页面
     *
     * @param path 页面路径
     * @param flags POP_BACK_STACK_INCLUSIVE(false不包括path页面)，0(包括path页面)
     */
    fun forward(path: String, flags: Int){
        DebugLog.i("forward path = $path")
        DebugLog.e(RuntimeException().apply { fillInStackTrace() },"forward path")
        val context = this.context
        if(null != context) {
            var name: String? = path
            var popFlags = flags
            var pathMissing = true
            for(entryIndex in 0 until context.supportFragmentManager.backStackEntryCount){
                val entry = context.supportFragmentManager.getBackStackEntryAt(entryIndex)
                if(entry.name == path){
                    pathMissing = false
                }
            }
            // 回退栈中没有该页面时，回到栈底页面
            if(pathMissing && context.supportFragmentManager.backStackEntryCount > 0){
                // Example: with stack [a, b, c] and path x, name becomes a with
                // POP_BACK_STACK_INCLUSIVE, so a, b and c are all popped.
                name = context.supportFragmentManager.getBackStackEntryAt(0).name
                popFlags = FragmentManager.POP_BACK_STACK_INCLUSIVE
            }
            // With flags 0, the named entry stays on top. With POP_BACK_STACK_INCLUSIVE, it is
            // popped as well.
            popOrQueue(context, name, popFlags)
        }
    }

    private fun popOrQueue(context: AppCompatActivity, name: String?, flags: Int) {
        // popBackStack throws once state is saved. The pop is therefore stored with this activity
        // and replayed later by runPendingTasks.
        if(context.supportFragmentManager.isStateSaved) { //判断当前界面是否可用，不可用，放入任务
            pendingTasks.add(PopBackStackTask(context = context, name = name, flags = flags))
        }else{
            context.supportFragmentManager.popBackStack(name, flags)
        }
    }

    /**
     * Walks the activity's fragments from last added to first and returns the first BaseFragment,
     * whether or not it is visible.
     */
    fun getTopFragment() : BaseFragment? {
        val context = this.context
        if(null != context) {
            val fragmentManager = context.supportFragmentManager
            val fragments = fragmentManager.fragments
            for (index in fragments.indices.reversed()) {
                if (fragments[index] is BaseFragment?) {
                    return fragments[index] as BaseFragment?
                }
            }
        }
        return null
    }

    /**
     *执行POP任务
     */
    fun runPendingTasks(){
        // Tasks run in the order they were queued, each against the activity it captured. The list
        // is emptied only after the loop.
        for(task in pendingTasks){
            task.run()
        }
        pendingTasks.clear()
    }

    /**
     * 根据路径打开跳转
     */
    fun openUri(uri: String?) {
        // Null and empty uris are ignored. The path part goes to push and the whole uri to
        // parseParams. Any exception, such as a non-numeric _int value, is only printed.
        uri?.let {
            if (it.isEmpty()) {
                return
            }
            try {
                push(stripQuery(it),parseParams(it))
            } catch (e: Throwable) {
                e.printStackTrace()
            };
        }
    }

    /**
     * 解析跳转参数
     */
    fun parseParams(uri: String):Map<String, Any> {
        DebugLog.i("uri=$uri")
        val paramsMap = mutableMapOf<String, Any>()
        // Without a '?', indexOf gives -1, so the query is the whole uri.
        val query:String = uri.substring(uri.indexOf("?") + 1)
        // When the uri contains jumpyket6=2, the query text after its first '=' is URL-decoded and
        // stored under "url", and no other parameter is read.
        if(uri.contains("jumpyket6=2")){//需要做单独处理
            val index = query.indexOf("=") + 1
            var url = query.substring(index)
            url = URLDecoder.decode(url)
            paramsMap["url"] = url
        }else{
            val params:List<String> = query.split("&")
            for(param in params){
                // Each parameter is written as key_type=value, for example id_int=5 gives "id" → 5
                // and name_str=a%20b gives "name" → "a b"; pairs without '=', or without '_'
                // before it, are skipped.
                if(param.indexOf("=") != -1 && param.indexOf("_") != -1
                        && param.indexOf("_") < param.indexOf("=")){
                    val _index = param.indexOf("_") + 1
                    val equalIndex = param.indexOf("=")
                    val type = param.substring(_index,equalIndex)
                    // The key ends at the first '_'. For example, user_id_int=5 gives key "user"
                    // and type "id_int", which is stored as the raw string "5".
                    val key = param.substring(0,param.indexOf("_"))
                    val value = param.substring(param.indexOf("=") + 1)
                    // Unknown types keep the undecoded string, and a duplicate key keeps its last
                    // value. An "int" value that is not a number throws NumberFormatException out
                    // of this method.
                    when(type){
                        "str" -> paramsMap[key] = URLDecoder.decode(value)
                        "int" -> paramsMap[key] = value.toInt()
                        else -> paramsMap[key] = value
                    }
                }
            }
        }
        DebugLog.i("map=$paramsMap")
        return paramsMap
    }

    /**
     * 获取页面带参数的fragment
     */
    fun createFragment(path: String, params: Map<String, Any>): Fragment? {
        // Values are matched by runtime type in the order listed, so String, Int and Boolean are
        // taken before the Serializable branch. Values of no listed type are dropped. A List is
        // passed as a string array list. Any failure, including a missing route or a target that
        // is not a Fragment, returns null.
        return try {
            val postcard = ARouter.getInstance().build(path)
            params.map { when (it.value) {
                is String -> postcard.withString(it.key, it.value as String)
                is List<*> -> postcard.withStringArrayList(it.key, ArrayList(it.value as List<String>))
                is Int -> postcard.withInt(it.key, it.value as Int)
                is Long -> postcard.withLong(it.key, it.value as Long)
                is Double -> postcard.withDouble(it.key, it.value as Double)
                is Short -> postcard.withShort(it.key, it.value as Short)
                is Bundle -> postcard.withBundle(it.key, it.value as Bundle)
                is Float -> postcard.withFloat(it.key, it.value as Float)
                is Boolean -> postcard.withBoolean(it.key, it.value as Boolean)
                is Serializable -> postcard.withSerializable(it.key, it.value as Serializable)
                is Parcelable -> postcard.withParcelable(it.key, it.value as Parcelable)
                else -> postcard
            } }
            postcard.navigation() as Fragment
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 设置切换动画
     */
    private fun applyAnimation(animation: TransitionAnim, transaction: FragmentTransaction) {
        // DEFAULT and any value not named here get the four custom animations, passed as enter,
        // exit, popEnter and popExit.
        when (animation) {
            TransitionAnim.NONE -> return
            TransitionAnim.OPEN -> transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            TransitionAnim.CLOSE -> transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            TransitionAnim.FADE -> transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            else -> {
                transaction.setCustomAnimations(
                    R.anim.anim_enter_right_out,
                    R.anim.anim_pop_right_in,
                    R.anim.anim_enter_right_in,
                    R.anim.anim_pop_right_out
                )
            }
        }
    }

    /**
     * Searches the parent's child fragments from last to first and returns the first visible
     * BaseFragment. It returns null for a null parent or when no child is visible.
     */
    fun findVisibleChildFragment(parentFragment: BaseFragment?): BaseFragment?{
        if(null != parentFragment){
            val fragmentManager = parentFragment.childFragmentManager
            val fragments = fragmentManager.fragments
            for (index in fragments.indices.reversed()) {
                if (fragments[index] is BaseFragment?) {
                    val visibleFragment = fragments[index] as BaseFragment
                    if(visibleFragment.isVisible){
                        return visibleFragment
                    }
                }
            }
        }
        return null
    }

    /**
     * 执行POP任务
     */
    private class PopBackStackTask(context:AppCompatActivity,name: String?, flags: Int): Runnable{
        private val activity = context
        private val name = name
        private val flags = flags

        override fun run() {
            activity.supportFragmentManager.popBackStack(name, flags)
        }
    }
}
