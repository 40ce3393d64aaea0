/*
 * Robolectric tests of the main screen. Each test builds MainActivity through open, which stores
 * the shipped settings (changed by key/value pairs) the way the splash does. The tests then drive
 * taps, tab picks and Back, and check which fragment sits in frame_container, the title text, the
 * back stack and the intents that were started. The main looper is idled or pending transactions
 * are run before each check, because fragment commits do not run at once.
 */
package com.miverix.aalpdpviddownloaderl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Tap_To_Start;
import com.miverix.aalpdpviddownloaderl.browser.BrowserManager;
import com.miverix.aalpdpviddownloaderl.dnl_bookmarks_feature.Bookmarks;
import com.miverix.aalpdpviddownloaderl.download_feature.fragments.Downloads;
import com.miverix.aalpdpviddownloaderl.fragment.HomeFragment;
import com.miverix.aalpdpviddownloaderl.history_feature.History;
import com.miverix.aalpdpviddownloaderl.options_feature.OptionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The main screen on the shipped settings changed by key/value pairs, its loads answered.
     */
    private static MainActivity open(String... settings) throws Exception {
        // storeSettings clears the shared static lists first, so each call starts from one fresh
        // settings entry, even inside a loop.
        Host.storeSettings(settings);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that setup posted, such as committed fragment transactions, before
        // the test looks at the screen.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /**
     * Idles first so pending transactions have run, then checks both the fragment class and the
     * title bar text; an empty container throws rather than failing an assertion.
     */
    private static void assertShowing(MainActivity main, Class<? extends Fragment> screen, String title) {
        shadowOf(getMainLooper()).idle();
        assertEquals(screen, main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        assertEquals(title, ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void disclaimerAcceptClosesItAndDeclineLeavesApp() throws Exception {
        String[] buttons = {"Accept", "Decline"};
        // Each pass builds a new MainActivity, so the Accept result cannot carry into the Decline
        // pass.
        for (String button : buttons) {
            MainActivity main = open();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Accept is the positive button and Decline the negative one.
            dialog.getButton(button.equals("Accept") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // The button name is the failure message; only Decline must leave the activity
            // finishing.
            assertEquals(button, button.equals("Decline"), main.isFinishing());
        }
    }

    @Test
    public void tabsOpenAfterTheChosenInterstitialCloses() throws Exception {
        // check_ad_main_act chooses which network's interstitial gates tab changes; with either
        // value, each tab must end up shown.
        String[] networks = {"admob", "fb"};
        for (String network : networks) {
            MainActivity main = open("check_ad_main_act", network);
            BottomNavigationView navigation = main.findViewById(R.id.navigation);
            navigation.setSelectedItemId(R.id.navigation_download);
            assertShowing(main, Downloads.class, "Downloads");
            navigation.setSelectedItemId(R.id.navigation_history);
            assertShowing(main, History.class, "History");
            navigation.setSelectedItemId(R.id.navigation_home);
            assertShowing(main, HomeFragment.class, "Video Downloader");
            // The expected count of four covers this pass's three picks, reselecting Home
            // included, so a change in how tabs push onto the back stack shows up here.
            assertEquals(network, 4, main.getSupportFragmentManager().getBackStackEntryCount());
        }
        // mInterstitialAd is a static field, so this reads the ad left behind by the last pass.
        assertTrue(MainActivity.mInterstitialAd.isLoaded());

        // With check_ad_main_act off, the tab change needs only executePendingTransactions and no
        // looper idle.
        MainActivity main = open("check_ad_main_act", "off");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(History.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());

        // After browserClicked, the container must hold no child view.
        main.browserClicked();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.frame_container)).getChildCount());
    }

    @Test
    public void permissionResultReachesRegisteredListener() throws Exception {
        MainActivity main = open();
        // The one-slot array lets the lambda store the results it receives.
        int[][] results = new int[1][];
        main.setOnRequestPermissionsResultListener((requestCode, permissions, grantResults) -> results[0] = grantResults);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The result is delivered directly, as the system would deliver it after a request; the
        // listener must get the same grant array.
        main.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        assertArrayEquals(granted, results[0]);
    }

    @Test
    public void tabWaitsWhileInterstitialShows() throws Exception {
        MainActivity main = open();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_download);
        main.getSupportFragmentManager().executePendingTransactions();
        // Right after the pick, with pending transactions run but the looper not idled, Home still
        // shows, because the switch waits on the interstitial.
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        // assertShowing idles the looper, which lets the switch to Downloads go through.
        assertShowing(main, Downloads.class, "Downloads");
    }

    @Test
    public void bookmarksAndOptionsOpenTheirScreens() throws Exception {
        MainActivity main = open();
        // Each title-bar button replaces the container's fragment and sets its own title.
        main.findViewById(R.id.img_bookmark).performClick();
        assertShowing(main, Bookmarks.class, "Bookmarks");
        main.findViewById(R.id.img_setting).performClick();
        assertShowing(main, OptionsFragment.class, "Options");
    }

    @Test
    public void backReturnsHomeThenOpensTapToStart() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.img_bookmark).performClick();
        main.findViewById(R.id.img_setting).performClick();
        assertShowing(main, OptionsFragment.class, "Options");
        // img_back must return to Home with one back-stack entry and start no activity.
        main.findViewById(R.id.img_back).performClick();
        assertShowing(main, HomeFragment.class, "Video Downloader");
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Back at Home must start tap-to-start with CLEAR_TOP and keep the main screen from
        // finishing.
        main.onBackPressed();
        Intent tapToStart = shadowOf(main).getNextStartedActivity();
        assertEquals(VidDwnldr_Tap_To_Start.class.getName(), tapToStart.getComponent().getClassName());
        assertTrue((tapToStart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainScreenHoldsOneBrowserManager() throws Exception {
        // This test builds its activity through a controller so that it can recreate it, so it
        // stores the settings directly instead of calling open.
        Host.storeSettings();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BrowserManager first = controller.get().getBrowserManager();
        // recreate rebuilds the activity from saved state, and restored fragments are new objects,
        // which is why first must differ; the count catches a second BrowserManager added beside
        // the restored one under "BM".
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        int managers = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            managers += fragment instanceof BrowserManager ? 1 : 0;
        }
        assertEquals(1, managers);
        assertEquals(controller.get().getSupportFragmentManager().findFragmentByTag("BM"), controller.get().getBrowserManager());
        assertTrue(first != controller.get().getBrowserManager());
    }

    @Test
    public void bannerAdFollowsSetting() throws Exception {
        // With admob, the native template shows and the Facebook container stays empty.
        MainActivity main = open("check_ad_banner", "admob");
        assertEquals(View.VISIBLE, main.findViewById(R.id.admobnativetemplate).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // With fb, the template is hidden and one view is added to each Facebook container.
        main = open("check_ad_banner", "fb");
        assertEquals(View.GONE, main.findViewById(R.id.admobnativetemplate).getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_banner_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void gamesButtonFollowsSettingAndOpensCustomTab() throws Exception {
        // With check_gamezop_btn off, the games button is gone; under the shipped settings it
        // opens a Chrome custom tab at the URL the test expects.
        MainActivity main = open("check_gamezop_btn", "off");
        assertEquals(View.GONE, main.findViewById(R.id.gamesope).getVisibility());

        main = open();
        main.findViewById(R.id.gamesope).performClick();
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://games.example/play", tab.getDataString());
    }
}
