/*
 * Runs the splash activity as on a first launch and checks the consent flow: the policy dialog,
 * its agreement links, the second privacy dialog after a refusal, the loading screen that counts
 * up to 100%, and the start of the index activity. Before each test the start-up gate is released
 * and the stored agreement flag is cleared, so every splash start shows the consent dialog. Dialog
 * buttons are found by their visible text through a depth-first search of the dialog's views.
 * Started activities are read from the application shadow while the main looper's clock is
 * advanced.
 */
package com.evtevex.ryxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import app.legal.AgreementUrls;
import app.policy.dialog.PolicyDialog;
import app.policy.dialog.PrivacyDialog;
import kotlin.Unit;
import com.android.ui.common.IndexFragment;
import com.mm.ui.utils.CrashGuard;
import com.mm.ui.utils.PageRouter;
import com.mm.ui.utils.PrivacyPreferences;
import ui.loading.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app as a user starts it: consent, loading, main page. The first test doubles as the README's
 * start command and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

    @Before
    public void notAgreedYet() throws InterruptedException {
        CrashGuard.awaitRunning();
        // Clears the stored agreement so that each test begins as a user who has not agreed yet.
        PrivacyPreferences.getStorage().putBoolean("IS_AGREEMNT_USER_DIALOG", false);
    }

    private Activity startSplash() {
        Activity splash = instrumentation.startActivitySync(new Intent(instrumentation.getTargetContext(),
                RyxSplashAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        instrumentation.waitForIdleSync();
        return splash;
    }

    /**
     * Depth-first in child order, this returns the first TextView whose whole text equals the
     * given string, or null; partial matches do not count.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gathers every TextView's text in depth-first order, each followed by " | ". A view that is
     * neither a TextView nor a ViewGroup adds nothing, so texts A and B give "A | B | ".
     */
    private static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private void click(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        // Uses the searched text as the failure message, so a renamed button shows which label was
        // missing.
        assertNotNull(text, view);
        instrumentation.runOnMainSync(view::performClick);
        instrumentation.waitForIdleSync();
    }

    /** The next activity the app started, letting up to 10 s of the app's clock pass for it. */
    private Intent nextStarted() {
        // Each round checks for an intent before advancing the looper by 100 ms, so an intent
        // already queued returns at once. getNextStartedActivity removes the intent it returns, so
        // consecutive calls see successive starts.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void firstStartAsksConsentThenLoadsTheMainPage() throws Exception {
        Activity splash = startSplash();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog shown at start must be the policy dialog and already visible, without any
        // click.
        assertTrue(consent instanceof PolicyDialog && consent.isShowing());
        System.out.println("[consent dialog] " + texts(consent.getWindow().getDecorView()));
        assertNotNull(find(consent.getWindow().getDecorView(), splash.getString(R.string.privacy_consent)));

        click(consent, "同意并继续");
        assertFalse(consent.isShowing());
        assertTrue(PrivacyPreferences.INSTANCE.isAgreed());
        TextView percent = splash.findViewById(R.id.tvProNumb);
        System.out.println("[loading] " + percent.getText());
        // The percentage is printed before and after the wait, and it must read 100% once the
        // index activity has been requested.
        Intent main = nextStarted();
        System.out.println("[loading] " + percent.getText());
        assertEquals("100%", percent.getText().toString());
        assertTrue(splash.isFinishing());

        assertEquals(RyxIndexAct.class.getName(), main.getComponent().getClassName());
        // The captured intent is started by hand, because Robolectric records activity starts
        // instead of launching them.
        Activity index = instrumentation.startActivitySync(main);
        instrumentation.waitForIdleSync();
        Object[] top = new Object[1];
        // A one-element array carries the result out of the lambda, since Java lambdas can only
        // capture effectively final locals.
        instrumentation.runOnMainSync(() -> top[0] = PageRouter.INSTANCE.getTopFragment());
        assertTrue(top[0] instanceof IndexFragment);
        System.out.println("[main page] " + texts(index.findViewById(android.R.id.content)));

        // A second splash start after agreeing shows no new dialog: the latest dialog is still the
        // first consent dialog, and the loading view is present.
        Activity again = startSplash();
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertNotNull(again.findViewById(R.id.tvProNumb));
    }

    @Test
    public void agreementLinksMarkTheirTextReadAndOpenThePolicyPage() throws Exception {
        startSplash();
        Dialog consent = ShadowDialog.getLatestDialog();

        // Each link click stores its own read flag and starts the policy web activity with the
        // link's URL in the "url" extra.
        click(consent, "《用户协议》");
        assertTrue(PrivacyPreferences.getStorage().getBoolean("isUserTextRead", false));
        Intent user = nextStarted();
        assertEquals(RyxPolicyWebAct.class.getName(), user.getComponent().getClassName());
        assertEquals(AgreementUrls.INSTANCE.getUserAgreementUrl(), user.getStringExtra("url"));

        click(consent, "《隐私政策》");
        assertTrue(PrivacyPreferences.getStorage().getBoolean("isUserPrivateTextRead", false));
        Intent privacy = nextStarted();
        assertEquals(AgreementUrls.INSTANCE.getPrivacyUrl(), privacy.getStringExtra("url"));
        // Starting that activity loads the same URL into its WebView, while the consent dialog
        // stays on screen throughout.
        Activity page = instrumentation.startActivitySync(privacy);
        instrumentation.waitForIdleSync();
        assertEquals(AgreementUrls.INSTANCE.getPrivacyUrl(),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(consent.isShowing());
    }

    @Test
    public void disagreeAsksAgainThenLeavesTheAppOrContinues() throws Exception {
        Activity splash = startSplash();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Refusing once keeps the first dialog open and shows a second privacy dialog on top of
        // it.
        click(consent, "不同意");
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof PrivacyDialog && second.isShowing());
        assertTrue(consent.isShowing());

        click(second, "不同意，退出App");
        // Refusing again starts an ACTION_MAIN intent and finishes the splash; the agreement state
        // is stored as 0 and the user has not agreed.
        assertEquals(Intent.ACTION_MAIN, nextStarted().getAction());
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyPreferences.INSTANCE.isAgreed());
        assertEquals(0, PrivacyPreferences.getStorage().getInt("privacy_agreement_state", -1));

        // A new splash start shows consent again, and this time agreeing in the second dialog
        // closes both dialogs and continues to the index activity.
        Activity retry = startSplash();
        consent = ShadowDialog.getLatestDialog();
        click(consent, "不同意");
        second = ShadowDialog.getLatestDialog();
        click(second, "同意");
        assertFalse(second.isShowing());
        assertFalse(consent.isShowing());
        assertTrue(PrivacyPreferences.INSTANCE.isAgreed());
        assertEquals(RyxIndexAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(retry.isFinishing());
    }

    @Test
    public void aPolicyDialogMadeNotCancelableStaysOnBackWithoutAgreeing() {
        Activity splash = startSplash();
        PolicyDialog[] dialog = new PolicyDialog[1];
        // Builds the dialog directly with its last argument false and an empty TextView. Back must
        // leave it showing and store no agreement.
        instrumentation.runOnMainSync(() -> {
            dialog[0] = new PolicyDialog(splash, new TextView(splash), 0, false);
            dialog[0].show();
            dialog[0].onBackPressed();
        });
        assertTrue(dialog[0].isShowing());
        assertFalse(PrivacyPreferences.INSTANCE.isAgreed());
    }

    /** Shown again, the loading screen starts over from 0 with one overlay and one callback a run. */
    @Test
    public void loadingShownAgainStartsOverInPlaceOfTheLastRun() {
        Activity splash = startSplash();
        ViewGroup content = splash.findViewById(android.R.id.content);
        LoadingDialog loading = new LoadingDialog();
        int[] runs = {0};
        // Each show counts its finish callback in runs; returning Unit.INSTANCE satisfies the
        // Kotlin function type from Java.
        Runnable show = () -> loading.show(splash, () -> { runs[0]++; return Unit.INSTANCE; });
        instrumentation.runOnMainSync(show);
        // Advances the looper 100 ms at a time, for up to 5 s, until the first run finishes; its
        // overlay must then be gone.
        for (int i = 0; i < 50 && runs[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0, content.getChildCount());
        // Two shows in a row replace each other, so a single overlay remains and its percentage
        // reads 1% again.
        instrumentation.runOnMainSync(show);
        instrumentation.runOnMainSync(show);
        instrumentation.waitForIdleSync();
        assertEquals(1, content.getChildCount());
        assertEquals("1%", ((TextView) splash.findViewById(R.id.tvProNumb)).getText().toString());
        // Waits for the next finish; three shows giving exactly 2 callbacks means the replaced run
        // never called back.
        for (int i = 0; i < 50 && runs[0] == 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, runs[0]);
        assertEquals(0, content.getChildCount());
    }
}
