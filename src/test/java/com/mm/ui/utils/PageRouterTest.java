/*
 * Tests PageRouter against the index activity's fragment back stack. Push, openUri, forward, pop
 * and replace move between pages. parseParams turns a route's query into typed arguments, and
 * createFragment puts lists into the argument Bundle. A recording BaseFragment checks the visible
 * and invisible callbacks, and removing the top page checks that back then finishes the activity.
 */
package com.mm.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.ui.common.IndexFragment;
import com.evtevex.ryxing.RycAboutUsFgm;
import com.evtevex.ryxing.RyxIndexAct;
import com.evtevex.ryxing.RyxPolicyWebFgm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    private final PageRouter router = PageRouter.INSTANCE;

    private RyxIndexAct startMain() throws InterruptedException {
        // Releases the start-up gate; the parseParams and createFragment tests skip this and start
        // no activity.
        CrashGuard.awaitRunning();
        Intent intent = new Intent(instrumentation.getTargetContext(), RyxIndexAct.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RyxIndexAct activity = (RyxIndexAct) instrumentation.startActivitySync(intent);
        instrumentation.waitForIdleSync();
        return activity;
    }

    /** Runs on the main thread after the 500 ms push guard has passed, then waits for idle. */
    private <T> T onMain(Supplier<T> action) throws InterruptedException {
        Thread.sleep(600);
        Object[] result = new Object[1];
        instrumentation.runOnMainSync(() -> result[0] = action.get());
        instrumentation.waitForIdleSync();
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private int backStack(RyxIndexAct activity) throws InterruptedException {
        // Counts only the pages pushed above the index page, so it reads 0 when the index page is
        // on top.
        return onMain(() -> activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void pushOpenUriForwardAndPopWalkTheBackStack() throws Exception {
        RyxIndexAct activity = startMain();
        assertTrue(onMain(router::getTopFragment) instanceof IndexFragment);

        onMain(() -> { router.push("/module_mine/index/about"); return null; });
        assertTrue(onMain(router::getTopFragment) instanceof RycAboutUsFgm);

        // The _str suffix marks url as a string argument, and its value is URL-decoded, so
        // %3A%2F%2F and %20 become :// and a space.
        onMain(() -> { router.openUri("/module_mine/index/secrets?url_str=https%3A%2F%2Fh5.example%2Fa%20b"); return null; });
        RyxPolicyWebFgm page = (RyxPolicyWebFgm) onMain(router::getTopFragment);
        assertEquals("https://h5.example/a b", page.url);
        // About and the policy page together make 2 entries.
        assertEquals(2, backStack(activity));

        // After forward to about, one pop returns to the index page with an empty back stack, so
        // about was then the only pushed page.
        onMain(() -> { router.forward("/module_mine/index/about", 0); return null; });
        assertTrue(onMain(router::getTopFragment) instanceof RycAboutUsFgm);
        onMain(() -> { router.pop(); return null; });
        assertTrue(onMain(router::getTopFragment) instanceof IndexFragment);
        assertEquals(0, backStack(activity));
    }

    @Test
    public void replaceSwapsAPageAndForwardToAnUnknownPathReturnsToTheBottom() throws Exception {
        RyxIndexAct activity = startMain();
        onMain(() -> { router.push("/hw/nlg"); return null; });
        // replace swaps the page at the given path for about, so the stack keeps one entry.
        onMain(() -> { router.replace("/module_mine/index/about", Collections.emptyMap(), "/hw/nlg"); return null; });
        assertTrue(onMain(router::getTopFragment) instanceof RycAboutUsFgm);
        assertEquals(1, backStack(activity));

        onMain(() -> { router.push("/hw/nlg"); return null; });
        assertEquals(2, backStack(activity));
        // forward to an unknown path clears every pushed page and returns to the index page,
        // taking the back stack from 2 entries to 0.
        onMain(() -> { router.forward("/no/such/page", 0); return null; });
        assertEquals(0, backStack(activity));
        assertTrue(onMain(router::getTopFragment) instanceof IndexFragment);
    }

    @Test
    public void parseParamsReadsTypedParamsAndTheJumpForm() {
        Map<String, Object> typed = new HashMap<>();
        typed.put("id", 5);
        typed.put("name", "a b");
        typed.put("kind", "x");
        // Suffixes pick the type: _int parses 5 as a number, _str decodes "a b" and _raw keeps x.
        // The key without a suffix, plain, is left out.
        assertEquals(typed, router.parseParams("/hw/nlg?id_int=5&name_str=a%20b&kind_raw=x&plain=1"));

        assertEquals(Collections.singletonMap("url", "https://h5.example/p?a=1&jumpyket6=2"),
                router.parseParams("/module_king/webview1?url=https%3A%2F%2Fh5.example%2Fp%3Fa%3D1&jumpyket6=2"));
    }

    @Test
    public void anyListIsPassedOnAsAStringArrayList() {
        // An Arrays.asList list is stored as a string ArrayList in the Bundle, so
        // getStringArrayList reads back a and b.
        Bundle arguments = router.createFragment("/hw/nlg",
                Collections.singletonMap("names", Arrays.asList("a", "b"))).getArguments();
        assertEquals(Arrays.asList("a", "b"), arguments.getStringArrayList("names"));
    }

    /**
     * Records each visibility callback in order, so a test can see which callbacks fire and how
     * often.
     */
    public static class RecordingPage extends BaseFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public void onVisible() {
            events.add("visible");
        }

        @Override
        public void onInvisible() {
            events.add("invisible");
        }
    }

    /** Hidden then shown again, a page hears invisible when hidden and visible when shown. */
    @Test
    public void aPageShownAgainIsNotToldItIsInvisible() throws Exception {
        RyxIndexAct activity = startMain();
        RecordingPage page = new RecordingPage();
        // Each step commits at once with commitNow, so hide and show arrive as separate changes.
        onMain(() -> {
            activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
            activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
            return null;
        });
        // Adding the page records no event; hiding it gives one invisible and showing it gives one
        // visible.
        assertEquals(Arrays.asList("invisible", "visible"), page.events);
    }

    @Test
    public void backWithNoPageOnTopClosesTheActivity() throws Exception {
        RyxIndexAct activity = startMain();
        onMain(() -> {
            // With the top page removed, back finds no page to act on and finishes the activity.
            activity.getSupportFragmentManager().beginTransaction().remove(router.getTopFragment()).commitNow();
            activity.onBackPressed();
            return null;
        });
        assertTrue(activity.isFinishing());
    }
}
