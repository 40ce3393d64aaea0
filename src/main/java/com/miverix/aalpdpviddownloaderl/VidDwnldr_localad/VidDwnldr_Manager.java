package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holders of the AdMob interstitials. Each constructor creates its static ad for the unit in the
 * fetched settings and requests it, so the listener that the caller sets right after hears of it.
 */
public class VidDwnldr_Manager {

    /**
     * The splash interstitial, for admob_splash_interid.
     */
    public static class SplashInterstitial {
        public static InterstitialAd mInterstitialAd;

        public SplashInterstitial(Activity activity) {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_splash_interid);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The tap-to-start interstitial, for admob_interid.
     */
    public static class TapToStartInterstitial {
        public static InterstitialAd mInterstitialAd;

        public TapToStartInterstitial(Activity activity) {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_interid);
            requestNewInterstitial();
        }

        public static void requestNewInterstitial() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
