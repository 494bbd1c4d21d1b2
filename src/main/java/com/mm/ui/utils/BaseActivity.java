/*
 * Base activity that sends back and key presses to the top fragment reported by PageRouter, posts
 * every activity result to ActivityResultBus, and publishes the latest created instance through
 * static Companion accessors. onCreate sets up the immersion bar, registers the activity with the
 * companion and the router, then watches the fragment back stack, comparing each new entry count
 * with backStackCount to notice pops. Saving state and stopping both pass the fragment manager to
 * FragmentManagerHelper after super has run.
 */
package com.mm.ui.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by every BaseActivity; each onCreate replaces the stored value, so it
     * holds the most recently created instance.
     */
    private static final ActivityDelegate activityHolder = new ActivityDelegate<BaseActivity>();
    /**
     * Holds the same activity only weakly, so Companion.getContext returns null once that activity
     * has been garbage collected.
     */
    private static final WeakDelegate contextHolder = new WeakDelegate<BaseActivity>();
    private final PageRouter fragmentNavigator = PageRouter.INSTANCE;
    /**
     * Back stack entry count last recorded by the listener in onCreate; starts at 0 and is
     * compared with each new count to detect pops.
     */
    private int backStackCount;

    public static final Companion companion = new Companion(null);

    public final PageRouter getFragmentNavigator() {
        return this.fragmentNavigator;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is wrapped and posted whatever its request code; the activity does no
        // filtering of its own.
        ActivityResultBus.INSTANCE.post(new ActivityResult(requestCode, resultCode, intent));
    }

    /**
     * Pops only when a top fragment exists and returns false. With no top fragment the activity
     * handles the press itself and closes.
     */
    @Override
    public void onBackPressed() {
        Boolean onBackPressed;
        BaseFragment topFragment = getFragmentNavigator().getTopFragment();
        if (topFragment == null) {
            onBackPressed = null;
        } else {
            onBackPressed = topFragment.onBackPressed();
        }
        // A top fragment that returns true has consumed the press: neither branch runs, so nothing
        // is popped and the activity stays open.
        if (onBackPressed != null && !onBackPressed.booleanValue()) {
            getFragmentNavigator().pop();
        } else if (onBackPressed == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; isImmersionEnabled always returns true, so the bar is set up
        // with darkMode false on every create.
        if (isImmersionEnabled()) {
            initImmersionBar(false);
        }
        // Each created activity overwrites both companion holders and the router's context, so the
        // most recent onCreate wins.
        companion.setActivity(this);
        companion.setContext(this);
        getFragmentNavigator().setContext(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                // A smaller count means entries were popped. Example: backStackCount 3 and a new
                // count of 2 calls onViewDestroyed on the top fragment and its visible child,
                // while a push from 2 to 3 only records 3.
                if (getSupportFragmentManager().getBackStackEntryCount() < getBackStackCount(BaseActivity.this)) {
                    PageRouter pageRouter = PageRouter.INSTANCE;
                    BaseFragment topFragment = pageRouter.getTopFragment();
                    if (topFragment != null) {
                        topFragment.onViewDestroyed();
                    }
                    BaseFragment findVisibleChildFragment = pageRouter.findVisibleChildFragment(topFragment);
                    if (findVisibleChildFragment != null) {
                        findVisibleChildFragment.onViewDestroyed();
                    }
                }
                // Recorded after every change, pushes included, so the next comparison starts from
                // the current depth.
                setBackStackCount(BaseActivity.this, getSupportFragmentManager().getBackStackEntryCount());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Boolean onKeyDown;
        BaseFragment topFragment = getFragmentNavigator().getTopFragment();
        if (topFragment == null) {
            onKeyDown = null;
        } else {
            onKeyDown = topFragment.onKeyDown(keyCode, keyEvent);
        }
        // Opposite sense from onBackPressed: here a fragment that returns true asks for a pop and
        // the event is consumed; false, or no top fragment, falls through to default key handling.
        if (onKeyDown != null && onKeyDown.booleanValue()) {
            getFragmentNavigator().pop();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // intent that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.INSTANCE.log("onPause");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs after super, once the activity's fragments have been resumed, so queued router
        // tasks see resumed fragments.
        PageRouter.INSTANCE.runPendingTasks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        DebugLog.INSTANCE.log("onSaveInstanceState");
        // Called after super has written the saved state; the persistable overload and onStop make
        // the same call.
        FragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
        FragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.INSTANCE.log("onStop");
        FragmentManagerHelper.INSTANCE.noteStateNotSaved(getSupportFragmentManager());
    }

    protected final boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Stores the bar in the public immersionBar field, then sets the status bar font from
     * darkMode, a transparent status bar and a fixed navigation bar colour; none of this takes
     * effect until init() runs.
     */
    public final void initImmersionBar(boolean darkMode) {
        ImmersionBar bar = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(bar, "ImmersionBar.with(this)");
        this.immersionBar = bar;
        if (bar != null) {
            bar.statusBarDarkFont(darkMode, 0.3f);
            bar.statusBarColor(android.R.color.transparent);
            bar.navigationBarColor("#F7F7F7");
            bar.init();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("immersionBar");
        throw null;
    }

    /**
     * Static accessors that take the activity; the back stack listener in onCreate uses them to
     * read and write backStackCount.
     */
    public static final void setBackStackCount(BaseActivity baseActivity, int count) {
        baseActivity.backStackCount = count;
    }

    public static final class Companion {
        /**
         * Property references passed as the KProperty argument to the holders: index 0 for
         * activity, index 1 for context, built once in the static block.
         */
        static final KProperty<Object>[] properties;

        private Companion() {
        }

        static {
            MutablePropertyReference1Impl activityProperty = new MutablePropertyReference1Impl(Companion.class, "activity", "getActivity()Lcom/mm/pp/vv/ui/utils/BaseActivity;", 0);
            Reflection.mutableProperty1(activityProperty);
            MutablePropertyReference1Impl contextProperty = new MutablePropertyReference1Impl(Companion.class, "context", "getContext()Lcom/mm/pp/vv/ui/utils/BaseActivity;", 0);
            Reflection.mutableProperty1(contextProperty);
            properties = new KProperty[]{activityProperty, contextProperty};
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BaseActivity getActivity() {
            return (BaseActivity) BaseActivity.getActivityHolder().getValue(BaseActivity.companion, properties[0]);
        }

        public final void setActivity(BaseActivity baseActivity) {
            // Rejects null through checkNotNullParameter; setContext below has no such check.
            Intrinsics.checkNotNullParameter(baseActivity, "<set-?>");
            BaseActivity.getActivityHolder().setValue(BaseActivity.companion, properties[0], baseActivity);
        }

        public final BaseActivity getContext() {
            // Returns null before any setContext call, since the holder starts from
            // NullInitializer, and again once the weakly held activity is collected.
            return (BaseActivity) BaseActivity.getContextHolder().getValue(BaseActivity.companion, properties[1]);
        }

        public final void setContext(BaseActivity baseActivity) {
            BaseActivity.getContextHolder().setValue(BaseActivity.companion, properties[1], baseActivity);
        }
    }

    /**
     * Assigned on each initImmersionBar call and stays null until the first one.
     */
    public ImmersionBar immersionBar;

    public static final ActivityDelegate getActivityHolder() {
        return activityHolder;
    }

    public static final WeakDelegate getContextHolder() {
        return contextHolder;
    }

    public static final int getBackStackCount(BaseActivity baseActivity) {
        return baseActivity.backStackCount;
    }
}
