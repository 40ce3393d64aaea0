package com.miverix.aalpdpviddownloaderl;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Splash;

import adservice.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, under Robolectric: the server stand-in on the shipped data
 * file, a Wi-Fi phone with storage granted, the launcher activity, and each screen it leads to
 * until the app waits for the user; then prints that screen. Run by the README's start command,
 * not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdServer server = Host.serve();
        Host.device(ConnectivityManager.TYPE_WIFI, 0);
        Activity showing = Host.launch(VidDwnldr_Splash.class, 5000);
        server.stop();
        System.out.println("Showing: " + showing.getClass().getName());
        print(showing.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
