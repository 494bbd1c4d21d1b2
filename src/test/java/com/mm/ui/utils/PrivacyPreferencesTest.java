/*
 * Robolectric tests of the storage behind PrivacyPreferences. One test checks that values written
 * through the singleton can be read back by a separately opened ServiceLocator on the same table.
 * The other checks that LooperThread.createHandlerThread returns null, rather than blocking, when
 * its task throws.
 */
package com.mm.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPreferencesTest {

    /**
     * Each call builds a new ServiceLocator on the preferences' table, version 1, so the values
     * are read from the file rather than from the writer's memory.
     */
    private static ServiceLocator reopenStore() {
        ServiceLocator store = new ServiceLocator(RuntimeEnvironment.getApplication());
        store.open(PrivacyPreferences.INSTANCE.getTableName(), 1);
        return store;
    }

    @Test
    public void valuesStoredThroughPreferencesAreReadBackByAFreshStoreOverTheSameFile() throws Exception {
        // The assertions below expect these setters to write the keys privacy_agreement_state and
        // isUserTextRead.
        PrivacyPreferences.INSTANCE.setPrivacyState(3);
        PrivacyPreferences.INSTANCE.setUserTextRead(true);
        PrivacyPreferences.getStorage().putString("note", "隐私 \"1\"\n2");
        // 1L << 40 is 1099511627776, which is beyond int range, so a value cut down to 32 bits
        // would fail.
        PrivacyPreferences.getStorage().putLong("big", 1L << 40);

        // The file is written on the store's own thread, the last put's snapshot last.
        ServiceLocator fresh = reopenStore();
        // This retries at most 50 times, 100 ms apart (about 5 s), opening a new store each time,
        // until the last-put value is visible.
        for (int i = 0; i < 50 && fresh.getLong("big", 0) != 1L << 40; i++) {
            Thread.sleep(100);
            fresh = reopenStore();
        }
        assertEquals(3, fresh.getInt("privacy_agreement_state", 0));
        assertTrue(fresh.getBoolean("isUserTextRead", false));
        assertEquals("隐私 \"1\"\n2", fresh.getString("note", null));
        assertEquals(1L << 40, fresh.getLong("big", 0));
        // A key that was never written gives an empty string here, not null.
        assertEquals("", fresh.getStringOrEmpty("missing"));
    }

    @Test
    public void aHandlerThreadWhoseTaskFailsGivesNullInsteadOfHanging() throws Exception {
        // The array lets the lambda hand back a result. It starts non-null, so the assertNull
        // below proves a null was really returned.
        Object[] handler = {"none yet"};
        Thread caller = new Thread(() -> handler[0] = LooperThread.createHandlerThread("failing", () -> {
            throw new IllegalStateException("task");
        }, null));
        // Daemon, so a hung call cannot keep the test JVM alive once join gives up after 5 s.
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertFalse(caller.isAlive());
        assertNull(handler[0]);
    }
}
