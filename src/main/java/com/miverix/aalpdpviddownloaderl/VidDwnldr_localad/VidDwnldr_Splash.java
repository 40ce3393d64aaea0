/*
 * Shows a full-screen splash, then after one second checks storage permission (above SDK 21) and
 * the connection, and posts the package name to a settings URL. Each returned data entry becomes a
 * VidDwnldr_Model appended to a shared application list. Entry 0 of that list decides whether an
 * AdMob or Facebook interstitial is shown, and whether the user lands on VidDwnldr_Start_Act or
 * MainActivity. Navigation lives in the ad listeners: the screen moves on when an ad is dismissed
 * or fails. getdata_Snaptube must fill the list and create am before any ad method runs, because
 * each one reads get(0) or the interstitial.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Manager.SplashInterstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  VidDwnldr_Splash extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult; a result with any other request code is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Overlay made visible once an ad has loaded and hidden just before the ad is shown;
     * onBackPressed reads its visibility.
     */
    LinearLayout showingAd;
    ImageView icon;

    /**
     * Sends the single settings request; its handler callbacks carry all of the flow after
     * onCreate.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the last "success" value parsed from the settings response; 1 means the data array is
     * read.
     */
    int success = 0;

    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;

    /**
     * Set in onCreate; checkPermission and the impression listeners read it, so they work only
     * after onCreate has run.
     */
    private Context mContext;

    /**
     * Created only after a successful settings response. The AdMob methods read the same
     * interstitial as am.mInterstitialAd and as SplashInterstitial.mInterstitialAd, so that field
     * is static and shared by every instance.
     */
    private SplashInterstitial am;

    /**
     * Replaced on each Facebook call; the delayed show reads this field, not a local, so it shows
     * whichever ad was stored last.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t2s_splash);

        icon = findViewById(R.id.icon);
        showingAd = findViewById(R.id.showingAd);
        mContext = this;

        // The Handler is built on the main thread, so this runnable and all the navigation it
        // starts run on the UI thread after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // At SDK 21 and below no permission check is made, and the flow goes straight
                    // to the connection test.
                    if (Build.VERSION.SDK_INT > 21) {
                        // With both permissions already held no prompt appears; otherwise the flow
                        // resumes in onRequestPermissionsResult.
                        if (checkPermission()) {
                            if (VidDwnldr_Connectivity.isConnectedFast(VidDwnldr_Splash.this)) {
                                getdata_Snaptube();
                            } else {
                                // With no fast connection no settings are fetched; after two more
                                // seconds (about three seconds of splash in all) the user goes to
                                // MainActivity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextActivity();
                                    }
                                }, 2000);
                            }
                        } else {
                            requestPermission();
                        }
                    } else {
                        if (VidDwnldr_Connectivity.isConnectedFast(VidDwnldr_Splash.this)) {
                            getdata_Snaptube();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextActivity();
                                }
                            }, 2000);
                        }
                    }
                } catch (Exception e) {
                }

            }
        }, 1000);


    }

    /**
     * Returns at once; the result arrives only through the handler callbacks below, and each
     * callback ends in a navigation or an ad call.
     */
    private void getdata_Snaptube() {
        RequestParams params = new RequestParams();
        // The server chooses the settings by this package name, so each app build gets its own
        // row.
        params.put("packagename", mContext.getPackageName());

        client_snaptube.post(VidDwnldr_Main_Application.adSettingsUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                JSONObject objj = null;
                try {
                    // Re-parses the response's text into a new object holding the same keys.
                    objj = new JSONObject(String.valueOf(response));
                    // Only success == 1 reads the settings. Any other value goes on to
                    // MainActivity.
                    success = objj.getInt("success");
                    if (success == 1) {
                        JSONArray dataArray = objj.getJSONArray("data");
                        // Every key below is required. A missing key throws JSONException before
                        // that entry is appended, but entries already appended stay in the shared
                        // list.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject data = dataArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + data);

                            String admob_appid = data.getString("admob_appid");
                            String admob_interid = data.getString("admob_interid");
                            String admob_splash_interid = data.getString("admob_splash_interid");
                            String admob_nativeid = data.getString("admob_nativeid");

                            String check_ad_banner = data.getString("check_ad_banner");
                            String check_ad_native = data.getString("check_ad_native");
                            String check_ad_taptostart_on_off = data.getString("check_ad_taptostart_on_off");
                            String check_ad_splash = data.getString("check_ad_splash");
                            String check_ad_getstarted = data.getString("check_ad_getstarted");
                            String check_ad_tapto_start = data.getString("check_ad_tapto_start");
                            String check_ad_adwv_ext = data.getString("check_ad_adwv_ext");
                            String check_ad_main_act = data.getString("check_ad_main_act");
                            String check_ad_home_btn_past = data.getString("check_ad_home_btn_past");
                            String check_ad_home_list_click = data.getString("check_ad_home_list_click");
                            String check_ad_clear_history = data.getString("check_ad_clear_history");

                            String fb_inter = data.getString("fb_inter");
                            String native_banner = data.getString("native_banner");
                            String fb_native = data.getString("fb_native");

                            String gamezop_url = data.getString("gamezop_url");
                            String check_gamezop_btn = data.getString("check_gamezop_btn");
                            String more_app = data.getString("more_app");
                            String privacy_policy = data.getString("privacy_policy");

                            // One model per data entry, so a two-entry array appends two models.
                            VidDwnldr_Model model = new VidDwnldr_Model();
                            model.setAdmob_appid(admob_appid);
                            model.setAdmob_interid(admob_interid);
                            model.setAdmob_splash_interid(admob_splash_interid);
                            model.setAdmob_nativeid(admob_nativeid);

                            model.setCheck_ad_banner(check_ad_banner);
                            model.setCheck_ad_native(check_ad_native);
                            model.setCheck_ad_taptostart_on_off(check_ad_taptostart_on_off);
                            model.setCheck_ad_splash(check_ad_splash);
                            model.setCheck_ad_getstarted(check_ad_getstarted);
                            model.setCheck_ad_tapto_start(check_ad_tapto_start);
                            model.setCheck_ad_adwv_ext(check_ad_adwv_ext);
                            model.setCheck_ad_main_act(check_ad_main_act);
                            model.setCheck_ad_home_btn_past(check_ad_home_btn_past);
                            model.setCheck_ad_home_list_click(check_ad_home_list_click);
                            model.setCheck_ad_clear_history(check_ad_clear_history);

                            model.setFb_inter(fb_inter);
                            model.setNative_banner(native_banner);
                            model.setFb_native(fb_native);

                            model.setGamezop_url(gamezop_url);
                            model.setCheck_gamezop_btn(check_gamezop_btn);
                            model.setMore_app(more_app);
                            model.setPrivacy_policy(privacy_policy);
                            // Appended to a static list held by the application class, so later
                            // screens read the same settings.
                            VidDwnldr_Main_Application.t2s_downloader_data.add(model);

                        }
                        // Every later decision reads entry 0 only; with no data entry at all,
                        // get(0) throws and the catch below goes on to MainActivity. The shared
                        // list is only appended to here, so if it already holds models from an
                        // earlier run, get(0) returns the older entry, not this response's.
                        MobileAds.initialize(VidDwnldr_Splash.this,
                                VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_appid);

                        // Built after MobileAds.initialize, and before either AdMob method
                        // attaches a listener to the shared interstitial.
                        am = new SplashInterstitial(VidDwnldr_Splash.this);

                        // Checked again after the request; a connection that is no longer fast
                        // skips every ad and goes to MainActivity.
                        if (VidDwnldr_Connectivity.isConnectedFast(VidDwnldr_Splash.this)) {
                            // Routing by entry 0, case-insensitive: taptostart "on" ends in
                            // VidDwnldr_Start_Act, "off" ends in MainActivity, and any other value
                            // goes to MainActivity with no ad. For example, "ON" with splash "fb"
                            // calls FB_callsplash, which opens VidDwnldr_Start_Act once the ad is
                            // dismissed.
                            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_taptostart_on_off.equalsIgnoreCase("on")) {
                                if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                                    Admob_callSplashAd();
                                } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                                    FB_callsplash();
                                } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                                    Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(i1);
                                    finish();
                                } else {
                                    Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(i1);
                                    finish();
                                }
                            } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_taptostart_on_off.equalsIgnoreCase("off")) {
                                if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                                    Admob_callSplashAd1();
                                } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                                    FB_callsplash1();
                                } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                                    nextActivity();
                                } else {
                                    nextActivity();
                                }
                            } else {
                                nextActivity();
                            }
                        } else {
                            nextActivity();
                        }


                    } else {
                        nextActivity();
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    // A missing key, or no data entry at all, goes on to MainActivity.
                    e.printStackTrace();
                    nextActivity();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A JSON array holds no settings, so this goes on to MainActivity.
                nextActivity();
            }

            // A failed request whose body is not JSON arrives here as text.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                nextActivity();
                Log.e("Response : ", res);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject res) {
                // A failure with no body (no server, no network) or with a JSON body arrives here.
                nextActivity();
            }

            // A failed request whose body is a JSON array arrives here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray res) {
                nextActivity();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Every route that ends in MainActivity goes through here. finish removes the splash, so Back
     * from MainActivity does not return to it.
     */
    private void nextActivity() {
        Intent i1 = new Intent(VidDwnldr_Splash.this, MainActivity.class);
        i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i1);
        finish();
    }

    /**
     * Facebook interstitial for the taptostart "off" route. Dismissal and error both lead to
     * MainActivity, so the splash cannot stay stuck once the ad has run or failed.
     */
    private void FB_callsplash1() {
        interstitialAd = new InterstitialAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_inter);
        interstitialAd.loadAd();
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    nextActivity();
                }

                // Covers both load and show errors, so a missing or invalid fb_inter id still
                // moves the user on.
                @Override
                public void onError(Ad ad, AdError adError) {
                    nextActivity();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The overlay stays up for two seconds before the ad; the dismissal callback
                    // then does the navigation.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 2000);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }



                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }catch (Exception e){

        }

    }

    /**
     * AdMob route for taptostart "off". This needs am and the shared interstitial from
     * getdata_Snaptube, and it replaces any listener already set on that interstitial.
     */
    private void Admob_callSplashAd1() {
        SplashInterstitial.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                nextActivity();
            }

            // Sets the "adImpression" flag in default preferences on the first impression. Once it
            // is true, later impressions leave it unchanged.
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e("ResponseImpression : ", "response.toString()");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                boolean adImpressionSaved = prefs.getBoolean("adImpression", false);
                if (!adImpressionSaved) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("adImpression", true);
                    editor.apply();
                }
            }

            @Override
            public void onAdLoaded() {

                // AdMob waits five seconds behind the overlay, unlike the two seconds used for
                // Facebook; the ad is shown through am, which is the same static interstitial.
                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        am.mInterstitialAd.show();

                    }
                }, 5000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                nextActivity();
            }


        });
    }

    /**
     * Same flow as FB_callsplash1, except dismissal and error both open VidDwnldr_Start_Act
     * instead of MainActivity.
     */
    private void FB_callsplash() {
        interstitialAd = new InterstitialAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_inter);
        interstitialAd.loadAd();
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i1);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i1);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 2000);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }



                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Same flow as Admob_callSplashAd1, except close and load failure open VidDwnldr_Start_Act
     * with FLAG_ACTIVITY_CLEAR_TOP rather than the no-animation flag used elsewhere.
     */
    private void Admob_callSplashAd() {
        SplashInterstitial.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                // CLEAR_TOP ends any activities above an existing VidDwnldr_Start_Act in the task,
                // so that instance comes back to the top.
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e("ResponseImpression : ", "response.toString()");
                     SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    boolean adImpressionSaved = prefs.getBoolean("adImpression", false);
                    if (!adImpressionSaved) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                }
            }

            @Override
            public void onAdLoaded() {

                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        am.mInterstitialAd.show();

                    }
                }, 5000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Intent i1 = new Intent(VidDwnldr_Splash.this, VidDwnldr_Start_Act.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();

            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * True only when both read and write are granted; if either is denied, the caller asks for
     * both again.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext,
                READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext,
                WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result comes back to onRequestPermissionsResult under request code 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both grants are needed. After a grant the request goes out without the
                // connection test made in onCreate; a denial or an empty result closes the splash
                // and goes nowhere.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getdata_Snaptube();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * super is never called, so Back cannot leave the splash. It only hides the overlay, and an
     * already-scheduled ad show still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        if (showingAd.getVisibility() == View.VISIBLE){
            showingAd.setVisibility(View.GONE);
        }
    }
}
