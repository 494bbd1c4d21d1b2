package com.evtevex.ryxing;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SmokeTest {
    @Test
    public void start() throws Exception {
        android.app.Instrumentation inst = InstrumentationRegistry.getInstrumentation();
        Intent intent = new Intent(inst.getTargetContext(), RyxSplashAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.app.Activity a = inst.startActivitySync(intent);
        inst.waitForIdleSync();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " showing=" + (d != null && d.isShowing()));
        assertNotNull(d);
    }
}
