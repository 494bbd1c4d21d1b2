/*
 * Controls the Android status bar for an Activity: its background color, transparency, fullscreen
 * flags and whether its icons draw dark. On Lollipop and later, color changes go straight to
 * Window.statusBarColor. On KitKat the bar is made translucent, a colored view of statusBarHeight
 * is laid over the top of the decor view, and the content is padded beneath it. Dark-icon requests
 * try the MIUI extra flag, then the Meizu layout field, then the Marshmallow light-status-bar
 * flag, and stop at the first that reports success. The MIUI path relies on isMiui, which the init
 * block fills once from a system property when the object is first used.
 */
package com.mm.ui.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import java.lang.reflect.Method
import statusbar.res.R

object StatusBarUtil {
    /**
     * Id shared by createFakeStatusBarView and the KitKat branch of setStatusBarColor, so repeated
     * calls find and recolor one view instead of stacking new ones.
     */
    private val FAKE_STATUS_BAR_VIEW_ID = R.id.fake_status_bar_view

    /**
     * Below KitKat neither branch matches and the call does nothing.
     */
    fun setStatusBarColor(activity: Activity, @ColorInt statusColor: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                //5.X以上直接设置statusBarColor即可
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // statusBarColor only takes effect while FLAG_TRANSLUCENT_STATUS is off and system
                // bar backgrounds are drawn, so both flags are set that way first.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window.statusBarColor = statusColor
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                //1. 设置Window为：“FLAG_TRANSLUCENT_STATUS”
                //2. 在decorView（viewGroup）中添加或更新一个给定颜色的“statusBarViewId”view
                //3. 给内容区的子ViewGroup设置fitsSystemWindows＝“true”、clipToPadding=true

                // 1.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // 2.
                val contentView = activity.window.decorView as ViewGroup
                // Null until the first KitKat call has added the view.
                val fakeStatusBarView: View? = contentView.findViewById(FAKE_STATUS_BAR_VIEW_ID)
                // run returns the Unit from setBackgroundColor, which is never null, so the elvis
                // branch adds a new view only when the lookup found nothing.
                fakeStatusBarView?.run {
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                    }
                    setBackgroundColor(statusColor)
                } ?: contentView.addView(createFakeStatusBarView(activity, statusColor))
                // 3.
                adjustChildrenForSystemWindows(activity)
            }
        }
    }

    /**
     * 白色背景，黑色字体
     */
    fun setStatusBarLightMode(activity: Activity) {
        // White is applied only when some dark-icon method succeeded, so a device that cannot
        // darken its icons keeps its current color instead of showing light icons on white.
        if (setStatusBarDarkMode(activity, true)) {
            setStatusBarColor(activity, Color.WHITE)
        }
    }

    /**
     * 显示状态栏（取消全屏）
     */
    fun showStatusBar(activity: Activity) {
        // Clears the same six bits that STATUS_BAR_VISIBLE_FLAGS combines and keeps every other
        // bit, such as the light-status-bar flag.
        activity.window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.run {
                systemUiVisibility = systemUiVisibility and SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                        SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv() and
                        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() and
                        SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and
                        SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
            }
        }
    }

    /**
     * Assigned whole by setDefaultStatusBarMode, so it replaces every other systemUiVisibility bit
     * rather than adding to them.
     */
    private val STATUS_BAR_VISIBLE_FLAGS: Int = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            SYSTEM_UI_FLAG_LAYOUT_STABLE or
            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_FULLSCREEN or
            SYSTEM_UI_FLAG_HIDE_NAVIGATION

    /**
     * Lets content lay out under the status bar with stable insets; makeStatusBarTransparent ORs
     * it into the existing bits.
     */
    private val LAYOUT_FULLSCREEN_FLAGS: Int = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            SYSTEM_UI_FLAG_LAYOUT_STABLE

    /**
     * makeStatusBarTransparent 方法
     *
     * 实现透明状态栏的效果
     */
    fun makeStatusBarTransparent(activity: Activity) {
        val window: Window = activity.window

        when {
            // A transparent color plus the layout flags makes the activity draw behind a
            // see-through bar.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or LAYOUT_FULLSCREEN_FLAGS
            }

            // KitKat has no statusBarColor, so only the translucent flag is set; unlike
            // setStatusBarColor, no fake view is added.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
    }

    /**
     * Read in pixels from the system's own dimen on every access; Resources.getSystem() keeps it
     * independent of the activity.
     */
    val statusBarHeight: Int
        get() {
            val resources = Resources.getSystem()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    /**
     * Returns true on API 23 and later after toggling the flag, and false below that with nothing
     * changed; darkMode true sets LIGHT_STATUS_BAR, which asks for dark icons.
     */
    fun setMarshmallowDarkMode(activity: Activity, darkMode: Boolean): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (darkMode) {
                systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            result = true
        }
        return result
    }

    /**
     * 设置状态栏字体图标为深色（MIUI）
     */
    fun setMiuiStatusBarDarkMode(activity: Activity, darkMode: Boolean): Boolean {
        var result = false
        // Without MIUI detected at init, returns false without any reflection.
        if (isMiui) {
            val clazz = activity.window.javaClass
            var darkModeFlag = 0
            try {
                // Any missing class, field or method throws into the catch, leaving result false.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val setExtraFlags =
                    clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // setExtraFlags takes (value, mask): passing 0 with mask darkModeFlag clears the bit,
                // and passing darkModeFlag sets it, leaving other extra flags unchanged.
                setExtraFlags.invoke(activity.window, if (darkMode) darkModeFlag else 0, darkModeFlag)
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param activity 需要设置窗口的activity
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     */
    private fun setMeizuStatusBarDarkIcon(activity: Activity, dark: Boolean): Boolean {
        // On API 23 and later this returns false at once, so setStatusBarDarkMode falls through to
        // setMarshmallowDarkMode.
        if (Build.VERSION.SDK_INT >=23){
            return false
        }
        var result = false
        try {
            val window = activity.window
            val lp = window.attributes
            val darkFlag =
                WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            // Static field, so it is read with a null receiver.
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            // Setting attributes back makes the window apply the edited params.
            activity.window.attributes = lp
            result = true
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Null activity gives false; otherwise MIUI, then Meizu, then Marshmallow, and the first true
     * wins.
     */
    @TargetApi(23)
    fun setStatusBarDarkMode(activity: Activity?, darkMode: Boolean): Boolean {
        if (activity == null) return false
        when {
            setMiuiStatusBarDarkMode(activity, darkMode) -> return true
            setMeizuStatusBarDarkIcon(activity, darkMode) -> return true
            else -> return setMarshmallowDarkMode(activity, darkMode)
        }
    }

    /**
     * Full width and statusBarHeight tall, tagged with the shared id so setStatusBarColor can find
     * it later.
     */
    fun createFakeStatusBarView(activity: Activity, @ColorInt statusColor: Int): View {
        return View(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight
            )
            setBackgroundColor(statusColor)
            id = FAKE_STATUS_BAR_VIEW_ID
        }
    }

    /**
     * Only direct ViewGroup children of android.R.id.content are touched: fitsSystemWindows pads
     * them by the status bar inset so they sit below the fake view, and clipToPadding stops them
     * drawing into that padding.
     */
    private fun adjustChildrenForSystemWindows(activity: Activity) {
        val rootView: ViewGroup = activity.findViewById(android.R.id.content)
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val v = rootView.getChildAt(i)
            if (v is ViewGroup) {
                v.fitsSystemWindows = true
                v.clipToPadding = true
            }
        }
    }

    /**
     * Declared above init so this false initializer runs first; placed below, it would overwrite
     * the detected value. It stays false on any exception and for any value other than "V6".
     */
    private var isMiui: Boolean = false
    init {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val method: Method = clz.getDeclaredMethod("get", String::class.java)
            // The receiver is ignored for a static method, so passing the class works.
            val miuiStr = method.invoke(clz, "ro.miui.ui.version.name") as String
            isMiui = "V6" == miuiStr
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setDefaultStatusBarMode(activity: Activity) {
        // Skipped whenever NotchUtils.hasFtFeatureNotch() returns true.
        if (!NotchUtils.hasFtFeatureNotch()) {
            applySystemUiFlags(activity, STATUS_BAR_VISIBLE_FLAGS)
        }
    }
    /**
     * Assigns the flags outright, clearing all other bits; runCatching swallows any failure.
     */
    fun applySystemUiFlags(activity: Activity, flags:Int){
        kotlin.runCatching {
            activity.window?.decorView?.let {
                it.systemUiVisibility=flags
            }
        }
    }
}
