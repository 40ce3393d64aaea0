/*
 * Drives the splash activity under Robolectric and checks which screen it starts next. Each test
 * starts an AdServer through Host, sets the device's connection through Host.device, builds the
 * splash, and then reads the class of the next started activity. The outcome depends on the
 * fetched settings flags, the storage-permission answer and the connection type. Fetched settings
 * are read back from the static list VidDwnldr_Main_Application.t2s_downloader_data.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.miverix.aalpdpviddownloaderl.Host;
import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;

import adservice.AdServer;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String START = VidDwnldr_Start_Act.class.getName();
    private static final String MAIN = MainActivity.class.getName();
    /**
     * Held in a field so that stopServer stops whatever is running when a test ends, even after a
     * failed assertion.
     */
    private AdServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static VidDwnldr_Splash splash() {
        return Robolectric.buildActivity(VidDwnldr_Splash.class).setup().get();
    }

    /**
     * Returns the class name of the next activity that Host.nextStarted reports, with a wait limit
     * in milliseconds. Tests pass 0 where an idled looper has already made the start happen.
     */
    private static String nextScreen(long waitMillis) throws InterruptedException {
        return Host.nextStarted(waitMillis).getComponent().getClassName();
    }

    @Test
    public void launchReachesStartScreenThroughSplashAdWithFetchedSettings() throws Exception {
        server = Host.serve();
        Host.device(TYPE_WIFI, 0);
        Activity showing = Host.launch(VidDwnldr_Splash.class, 5000);
        assertEquals(VidDwnldr_Start_Act.class, showing.getClass());
        // The served settings are parsed into the first entry of t2s_downloader_data, so fields
        // such as the splash-ad network and the game URL can be read back.
        assertEquals("admob", VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash);
        assertEquals("https://games.example/play", VidDwnldr_Main_Application.t2s_downloader_data.get(0).gamezop_url);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(showing).getBoolean("adImpression", false));
    }

    @Test
    public void routesByTapToStartAndSplashFlags() throws Exception {
        // Each row is {tap-to-start flag, splash-ad flag, expected screen}. Only "on" leads to the
        // start screen, whatever the splash value, even "none". "off" and any other value, such as
        // "other", lead to the main screen.
        String[][] cases = {{"on", "fb", START}, {"on", "off", START}, {"on", "none", START},
                {"off", "admob", MAIN}, {"off", "fb", MAIN}, {"off", "off", MAIN}, {"other", "admob", MAIN}};
        for (String[] c : cases) {
            server = Host.serve("check_ad_taptostart_on_off", c[0], "check_ad_splash", c[1]);
            Host.device(TYPE_WIFI, 0);
            VidDwnldr_Splash splash = splash();
            assertEquals(c[0] + "/" + c[1], c[2], nextScreen(10000));
            assertTrue(splash.isFinishing());
            server.stop();
        }
    }

    @Test
    public void backDuringSplashAdOnlyHidesOverlay() throws Exception {
        server = Host.serve();
        Host.device(TYPE_WIFI, 0);
        VidDwnldr_Splash splash = splash();
        View overlay = splash.findViewById(R.id.showingAd);
        // Runs one second of looper time first. It then idles with short real sleeps, so that work
        // on other threads can post to the main looper before each idle, until the overlay shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (overlay.getVisibility() != View.VISIBLE) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Back while the overlay shows hides it without finishing the splash, which still goes on
        // to the start screen.
        splash.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(splash.isFinishing());
        assertEquals(START, nextScreen(10000));
    }

    @Test
    public void asksForStoragePermissionsAndFinishesWhenOneIsRefused() throws Exception {
        // Only tap-to-start is set off, so once permissions are granted the splash leads to the
        // main screen.
        server = Host.serve("check_ad_taptostart_on_off", "off");
        VidDwnldr_Splash refused = splash();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Clears any start the splash has already recorded, so later checks see only what follows
        // the permission answer.
        shadowOf(refused).getNextStartedActivity();
        // One refusal out of two is enough to finish the splash.
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        VidDwnldr_Splash granted = splash();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(granted).getNextStartedActivity();
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(MAIN, nextScreen(10000));
        assertEquals(1, VidDwnldr_Main_Application.t2s_downloader_data.size());
    }

    @Test
    public void slowOrNoConnectionGoesToMainScreenAfterTwoMoreSecondsWithoutFetching() throws Exception {
        server = Host.serve();
        // Each row is {connection type, mobile subtype}. Mobile on EDGE counts as slow, and type
        // -1 with subtype 0 as no connection.
        int[][] networks = {{TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE}, {-1, 0}};
        for (int[] network : networks) {
            Host.device(network[0], network[1]);
            splash();
            // Trace: at 2900 ms of looper time nothing has started. After 100 ms more, 3000 ms in
            // all, the main screen has started, so nextScreen needs no wait.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(MAIN, nextScreen(0));
        }
        // Neither the slow nor the missing connection fetched settings, so the list stays empty.
        assertTrue(VidDwnldr_Main_Application.t2s_downloader_data.isEmpty());

        // Mobile on HSPA is not treated as slow: settings are fetched and the start screen
        // follows.
        Host.device(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        splash();
        assertEquals(START, nextScreen(10000));
    }

    @Test
    public void failedOrUnusableAnswerGoesToMainScreen() throws Exception {
        Host.device(TYPE_WIFI, 0);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        JSONObject noKey = Host.data();
        // Each edited answer comes from its own Host.data() call: one lacks privacy_policy in its
        // first settings entry, the other has an empty settings array. The empty object holds no
        // package, which AdServer answers with {"success":0}.
        noKey.getJSONObject(app).getJSONArray("settings").getJSONObject(0).remove("privacy_policy");
        JSONObject noData = Host.data();
        noData.getJSONObject(app).put("settings", new JSONArray());
        JSONObject[] answers = {new JSONObject(), noKey, noData};
        for (JSONObject answer : answers) {
            server = Host.serve(answer);
            VidDwnldr_Splash splash = splash();
            assertEquals(answer.toString(), MAIN, nextScreen(10000));
            assertTrue(splash.isFinishing());
            server.stop();
        }

        server = Host.serve();
        // No context is registered at /missing, so the settings request gets an HTTP 404 from the
        // JDK server.
        VidDwnldr_Main_Application.adSettingsUrl = server.url("/missing");
        splash();
        assertEquals(MAIN, nextScreen(10000));
        server.stop();
        server = null;

        int[] statuses = {200, 500};
        for (int status : statuses) {
            // Returns a top-level JSON array where an object is expected, once with status 200 and
            // once with 500.
            HttpServer arrayAnswer = Host.answer(status, "[]");
            splash();
            assertEquals(status + " []", MAIN, nextScreen(10000));
            arrayAnswer.stop(0);
        }
        // With no server left answering, the fetch fails; this is the longest wait in the class.
        splash();
        assertEquals(MAIN, nextScreen(30000));
    }
}
