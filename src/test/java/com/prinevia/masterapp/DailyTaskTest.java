/*
 * Robolectric tests of the daily-task request that HomeActivity sends on start, answered by a
 * MockWebServer bound to the port of the server_url resource. Each test starts a screen, queues
 * one answer, waits for the request and then drains the main looper before it asserts. Codes 2 and
 * 3 store the values, load the ad and raise a non-cancelable update dialog; codes 1 and x are
 * stored with no dialog. A false status or a failed, empty or non-object answer leaves everything
 * unchanged.
 */
package com.prinevia.masterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.prinevia.masterapp.app.MasterApp;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    private static final String MARKET = "market://details?id=com.prinevia.masterapp";
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Binding to the configured port lets the app's Retrofit base URL reach this server
        // unchanged.
        server.start(HttpUrl.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The code is written as a JSON string, so task(true, "x") still parses and stores a version
     * that cannot be compared.
     */
    private static MockResponse task(boolean status, String code) {
        return new MockResponse().setBody("{\"status\":" + status + ",\"code\":\"" + code
                + "\",\"joinTelegram\":\"https://t.me/x\",\"interstitialId\":\"unit-1\"}");
    }

    /** Starts the screen, then lets the server give the answer, and returns once the screen has handled it. */
    private HomeActivity startWith(MockResponse answer) throws Exception {
        // setup runs create, start and resume, which fire the request; the answer is queued only
        // afterwards, and MockWebServer holds the request until a response is queued.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        server.enqueue(answer);
        // takeRequest returns null after five seconds, so a missing request fails here at getPath.
        assertEquals("/daily-task", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        awaitAnswer();
        return activity;
    }

    /** Waits until the answer is posted to the main looper, then handles it there. */
    static void awaitAnswer() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls in 10 ms steps, up to 500 times or about five seconds, until the network callback
        // has been posted; if nothing arrives the loop simply ends.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the posted callback, and whatever it posts in turn, on the test thread.
        looper.idle();
    }

    /** Presses a button of the update dialog. */
    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Warning", shadowOf(dialog).getTitle());
        // Not cancelable, so back and outside taps cannot dismiss it; only the two buttons close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsStoredLoadsTheAdAndUpdateOpensTheStore() throws Exception {
        HomeActivity activity = startWith(task(true, "2"));
        assertEquals("2", MasterApp.getInstance().getVersion());
        assertEquals("https://t.me/x", MasterApp.getInstance().getJoinTelegram());
        // The first Ads log shows that AdManager took its unit id from the answer's
        // interstitialId.
        assertEquals("Loading interstitial unit-1", ShadowLog.getLogsForTag("Ads").get(0).msg);

        press(AlertDialog.BUTTON_POSITIVE);
        // Activity checking is off here, so the first launch the update button makes is recorded
        // as is.
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateFallsBackToTheWebStoreAndDismissFinishes() throws Exception {
        String web = "https://play.google.com/store/apps/details?id=com.prinevia.masterapp";
        // Turns on activity checking, so only the web intent registered below can resolve and the
        // update button has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        HomeActivity activity = startWith(task(true, "3"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A second screen against the same server tries the dismiss button with the same code.
        activity = startWith(task(true, "3"));
        press(AlertDialog.BUTTON_NEGATIVE);
        // Dismiss launches nothing, yet it still finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void currentOrUnreadableVersionIsStoredWithoutDialog() throws Exception {
        // Each pass starts a new screen with a new answer; 1 and x are both stored, and neither
        // raises the dialog.
        for (String code : new String[] {"1", "x"}) {
            HomeActivity activity = startWith(task(true, code));
            assertEquals(code, MasterApp.getInstance().getVersion());
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void answersWithoutATaskChangeNothing() throws Exception {
        // A false status, a 500, a bodiless 204 and a JSON array: none of them is a usable task.
        MockResponse[] answers = {task(false, "2"), new MockResponse().setResponseCode(500),
                new MockResponse().setResponseCode(204), new MockResponse().setBody("[]")};
        for (MockResponse answer : answers) {
            HomeActivity activity = startWith(answer);
            assertEquals("", MasterApp.getInstance().getVersion());
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(activity.isFinishing());
        }
    }
}
