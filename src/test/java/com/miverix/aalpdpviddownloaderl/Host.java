package com.miverix.aalpdpviddownloaderl;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Main_Application;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Model;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Start_Act;

import adservice.AdServer;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android plays for the app under Robolectric: the device's state, the two
 * servers (the stand-in in stubs/), and starting each screen that the app starts.
 */
public class Host {
    public static final File DATA = new File("stubs/adservice.json");

    /**
     * The shipped data file, with this app's settings changed by key/value pairs.
     */
    public static JSONObject data(String... settings) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
        JSONObject values = settingsOf(data);
        for (int i = 0; i < settings.length; i += 2) {
            values.put(settings[i], settings[i + 1]);
        }
        return data;
    }

    private static JSONObject settingsOf(JSONObject data) throws Exception {
        return data.getJSONObject(RuntimeEnvironment.getApplication().getPackageName())
                .getJSONArray("settings").getJSONObject(0);
    }

    /**
     * Starts the server stand-in on data(settings) and points the two URL settings at it. These
     * and storeSettings start the app's shared lists empty, as in a new process.
     */
    public static AdServer serve(String... settings) throws Exception {
        return serve(data(settings));
    }

    /**
     * Starts the server stand-in on a data file that holds no package.
     */
    public static AdServer serveNothing() throws Exception {
        return serve(new JSONObject());
    }

    /**
     * Starts the server stand-in on the given data file contents.
     */
    public static AdServer serve(JSONObject data) throws Exception {
        clearLists();
        File file = File.createTempFile("adservice", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        AdServer server = new AdServer(0, file);
        VidDwnldr_Main_Application.adSettingsUrl = server.url(AdServer.SETTINGS_PATH);
        VidDwnldr_Main_Application.localAdsUrl = server.url(AdServer.LOCAL_ADS_PATH);
        return server;
    }

    /**
     * Points both URL settings at a server that answers each request with status and body, for
     * answers that the stand-in never gives; with status 0 it closes the connection unanswered.
     */
    public static HttpServer answer(int status, String body) throws Exception {
        clearLists();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (status > 0) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        VidDwnldr_Main_Application.adSettingsUrl = VidDwnldr_Main_Application.localAdsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /**
     * The settings of data(settings), stored as the splash stores them.
     */
    public static void storeSettings(String... settings) throws Exception {
        JSONObject values = settingsOf(data(settings));
        clearLists();
        VidDwnldr_Model model = new VidDwnldr_Model();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            VidDwnldr_Model.class.getField(key).set(model, values.getString(key));
        }
        VidDwnldr_Main_Application.t2s_downloader_data.add(model);
    }

    private static void clearLists() {
        VidDwnldr_Main_Application.t2s_downloader_data.clear();
        VidDwnldr_Main_Application.arrAdDataStart.clear();
        VidDwnldr_Start_Act.arrTrendingApps.clear();
        VidDwnldr_Start_Act.arrAdDataMain.clear();
    }

    /**
     * A user's phone: storage granted, and on the given network (ConnectivityManager.TYPE_WIFI,
     * say), or on none with a type below 0.
     */
    public static void device(int networkType, int subtype) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(networkType < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, networkType, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Runs the main looper, its delayed tasks included, while the app's requests are answered, until
     * done holds or waitMillis of real time have passed; returns whether it holds.
     */
    public static boolean runUntil(BooleanSupplier done, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(getMainLooper()).runToEndOfTasks();
            Thread.sleep(10);
        }
        return true;
    }

    /**
     * runUntil the app starts an activity; returns its intent, or null.
     */
    public static Intent nextStarted(long waitMillis) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, waitMillis);
        return next[0];
    }

    /**
     * Launches the activity and each one that the app starts in turn, until none is started for
     * quietMillis of real time; returns the screen then showing.
     */
    public static Activity launch(Class<? extends Activity> activity, long quietMillis) throws Exception {
        Activity showing = Robolectric.buildActivity(activity).setup().get();
        Intent next;
        while ((next = nextStarted(quietMillis)) != null) {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            showing = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        }
        return showing;
    }
}
