/*
 * Runs the app's main screen: a title bar, a bottom navigation bar that swaps the home, downloads
 * and history fragments into one container, and buttons for bookmarks and options. Ad behaviour
 * comes from the first entry of the application's t2s_downloader_data list. onCreate uses it to
 * choose which interstitial and which banner to load. A navigation tap may show an interstitial
 * first and leave the fragment swap to the ad's close callback, which reads the tab number that
 * the tap stored in admob or fb. A headless BrowserManager fragment is kept under tag "BM", and
 * the activity also holds WebView file-chooser callbacks and forwards permission results to one
 * registered callback.
 */
package com.miverix.aalpdpviddownloaderl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.TabIntent;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Main_Application;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Tap_To_Start;
import com.miverix.aalpdpviddownloaderl.browser.BrowserManager;
import com.miverix.aalpdpviddownloaderl.browser.BrowserWebChromeClient;
import com.miverix.aalpdpviddownloaderl.dnl_bookmarks_feature.Bookmarks;
import com.miverix.aalpdpviddownloaderl.download_feature.fragments.Downloads;
import com.miverix.aalpdpviddownloaderl.fragment.HomeFragment;
import com.miverix.aalpdpviddownloaderl.history_feature.History;
import com.miverix.aalpdpviddownloaderl.options_feature.OptionsFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements BrowserWebChromeClient.FileChooseListener {

    /**
     * Title shown above the container; each path that swaps the fragment sets it to the same
     * string used as the fragment tag.
     */
    private TextView txt_title;
    /**
     * Shared by the navigation listener and both interstitial close handlers; each of them
     * overwrites it with the fragment it is about to load.
     */
    Fragment fragment;
    /**
     * Static, so requestNewInterstitial can reach it; it is assigned only in admob_inter, which
     * must run before any call that loads or shows it.
     */
    public static InterstitialAd mInterstitialAd;
    private ImageView gamesope, img_bookmark, img_setting;
    private LinearLayout adView;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    /**
     * Tab codes written on every navigation tap (1 home, 2 downloads, 3 history); the interstitial
     * close handlers read admob and fb to decide which fragment to open once the ad goes away.
     */
    private int admob, fb, apnxt;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private TemplateView admobnativetemplate;
    private CardView top_ad;

    /**
     * Each tab runs the same decision. With no config entry, or with check_ad_main_act equal to
     * "off" or to any unknown value, the fragment loads at once. With "admob" or "fb" and a loaded
     * ad, only the ad is shown. Example: with "fb" and a loaded ad, tapping Downloads sets fb to 2
     * and shows the ad; dismissing it reaches onInterstitialDismissed, which sees 2, loads
     * Downloads and requests the next ad.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // An item id not matched below falls through to return false, so the bottom bar does
            // not mark that item as selected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    admob = 1;
                    fb = 1;
                    apnxt = 1;
                    // The config list can be null or empty, so it is checked before get(0); in
                    // that case no ad is involved.
                    if (VidDwnldr_Main_Application.t2s_downloader_data != null && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
                        if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("admob")) {
                            // mInterstitialAd is created only when onCreate saw the same "admob"
                            // value, so this branch depends on that setup having run; while no ad
                            // is loaded the tab opens directly.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                txt_title.setText("Video Downloader");
                                fragment = new HomeFragment(MainActivity.this);
                                loadFragment(fragment, "Video Downloader");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("fb")) {
                            // The Facebook interstitial can be null when loadfbinter never ran, so
                            // both null and loaded state are checked before show.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                txt_title.setText("Video Downloader");
                                fragment = new HomeFragment(MainActivity.this);
                                loadFragment(fragment, "Video Downloader");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("off")) {
                            txt_title.setText("Video Downloader");
                            fragment = new HomeFragment(MainActivity.this);
                            loadFragment(fragment, "Video Downloader");
                        } else {
                            txt_title.setText("Video Downloader");
                            fragment = new HomeFragment(MainActivity.this);
                            loadFragment(fragment, "Video Downloader");
                        }
                    }else{
                        txt_title.setText("Video Downloader");
                        fragment = new HomeFragment(MainActivity.this);
                        loadFragment(fragment, "Video Downloader");
                    }
                    // Returning true lets the bottom bar highlight the tapped item, even when only
                    // an ad was shown and the fragment comes later.
                    return true;
                case R.id.navigation_download:
                    admob = 2;
                    fb = 2;
                    apnxt = 2;
                    if (VidDwnldr_Main_Application.t2s_downloader_data != null && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
                        if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("admob")) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                txt_title.setText("Downloads");
                                fragment = new Downloads(MainActivity.this);
                                loadFragment(fragment, "Downloads");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                txt_title.setText("Downloads");
                                fragment = new Downloads(MainActivity.this);
                                loadFragment(fragment, "Downloads");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("off")) {
                            txt_title.setText("Downloads");
                            fragment = new Downloads(MainActivity.this);
                            loadFragment(fragment, "Downloads");
                        } else {
                            txt_title.setText("Downloads");
                            fragment = new Downloads(MainActivity.this);
                            loadFragment(fragment, "Downloads");
                        }
                    }else{
                        txt_title.setText("Downloads");
                        fragment = new Downloads(MainActivity.this);
                        loadFragment(fragment, "Downloads");
                    }
                    return true;
                case R.id.navigation_history:
                    admob = 3;
                    fb = 3;
                    apnxt = 3;
                    if (VidDwnldr_Main_Application.t2s_downloader_data != null && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
                        if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("admob")) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                txt_title.setText("History");
                                fragment = new History(MainActivity.this);
                                loadFragment(fragment, "History");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                txt_title.setText("History");
                                fragment = new History(MainActivity.this);
                                loadFragment(fragment, "History");
                            }
                        } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("off")) {
                            txt_title.setText("History");
                            fragment = new History(MainActivity.this);
                            loadFragment(fragment, "History");
                        } else {
                            txt_title.setText("History");
                            fragment = new History(MainActivity.this);
                            loadFragment(fragment, "History");
                        }
                    }else{
                        txt_title.setText("History");
                        fragment = new History(MainActivity.this);
                        loadFragment(fragment, "History");
                    }
                    return true;
            }
            return false;
        }
    };
    /**
     * Headless fragment looked up or created in onCreate under tag "BM"; browserClicked and
     * getBrowserManager depend on it being set.
     */
    private BrowserManager browserManager;
    /**
     * Stored and returned through the FileChooseListener methods so the web chrome client can hand
     * a pending file-chooser result back later; it stays null until a setter is called.
     */
    private ValueCallback<Uri[]> fileChooseValueCallbackMultiUri;
    private ValueCallback<Uri> fileChooseValueCallbackSingleUri;
    /**
     * Only one callback is held; each call to setOnRequestPermissionsResultListener replaces the
     * previous one.
     */
    private ActivityCompat.OnRequestPermissionsResultCallback onRequestPermissionsResultCallback;

    /**
     * Initializes Mobile Ads with the configured app id, then requests one native ad for the
     * configured native id. The template view is made visible only inside the load callback, so it
     * keeps its layout visibility until an ad arrives. It reads get(0) without a check; onCreate
     * calls it only after confirming the list is non-empty.
     */
    public void loadBanner() {
        MobileAds.initialize(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        // The request is asynchronous; onUnifiedNativeAdLoaded runs later, and nothing happens
        // here if no ad is returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a native banner for the configured fb_native id; load errors are ignored, and a
     * successful load goes to inflateAd.
     */
    public void loadnative_bannerad() {
        nativeBannerAd = new NativeBannerAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_native);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // load the ad
        nativeBannerAd.loadAd();
    }

    /**
     * Inflates native_banner_ad_layout into native_banner_ad_container, fills it with the ad's
     * text, and registers the title and call-to-action button as the clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The application context is used for inflation and for the AdOptionsView.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // The choices container is cleared before insertion so it holds exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the views in clickableViews receive ad clicks; the icon view is passed separately
        // as the icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Loads a fresh ad into the static mInterstitialAd. It is called once at the end of
     * admob_inter and again after each close, so a later tap can find a loaded ad.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the AdMob interstitial bound to this activity, sets its unit id and close listener,
     * and requests the first ad. Any exception in these steps is caught and nothing more happens.
     */
    private void admob_inter() {
        mInterstitialAd = new InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdClosed() {
                    if (admob == 1) {
                        txt_title.setText("Video Downloader");
                        fragment = new HomeFragment(MainActivity.this);
                        loadFragment(fragment, "Video Downloader");
                        requestNewInterstitial();
                    }
                    if (admob == 2) {
                        txt_title.setText("Downloads");
                        fragment = new Downloads(MainActivity.this);
                        loadFragment(fragment, "Downloads");
                        requestNewInterstitial();
                    }
                    if (admob == 3) {
                        txt_title.setText("History");
                        fragment = new History(MainActivity.this);
                        loadFragment(fragment, "History");
                        requestNewInterstitial();
                    }
                }
            });
            requestNewInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * Facebook interstitial created in loadfbinter; it stays null unless onCreate saw
     * check_ad_main_act equal to "fb".
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Creates the interstitial outside the try block, then attaches the listener and starts
     * loading inside it.
     */
    public void loadfbinter() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_inter);
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (fb == 1) {
                            txt_title.setText("Video Downloader");
                            fragment = new HomeFragment(MainActivity.this);
                            loadFragment(fragment, "Video Downloader");
                            interstitialAd.loadAd();
                        }
                        if (fb == 2) {
                            txt_title.setText("Downloads");
                            fragment = new Downloads(MainActivity.this);
                            loadFragment(fragment, "Downloads");
                            interstitialAd.loadAd();
                        }
                        if (fb == 3) {
                            txt_title.setText("History");
                            fragment = new History(MainActivity.this);
                            loadFragment(fragment, "History");
                            interstitialAd.loadAd();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
    }

    /**
     * Shows a non-cancelable notice. Accept only dismisses it. Decline calls finishAffinity, which
     * finishes this activity and those below it in the task that share its affinity.
     */
    public void dialog() {
        new AlertDialog.Builder(this)
                .setMessage("Due to legal restrictions,videos on YouTube CANNOT be downloaded.")
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                })
                .create().show();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
dialog();
        txt_title = findViewById(R.id.txt_title);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        loadFragment(new HomeFragment(this), "Video Downloader");
        // After recreation the fragment manager restores fragments, so looking up "BM" first
        // avoids adding a second BrowserManager.
        browserManager = (BrowserManager) getSupportFragmentManager().findFragmentByTag("BM");
        if (browserManager == null) {
            browserManager = new BrowserManager();
            // commit is asynchronous; the fragment is attached on a later pass, but the field
            // already holds the instance.
            getSupportFragmentManager().beginTransaction().add(browserManager, "BM").commit();
        }

        img_bookmark = findViewById(R.id.img_bookmark);
        img_setting = findViewById(R.id.img_setting);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gamesope = findViewById(R.id.gamesope);
        // check_gamezop_btn "on" shows the button and "off" hides it; any other value leaves the
        // layout's visibility. Interstitial and banner loaders start only for the values "admob"
        // or "fb" in their fields.
        if (VidDwnldr_Main_Application.t2s_downloader_data != null && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
                gamesope.setVisibility(View.VISIBLE);
            } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
                gamesope.setVisibility(View.GONE);
            }

            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("admob")) {
                admob_inter();
            }
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_main_act.equals("fb")) {
                loadfbinter();
            }
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_banner.equals("admob")) {
                loadBanner();
            }
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_banner.equals("fb")) {
                loadnative_bannerad();
            }
        }
        // Builds a custom-tab style VIEW intent by hand: a null session binder, a toolbar colour
        // and an instant-apps flag. It is limited to the package given in setPackage and opens the
        // configured gamezop_url. It reads get(0) without a check, so it relies on the config list
        // being non-empty.
        gamesope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                TabIntent customTabsIntent = new TabIntent(intent, null);
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setData(Uri.parse(VidDwnldr_Main_Application.t2s_downloader_data.get(0).gamezop_url));
                ContextCompat.startActivity(MainActivity.this, customTabsIntent.intent, customTabsIntent.options);
            }
        });
        img_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_title.setText("Bookmarks");
                // The tags "Bookmarks" and "Options" match those that closeBookmarks and
                // closeOptions search for.
                loadFragment(new Bookmarks(), "Bookmarks");
            }
        });
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_title.setText("Options");
                loadFragment(new OptionsFragment(), "Options");
            }
        });
    }

    /**
     * replace plus addToBackStack adds one back-stack entry for each call. The tag names both the
     * fragment, which the close methods look up, and the back-stack entry.
     */
    private void loadFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        // commit is asynchronous; the replace and the back-stack entry take effect after this
        // method returns.
        fragmentTransaction.commit();
    }

    /**
     * Listeners passed to setOnBackPressedListener are stored by the application object, not by
     * this activity.
     */
    public interface OnBackPressedListener {
        void onBackpressed();
    }

    @Override
    public ValueCallback<Uri[]> getValueCallbackMultiUri() {
        return fileChooseValueCallbackMultiUri;
    }

    @Override
    public ValueCallback<Uri> getValueCallbackSingleUri() {
        return fileChooseValueCallbackSingleUri;
    }

    @Override
    public void setValueCallbackMultiUri(ValueCallback<Uri[]> valueCallback) {
        fileChooseValueCallbackMultiUri = valueCallback;
    }

    @Override
    public void setValueCallbackSingleUri(ValueCallback<Uri> valueCallback) {
        fileChooseValueCallbackSingleUri = valueCallback;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        // Delegates to the application singleton, so the listener outlives this activity instance.
        VidDwnldr_Main_Application.getInstance().setOnBackPressedListener(onBackPressedListener);
    }

    public void setOnRequestPermissionsResultListener(ActivityCompat.OnRequestPermissionsResultCallback onRequestPermissionsResultCallback) {
        this.onRequestPermissionsResultCallback = onRequestPermissionsResultCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, then the single registered callback, if any, gets the same arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onRequestPermissionsResultCallback != null) {
            onRequestPermissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public BrowserManager getBrowserManager() {
        return browserManager;
    }

    /**
     * Brings the browser window forward and removes any fragment tagged Downloads, Bookmarks,
     * History or Options, each in its own transaction. The "Video Downloader" home fragment is not
     * removed.
     */
    public void browserClicked() {
        browserManager.unhideCurrentWindow();
        closeDownloads();
        closeBookmarks();
        closeHistory();
        closeOptions();
    }

    private void closeDownloads() {
        // findFragmentByTag returns null when no such fragment is added, and then nothing is
        // committed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Downloads");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void closeBookmarks() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Bookmarks");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void closeHistory() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("History");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void closeOptions() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Options");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With at most one entry, which is the initial home screen, it starts
        // VidDwnldr_Tap_To_Start with CLEAR_TOP instead of popping. Otherwise it pops every entry
        // and pushes a new home. Example: home, Downloads, History gives a count of 3; three pops
        // are queued, then one home replace, so the count ends at 1.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount <= 1) {
            Intent a = new Intent(this, VidDwnldr_Tap_To_Start.class);
            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
        } else {
            for (int i = 0; i < backStackCount; i++) {
                // popBackStack only queues the pop; the replace committed next is queued after the
                // pops and runs after them.
                getSupportFragmentManager().popBackStack();
            }
            loadFragment(new HomeFragment(this), "Video Downloader");
            txt_title.setText("Video Downloader");
        }
    }
}
