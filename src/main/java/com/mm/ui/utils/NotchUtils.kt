/*
 * Works out the height in pixels of the top screen cutout for the current device. getNotchHeight
 * first asks the platform for the cutout's top safe inset from the current activity's decor view,
 * then tries a fixed chain of manufacturer-specific probes, and returns the first result it
 * settles on, or 0. The probes use reflection on hidden classes, system properties, framework
 * resources and package-manager features, and they swallow their own failures so that a missing
 * class reads as "no notch". The platform path only gives a value once the current activity's
 * window has insets, so earlier calls fall through to the probes.
 */
package com.mm.ui.utils

import android.content.Context
import android.os.Build
import android.view.DisplayCutout
import android.view.View
import android.view.Window

import java.lang.reflect.InvocationTargetException

object NotchUtils {


    /**
     * Only the platform inset needs to be positive to be accepted; once a vendor check is true its
     * height is returned as is, so a true hasMiuiNotch with no matching resources returns 0
     * without trying the later checks.
     */
    fun getNotchHeight(): Int {
        val safeInsetTop = this.safeInsetTop
        if (safeInsetTop > 0) {
            return safeInsetTop
        }
        if (hasMiuiNotch) {
            return notchHeightFromResources
        }
        if (hasHuaweiNotch()) {
            return huaweiNotchSize
        }
        if (hasOppoNotch) {
            return oppoNotchHeight
        }
        return if (hasFtFeatureNotch()) ftFeatureNotchHeight else 0
    }


    private val hasMiuiNotch: Boolean
        /**
         * getSystemPropertyInt returns 0 on other manufacturers or on failure, so only a property
         * value of exactly 1 counts as a notch.
         */
        private get() = getSystemPropertyInt("ro.miui.notch", BaseApplication.Companion.getApp().applicationContext) == 1

    /**
     * Calls the hidden static SystemProperties.getInt(String, int) through reflection with a
     * default of 0, and only when isXiaomiDevice holds; any caught reflection error is printed and
     * leaves the result at 0.
     */
    private fun getSystemPropertyInt(key: String, context: Context?): Int {
        var result = 0
        if (isXiaomiDevice) {
            try {
                val classLoader: ClassLoader? = context?.classLoader
                val systemProperties =
                    classLoader?.loadClass("android.os.SystemProperties")

                // The signature must be (String, primitive int) exactly, because getMethod matches
                // parameter types strictly and a boxed Integer would throw NoSuchMethodException.
                val paramTypes = arrayOfNulls<Class<*>>(2)
                paramTypes[0] = String::class.java
                paramTypes[1] = Int::class.javaPrimitiveType
                val getInt = systemProperties?.getMethod("getInt", *paramTypes)
                val params = arrayOfNulls<Any>(2)
                params[0] = key
                params[1] = 0
                // getInt is static, so the receiver passed to invoke is ignored.
                result = getInt?.invoke(systemProperties, *params) as Int
            } catch (classNotFoundException: ClassNotFoundException) {
                classNotFoundException.printStackTrace()
            } catch (noSuchMethodException: NoSuchMethodException) {
                noSuchMethodException.printStackTrace()
            } catch (illegalAccessException: IllegalAccessException) {
                illegalAccessException.printStackTrace()
            } catch (illegalArgumentException: IllegalArgumentException) {
                illegalArgumentException.printStackTrace()
            } catch (invocationTargetException: InvocationTargetException) {
                invocationTargetException.printStackTrace()
            }
        }
        return result
    }

    /**
     * Asks the hidden FtFeature.isFeatureSupport(int) about one feature flag; any Throwable,
     * including a missing class, yields false.
     */
    fun hasFtFeatureNotch(): Boolean {
        try {
            val classLoader = BaseApplication.Companion.getApp().classLoader
            val cFeature = classLoader.loadClass("android.util.FtFeature")

            val paramTypes = arrayOfNulls<Class<*>>(1)
            paramTypes[0] = Int::class.javaPrimitiveType
            val get = cFeature.getMethod("isFeatureSupport", *paramTypes)
            val params = arrayOfNulls<Any>(1)
            params[0] = 0x00000020
            return get.invoke(cFeature, *params) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * 当通过 ro.miui.notch 判断有刘海时，通过该方式拿到刘海的高度
     */
    private val notchHeightFromResources: Int
        /**
         * getIdentifier returns 0 when the name does not exist, which is why each lookup is
         * guarded by > 0; the status bar height is the fallback, and 0 is returned if neither
         * dimension exists.
         */
        private get() {
            var result = 0
            val resourceId: Int = BaseApplication.Companion.getApp().resources.getIdentifier(
                "notch_height",
                "dimen",
                "android"
            )
            if (resourceId > 0) {
                result =
                    BaseApplication.Companion.getApp().resources.getDimensionPixelSize(resourceId)
            } else {
                val statusBarHeightResourceId: Int =
                    BaseApplication.Companion.getApp().resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                if (statusBarHeightResourceId > 0) {
                    result =
                        BaseApplication.Companion.getApp().resources.getDimensionPixelSize(
                            statusBarHeightResourceId
                        )
                }
            }
            return result
        }

    private fun hasHuaweiNotch(): Boolean {
        try {
            val classLoader = BaseApplication.Companion.getApp().classLoader

            // 加载华为刘海屏工具类
            val cNotchHeight = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")

            // 得到刘海屏方法
            val hasNotchInScreen = cNotchHeight.getMethod("hasNotchInScreen")

            // 调用判断是否有刘海屏方法
            return hasNotchInScreen.invoke(cNotchHeight) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }


    private val huaweiNotchSize: Int
        /**
         * getNotchSize returns an int array; only when it has exactly two entries is the second
         * one used as the height, and otherwise the result is 0.
         */
        private get() {
            val result = 0
            try {
                val classLoader = BaseApplication.Companion.getApp().classLoader
                val cNotchHeight = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val getNotchSize = cNotchHeight.getMethod("getNotchSize")
                val ret = getNotchSize.invoke(cNotchHeight) as IntArray
                return if (ret.size == 2) {
                    ret[1]
                } else {
                    result
                }
            } catch (e: Exception) {

            }
            return result
        }

    private val hasOppoNotch: Boolean
        /**
         * The safe-call chain turns a null application or package manager into false.
         */
        private get() = BaseApplication.Companion.getApp()?.packageManager?.hasSystemFeature("com.oppo.feature.screen.heteromorphism") ?: false

    private val oppoNotchHeight: Int
        /**
         * A fixed value with no device query, which getNotchHeight returns whenever hasOppoNotch
         * is true.
         */
        private get() = 80

    private val ftFeatureNotchHeight: Int
        /**
         * A density-independent 32 dp converted to pixels through DensityUtil, so the pixel result
         * depends on the screen density.
         */
        private get() = DensityUtil.companion.dpToPx(32f).toInt()


    private val isXiaomiDevice: Boolean
        /**
         * An exact, case-sensitive match against Build.MANUFACTURER.
         */
        private get() = "Xiaomi" == Build.MANUFACTURER

    /**
     * 获取系统顶部安全区域距离
     *
     * @return 顶部安全区域偏移距离
     */
    private val safeInsetTop: Int
        private get() {
            // DisplayCutout exists only from API 28; below that, or when no cutout is available, 0
            // sends getNotchHeight on to the vendor checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                displayCutout?.let {
                    return it.safeInsetTop
                }
            }
            return 0
        }

    /**
     * 获取系统刘海屏信息
     *
     * @return DisplayCutout
     */
    private val displayCutout: DisplayCutout?
        private get() {
            try {
                // Returns null when there is no current activity or window, when rootWindowInsets
                // is not yet available (before the decor view is attached), or when an exception
                // is thrown.
                val activity = BaseActivity.companion.activity
                val window: Window? = activity?.window
                val decorView: View? = if (activity == null || window == null) {
                    null
                } else {
                    window.decorView
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return decorView?.rootWindowInsets?.displayCutout
                }
            } catch (e: Exception) {

            }
            return null
        }
}
