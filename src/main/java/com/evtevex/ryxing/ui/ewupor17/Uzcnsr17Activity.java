/*
 * Activity whose onCreate only calls super and then shows its uzcnsr17 layout resource; it has no
 * other logic.
 */
package com.evtevex.ryxing.ui.ewupor17;

import android.app.Activity;
import android.os.Bundle;

import com.evtevex.ryxing.R;

public class Uzcnsr17Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ryx_com_evtevex_ryxing_ui_ewupor17_activity_uzcnsr17);
    }
}
