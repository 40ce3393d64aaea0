/*
 * Robolectric tests of the tap-to-start screen. They cover its trending grid and slider of local
 * apps, the start button's interstitial path to the main screen, and its share, rate, more,
 * privacy, games, native-ad and back actions. Each test reaches the screen through open(), which
 * loads the local ads via the start screen. The intents the screen starts are then read one by one
 * from the application's shadow.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverix.aalpdpviddownloaderl.Host;
import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Manager.TapToStartInterstitial;
import com.smarteist.autoimageslider.SliderView;

import adservice.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TapToStartTest {
    /**
     * The app's own id, expected in the share text and in the rate link.
     */
    private static final String PACKAGE = "com.miverix.aalpdpviddownloaderl";

    /**
     * The tap-to-start screen as the start screen leads to it, on the shipped settings changed by
     * key/value pairs.
     */
    private static VidDwnldr_Tap_To_Start open(String... settings) throws Exception {
        AdServer server = Host.serve();
        Host.storeSettings(settings);
        Robolectric.buildActivity(VidDwnldr_Start_Act.class).setup();
        // Tap-to-start reads the local ads that the start screen loaded, so this waits for all
        // four before the server stops.
        assertTrue(Host.runUntil(() -> VidDwnldr_Start_Act.arrTrendingApps.size() == 4, 10000));
        server.stop();
        VidDwnldr_Tap_To_Start screen = Robolectric.buildActivity(VidDwnldr_Tap_To_Start.class).setup().get();
        // Runs work posted to the main looper, such as native-ad loads, which the ad classes
        // answer only after loadAd returns.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Each call removes the intent it returns, so successive calls see successive starts; null
     * means nothing more was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void trendingGridAndSliderShowLocalAppsAndOpenTheirStorePages() throws Exception {
        VidDwnldr_Tap_To_Start screen = open();
        RecyclerView grid = screen.findViewById(R.id.ad_recycle_view_trending);
        // Two columns hold all four local apps; the third, at index 2, is File Manager.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        assertEquals("File Manager", text(grid.getChildAt(2), R.id.appname));
        // The rating text is Float.toString of the entry's rate; for example, 4.5f shows as "4.5".
        assertEquals(Float.toString(VidDwnldr_Start_Act.arrAdDataMain.get(2).getRandom_rate()), text(grid.getChildAt(2), R.id.random_rate));
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.filemanager", started().getDataString());

        // Without a store app, the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Activity checking was just turned on, and only this web URL gets a resolver, so the
        // first app's market link can't resolve.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.example.musicplayer"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        grid.getChildAt(0).performClick();
        assertEquals(web.getDataString(), started().getDataString());
        // Turned off again, so later market links start without needing a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        SliderView slider = screen.findViewById(R.id.slider);
        assertEquals("Music Player", text(slider, R.id.local_app_name));
        // Three seconds of looper time move the slider from the first app to the second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Photo Editor", text(slider, R.id.local_app_name));
        slider.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.photoeditor", started().getDataString());
    }

    @Test
    public void startOpensMainScreenThroughTheChosenInterstitial() throws Exception {
        // For admob and fb nothing starts on the click; the main screen follows once the looper
        // runs the ad's posted callbacks. With off it starts at once.
        String[] networks = {"admob", "fb", "off"};
        for (String network : networks) {
            VidDwnldr_Tap_To_Start screen = open("check_ad_tapto_start", network);
            screen.findViewById(R.id.start).performClick();
            if (!network.equals("off")) {
                assertNull(network, started());
                shadowOf(getMainLooper()).idle();
            }
            Intent main = started();
            assertEquals(network, MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
        shadowOf(getMainLooper()).idle();
        // After the loop and a final idle, the shared interstitial holder has an ad loaded.
        assertTrue(TapToStartInterstitial.mInterstitialAd.isLoaded());
    }

    @Test
    public void shareRateAndMoreOpenTheirPages() throws Exception {
        VidDwnldr_Tap_To_Start screen = open();
        screen.findViewById(R.id.share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, and the wrapped intent's text carries the app's store
        // link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));

        screen.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PACKAGE, started().getDataString());

        screen.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:Example", started().getDataString());
    }

    @Test
    public void privacyAndMoreNeedSettings() throws Exception {
        VidDwnldr_Tap_To_Start screen = open();
        screen.findViewById(R.id.privacy).performClick();
        assertEquals("https://privacy.example/policy.html", started().getDataString());

        // Clearing the static list acts as if no settings were fetched. Both buttons then only
        // show a toast, with messages that differ in their first letter, and start nothing.
        VidDwnldr_Main_Application.t2s_downloader_data.clear();
        screen.findViewById(R.id.privacy).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.more).performClick();
        assertEquals("Please connect internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void gamesButtonFollowsSettingAndOpensCustomTab() throws Exception {
        VidDwnldr_Tap_To_Start screen = open("check_gamezop_btn", "off");
        assertEquals(View.GONE, screen.findViewById(R.id.gamzop).getVisibility());

        // A second open() with the shipped settings, where the games button shows.
        screen = open();
        screen.findViewById(R.id.gamzop).performClick();
        Intent tab = started();
        // A Custom Tabs intent: aimed at Chrome, holding the session extra, and with a toolbar
        // colour equal to colorPrimary. If the colour is absent, 0 is read.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://games.example/play", tab.getDataString());
        assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertEquals(ContextCompat.getColor(screen, R.color.colorPrimary), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void nativeAdFollowsSetting() throws Exception {
        VidDwnldr_Tap_To_Start screen = open("check_ad_native", "admob");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.admobnativetemplate).getVisibility());
        // With admob the template shows and the Facebook container gets no children.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.native_ad_container)).getChildCount());

        screen = open("check_ad_native", "fb");
        assertEquals(View.GONE, screen.findViewById(R.id.admobnativetemplate).getVisibility());
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.native_ad_container)).getChildCount());
        // The Facebook native ad has no content and hasCallToAction returns false; its
        // call-to-action view is invisible.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void backOpensExitScreen() throws Exception {
        VidDwnldr_Tap_To_Start screen = open();
        screen.onBackPressed();
        // Back opens the exit screen and finishes this one.
        assertEquals(VidDwnldr_AdView_Exit.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
