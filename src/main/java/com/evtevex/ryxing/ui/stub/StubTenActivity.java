/*
 * Activity whose single override runs the superclass onCreate and then shows its layout resource
 * as the content, nothing more.
 */
package com.evtevex.ryxing.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.evtevex.ryxing.R;

public class StubTenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ryx_com_evtevex_ryxing_ui_asqkcq16_activity_lqbkpk10);
    }
}
