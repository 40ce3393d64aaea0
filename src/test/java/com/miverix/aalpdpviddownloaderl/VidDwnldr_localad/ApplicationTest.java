/*
 * Robolectric tests of the application's local-ads fetch. Each test points the fetch at a local
 * server, sets a StartAdListener, runs the looper until the listener hears back, and then checks
 * the list and how many calls arrived. told counts loaded calls in slot 0 and error calls in slot
 * 1. The server in the field is stopped after each test.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miverix.aalpdpviddownloaderl.Host;
import com.miverix.aalpdpviddownloaderl.download_feature.DownloadManager;

import adservice.AdServer;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private final int[] told = new int[2];
    private final VidDwnldr_Main_Application.StartAdListener listener = new VidDwnldr_Main_Application.StartAdListener() {
        @Override
        public void onStartAdLoaded() {
            told[0]++;
        }

        @Override
        public void onStartAdError() {
            told[1]++;
        }
    };
    private AdServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void localAdsFetchFillsListWithRatingsAndTellsListenerOnce() throws Exception {
        server = Host.serve();
        VidDwnldr_Main_Application app = VidDwnldr_Main_Application.getInstance();
        assertEquals(DownloadManager.class.getName(), app.getDownloadService().getComponent().getClassName());
        // A stale entry is added first, so the size check proves the fetch replaces the list
        // rather than appending to it.
        VidDwnldr_Main_Application.arrAdDataStart.add(new VidDwnldr_Main_Application.AdDataStart());

        // Setting the listener starts the fetch; runUntil waits up to 10 seconds of real time for
        // one loaded call.
        app.setStartAdListener(listener);
        assertTrue(Host.runUntil(() -> told[0] == 1, 10000));
        JSONArray ads = Host.data().getJSONObject(app.getPackageName()).getJSONArray("localads");
        assertEquals(ads.length(), VidDwnldr_Main_Application.arrAdDataStart.size());
        for (int i = 0; i < ads.length(); i++) {
            VidDwnldr_Main_Application.AdDataStart ad = VidDwnldr_Main_Application.arrAdDataStart.get(i);
            assertEquals(ads.getJSONObject(i).getString("app_name"), ad.getApp_name());
            assertEquals(ads.getJSONObject(i).getString("package_name"), ad.getPackage_name());
            assertEquals(ads.getJSONObject(i).getString("app_icon"), ad.getApp_icon());
            // Each rating must lie in [4, 5); for example 4.3 passes and 5 fails.
            assertTrue(ad.getRandom_rate() >= 4 && ad.getRandom_rate() < 5);
        }
        assertEquals(0, told[1]);
    }

    /**
     * Fetches with the listener set and checks that it hears one error and nothing more, for
     * settleMillis after it.
     */
    private void assertFetchTellsOneError(String answer, long settleMillis) throws Exception {
        // The counters are reset because the fixture's counts carry across calls within one test.
        told[0] = told[1] = 0;
        VidDwnldr_Main_Application.getInstance().setStartAdListener(listener);
        assertTrue(answer, Host.runUntil(() -> told[1] == 1, 30000));
        // A condition that never holds makes runUntil just run the looper for settleMillis, so a
        // late second call is still counted.
        Host.runUntil(() -> false, settleMillis);
        assertEquals(answer, 1, told[0] + told[1]);
    }

    @Test
    public void failedMalformedOrUnsuccessfulFetchTellsOneError() throws Exception {
        server = Host.serve();
        // A path the server lacks and the settings path, whose body is not a local-ads answer,
        // must each give exactly one error.
        String[] paths = {"/missing", AdServer.SETTINGS_PATH};
        for (String path : paths) {
            VidDwnldr_Main_Application.localAdsUrl = server.url(path);
            assertFetchTellsOneError(path, 0);
        }
        server.stop();

        // A data file without this package must give one error and leave the list empty.
        server = Host.serveNothing();
        assertFetchTellsOneError("success 0", 0);
        assertTrue(VidDwnldr_Main_Application.arrAdDataStart.isEmpty());

        // The answers are 200 with an array body, a 500, and a dropped connection (status 0); the
        // dropped case runs the looper 2 seconds more, so a late second report still fails the
        // count.
        int[] statuses = {200, 500, 0};
        for (int status : statuses) {
            HttpServer arrayAnswer = Host.answer(status, "[]");
            assertFetchTellsOneError(status + " []", status == 0 ? 2000 : 0);
            arrayAnswer.stop(0);
        }
    }
}
