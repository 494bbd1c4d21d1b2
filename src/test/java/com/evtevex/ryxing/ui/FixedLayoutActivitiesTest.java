/*
 * Reads every activity declared in the package's manifest and starts each one whose class name
 * contains .ui.ewupor17. or .ui.stub. It checks that the activity's content view holds exactly one
 * child, then finishes it. The total of 40 fails if an activity is added to or removed from those
 * packages without this number changing too.
 */
package com.evtevex.ryxing.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mm.ui.utils.CrashGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every fixed-layout activity the manifest declares opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class FixedLayoutActivitiesTest {

    @Test
    public void eachFixedLayoutActivityOpensWithItsLayout() throws Exception {
        // Releases the app's start-up gate before any activity starts.
        CrashGuard.awaitRunning();
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        Context context = ins.getTargetContext();
        int opened = 0;
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.contains(".ui.ewupor17.") && !info.name.contains(".ui.stub.")) continue;
            Activity activity = ins.startActivitySync(new Intent().setClassName(context, info.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            int[] children = new int[1];
            // Reading the child count and finishing run together on the main thread, and the array
            // carries the count back to the test thread.
            ins.runOnMainSync(() -> {
                children[0] = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
                activity.finish();
            });
            assertEquals(info.name, 1, children[0]);
            opened++;
        }
        assertEquals(40, opened);
    }
}
