/*
 * Application subclass that stores itself in a shared static holder as soon as its base context is
 * attached. In onCreate it starts a worker thread. On API 28 and above, that thread first gives
 * any process whose name differs from the package name its own WebView data directory, then
 * installs crash handling and initialises ARouter. getApp() reads the instance back through the
 * Companion, so it relies on attachBaseContext having run first.
 */
package com.mm.ui.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class BaseApplication extends Application {

    public final static Companion Companion = new Companion();
    private final static String ARouterPackage = "com.alibaba.android.arouter";
    /**
     * Holder shared by every caller of Companion.setApp and getApp; each access passes it the
     * Companion and the "app" property reference.
     */
    private final static ActivityDelegate appHolder = new ActivityDelegate();

    public static void initialize(BaseApplication app) {
        app.initRouting();
    }

    private void setupCrashHandling() {
        // Posts MainLooperRunnable to the main thread so the main looper survives exceptions
        // there. Uncaught exceptions on any thread that has no handler of its own go to
        // CrashHandler.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(MainLooperRunnable.INSTANCE);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE);
    }

    private void initRouting() {
        setupCrashHandling();
        // Runs after setupCrashHandling, so failures during ARouter setup are already routed to
        // the crash handlers.
        ARouter.init(BaseApplication.Companion.getApp());
    }

    /**
     * 在子线程中设置 WebView 数据目录并执行初始化
     */
    private final void startProcessInit() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // WebView.setDataDirectorySuffix exists only from API 28 and must be called before
                // WebView is first used in the process, so it comes ahead of the rest of
                // initialisation.
                if(Build.VERSION.SDK_INT >= 28) {
                    int pid = Process.myPid();
                    String processName = BaseApplication.this.getProcessName(pid);
                    // 进程名与该包名不同时使用独立的 WebView 数据目录
                    if(!Intrinsics.areEqual(BaseApplication.this.getPackageName(), processName)) {
                        if(processName != null)
                            WebView.setDataDirectorySuffix(processName);
                    }
                }
                BaseApplication.initialize(BaseApplication.this);
            }
        };
        thread.start();
    }

    /**
     * The cmdline entry ends in NUL bytes, which trim removes because they are below space, so
     * "com.example:push\0" becomes "com.example:push". An empty file gives null because readLine
     * returns null, and any exception also gives null.
     */
    protected final String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if(!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch(Throwable throwable) {
        } finally {
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch(IOException exception) {
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored here so that getApp() is already valid when initialization runs after onCreate.
        BaseApplication.Companion.setApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JiGuangWake", "BaseApplication onCreate");
        startProcessInit();  // 执行初始化方法
    }

    public final static class Companion {
        static final KProperty[] $$delegates;

        private Companion() {
        }

        public final void setApp(Application app) {
            BaseApplication.getAppHolder().setValue(BaseApplication.Companion, $$delegates[0], app);
        }

        public final String getPackage() {
            return BaseApplication.getARouterPackage();
        }

        public static Application getApp() {
            return (Application) BaseApplication.getAppHolder().getValue(BaseApplication.Companion, $$delegates[0]);
        }

        static {
            MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Companion.class, "app", "getApp()Landroid/app/Application;", 0);
            Reflection.mutableProperty1(property);
            $$delegates = new KProperty[]{property};
        }
    }

    public static final String getARouterPackage() {
        return BaseApplication.ARouterPackage;
    }

    public static final ActivityDelegate getAppHolder() {
        return BaseApplication.appHolder;
    }
}
