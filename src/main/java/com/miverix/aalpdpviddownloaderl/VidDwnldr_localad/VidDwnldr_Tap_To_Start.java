/*
 * Builds the landing screen, with every ad and button setting read from the first entry of
 * VidDwnldr_Main_Application.t2s_downloader_data, and sends the start tap on to MainActivity.
 * onCreate chooses a native ad source from check_ad_native and an interstitial source from
 * check_ad_tapto_start, and fills a two-column grid and an auto-cycling slider from
 * VidDwnldr_Start_Act.arrTrendingApps. A start tap either shows the interstitial that has already
 * loaded or opens MainActivity at once. When an ad is shown, its close listener opens MainActivity
 * and requests the next ad. Both interstitial paths depend on state set up earlier in onCreate:
 * the interstitialAd field, or the static TapToStartInterstitial.mInterstitialAd.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;
import com.miverix.aalpdpviddownloaderl.VidDwnldr_localad.VidDwnldr_Manager.TapToStartInterstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VidDwnldr_Tap_To_Start extends AppCompatActivity {
    Context mContext;
    TemplateView admobnativetemplate;
    /**
     * Stays null unless loadfbinter ran during onCreate, so the start tap checks for null before
     * asking whether it is loaded.
     */
    private InterstitialAd interstitialAd;
    LinearLayout start,gamzop,more, share, rate, privacy;

    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    private int admob;
    private int fb;
    private int apnxt;
    /**
     * Holds the latest native ad request; onAdLoaded compares the ad it receives against this
     * field to decide whether to render it.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout fbadView;
    RecyclerView ad_recycle_view_treding;
    private VidDwnldr_Slider_Adapter adapter;
    private VidDwnldr_Slider_Adapter slideradapter;
    SliderView slider;

    /**
     * Loads an AdMob unified native ad into the template view, not a banner. It reads the app id
     * and native unit id from get(0), so the config list must be non-empty; onCreate only calls it
     * inside its size check.
     */
    public void loadBanner() {
        MobileAds.initialize(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is made visible only here, once an ad has actually arrived,
                        // so the space stays in its layout state while nothing has loaded.
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        // A builder with no options gives the template's default styling.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                }).build();

        // The request is asynchronous. No failure listener is attached, so a failed load simply
        // leaves the template as it was.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a Facebook native ad using the fb_native id from the config. Rendering happens only
     * in onAdLoaded, through inflateAd.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_native);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Failures are ignored with no retry, so the container stays as the layout defines it.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Renders a loaded native ad. It inflates t2s_fb_ntv into native_ad_container and puts an
     * AdChoicesView at the front. It then fills the text views and registers the layout for
     * clicks. Each call appends another layout and another AdChoicesView, because the container is
     * never cleared.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Drops any earlier view registration on this ad before registerViewForInteraction binds
        // it again at the end.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the container's layout params are applied, and the view is then
        // added explicitly on the next step.
        fbadView = (LinearLayout) inflater.inflate(R.layout.t2s_fb_ntv, nativeAdContainer, false);

        nativeAdContainer.addView(fbadView);

        // Looks up the same container by the same id. Inserting at index 0 places the AdChoices
        // view ahead of the inflated ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // These activity-wide lookups find the children of fbadView only because it was added to
        // the attached hierarchy above. Doing them before addView would return null.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as click targets; the media
        // and icon views are passed separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                fbadView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen and wires every button. The ad and trending-app setup runs only when
        // the config list is non-empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_tap2start);
        mContext = this;

        start = findViewById(R.id.start);
        gamzop = findViewById(R.id.gamzop);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        privacy = findViewById(R.id.privacy);
        more = findViewById(R.id.more);
        admobnativetemplate = findViewById(R.id.admobnativetemplate);

        slider = findViewById(R.id.slider);

        // With a null or empty config list, no ads load and the trending views are never filled.
        // The buttons still get listeners, and start goes straight to MainActivity.
        if (null != VidDwnldr_Main_Application.t2s_downloader_data && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {

            // Constructed before admobinter and before any start tap, both of which use
            // TapToStartInterstitial.mInterstitialAd.
            new TapToStartInterstitial(this);
            // Wrapped so that a failure while building the trending views does not stop the ad
            // setup below.
            try {
                showTrendingApps();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The comparison is exact and case-sensitive; any value other than "admob" or "fb"
            // loads no native ad.
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_native.equals("admob")) {
                loadBanner();
            } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_native.equals("fb")) {
                loadNativeAd();
            }

            // Case-insensitive. A value that is neither "on" nor "off" leaves the button with its
            // layout visibility.
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
                gamzop.setVisibility(View.VISIBLE);
            } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
                gamzop.setVisibility(View.GONE);
            }

            // Only the interstitial named here is prepared, and the start tap checks the same
            // field to decide which ad to show.
            if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_tapto_start.equals("fb")) {
                loadfbinter();
            } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_tapto_start.equals("admob")) {
                admobinter();
            }
        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the three counters to 1 on every tap before branching.
                admob = fb = apnxt = 1;
                if (null != VidDwnldr_Main_Application.t2s_downloader_data && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
                    if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_tapto_start.equals("admob")) {
                        // On "admob", a loaded ad is shown, and navigation waits for admobinter's
                        // onAdClosed. An ad that has not loaded yet is skipped and MainActivity
                        // opens immediately.
                        if (TapToStartInterstitial.mInterstitialAd.isLoaded()) {
                            TapToStartInterstitial.mInterstitialAd.show();
                        } else {
                            Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                            // CLEAR_TOP reuses an existing MainActivity in the task and removes
                            // any activities above it, instead of stacking a second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_tapto_start.equals("fb")) {
                        // The null check covers the case where loadfbinter never ran. If the ad is
                        // shown, onInterstitialDismissed performs the navigation.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (VidDwnldr_Main_Application.t2s_downloader_data.get(0).check_ad_tapto_start.equals("off")) {
                        Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        gamzop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a custom-tab VIEW intent by hand from the support-library extra keys and
                // opens gamezop_url with it. This handler reads get(0) without the size check used
                // elsewhere.
                Intent i = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // The session extra must be present, even with a null binder, for the browser
                    // to treat the intent as a custom tab rather than a plain view.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                }
                i.putExtras(extras);
                int color = ContextCompat.getColor(VidDwnldr_Tap_To_Start.this, R.color.colorPrimary);
                // The toolbar colour is the app's colorPrimary resource.
                i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);

                i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // The wrapper is built with null options, and its intent and options fields are
                // what startActivity receives below.
                TabIntent cstm = new TabIntent(i, null);
                // Restricts resolution to the Chrome package, so only that browser can handle the
                // intent.
                cstm.intent.setPackage("com.android.chrome");
                cstm.intent.setData(Uri.parse(VidDwnldr_Main_Application.t2s_downloader_data.get(0).gamezop_url));
                ContextCompat.startActivity(VidDwnldr_Tap_To_Start.this, cstm.intent, cstm.options);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a plain-text message that links to this app's store page, built from the
                // running package name. Any exception is swallowed silently.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appName = mContext.getPackageName();// your application package name
                try {
                    Uri uri = Uri.parse("market://details?id=" + appName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store out of this task's back stack. NEW_DOCUMENT
                    // together with MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                }
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag becomes true only when the config list is non-empty; no network
                    // check is made here.
                    boolean isInternetPresent = false;
                    if (null != VidDwnldr_Main_Application.t2s_downloader_data && VidDwnldr_Main_Application.t2s_downloader_data.size() > 0) {
                        isInternetPresent = true;
                    }
                    if (isInternetPresent) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(VidDwnldr_Main_Application.t2s_downloader_data.get(0).privacy_policy));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "please connect internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Toast.makeText(getApplicationContext(),
                            "please connect internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the more_app URL from the config. Any exception, including an empty config
                // list, falls through to the toast.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(VidDwnldr_Main_Application.t2s_downloader_data.get(0).getMore_app()));
                    // The start comes from the application context rather than the activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-activity context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates and loads the Facebook interstitial using the fb_inter id. The instance is stored in
     * interstitialAd, where the start tap reads it. A failed load leaves isAdLoaded false, so the
     * start tap skips the ad.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(this, VidDwnldr_Main_Application.t2s_downloader_data.get(0).fb_inter);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation for the fb path happens here, after the user closes the ad,
                    // rather than in the click handler.
                    Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Reloads right away, so an ad can be ready again if the user returns to this
                    // screen.
                    interstitialAd.loadAd();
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
            };
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }


    /**
     * Attaches the AdMob listener to the shared static interstitial. The listener opens
     * MainActivity when the ad closes and asks TapToStartInterstitial for the next ad.
     */
    private void admobinter() {
        TapToStartInterstitial.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(VidDwnldr_Tap_To_Start.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Requests a replacement, so a later start tap can find isLoaded true again.
                TapToStartInterstitial.requestNewInterstitial();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e("ResponseImpression : ", "response.toString()");
                String key = "adImpression";
                SharedPreferences print = PreferenceManager.getDefaultSharedPreferences(mContext);
                // A missing key reads as false, so the preference is written only on the first
                // impression ever. Later impressions find true and skip the write.
                Boolean printBoll = print.getBoolean(key, false);
                if (!printBoll) {
                    SharedPreferences.Editor editor = print.edit();
                    editor.putBoolean(key, true);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Fills the trending grid and the slider from VidDwnldr_Start_Act.arrTrendingApps, but only
     * when that list is non-empty. Otherwise both views are left untouched.
     */
    private void showTrendingApps() {
        boolean apps_status = false;
        if (null != VidDwnldr_Start_Act.arrTrendingApps && VidDwnldr_Start_Act.arrTrendingApps.size() > 0) {
            apps_status = true;
        }

        if (apps_status) {
            ad_recycle_view_treding = findViewById(R.id.ad_recycle_view_trending);
            ad_recycle_view_treding.setHasFixedSize(true);
            // A frozen layout ignores layout requests and scrolling, so the grid keeps the size it
            // gets from its first layout.
            ad_recycle_view_treding.setLayoutFrozen(true);

            // Two spans in vertical orientation fill rows of two, so five apps make three rows.
            GridLayoutManager horizontalLayouts = new GridLayoutManager(getApplicationContext(), 2);
            horizontalLayouts.setOrientation(GridLayoutManager.VERTICAL);

            ad_recycle_view_treding.setLayoutManager(horizontalLayouts);

            // create an Object for Adapter
            AdViewAdapter_Tredingapp mAdapter = new AdViewAdapter_Tredingapp(mContext, VidDwnldr_Start_Act.arrTrendingApps);

            // set the adapter object to the Recyclerview
            ad_recycle_view_treding.setAdapter(mAdapter);

            VidDwnldr_ItemClick.addTo(ad_recycle_view_treding).setOnItemClickListener(new VidDwnldr_ItemClick.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The position indexes the same list that the adapter binds. Only the package
                    // name affects which store page opens.
                    gotoAppStore(VidDwnldr_Start_Act.arrTrendingApps.get(position).getApp_name(), VidDwnldr_Start_Act.arrTrendingApps.get(position).getPackage_name());
                }
            });


            // The slider receives the same trending list as the grid.
            slideradapter = new VidDwnldr_Slider_Adapter(this, VidDwnldr_Start_Act.arrTrendingApps);
            slider.setSliderAdapter(slideradapter);

            slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            slider.setAutoCycleDirection(2);
            // With auto-cycle on, the slider advances every 3 seconds.
            slider.setScrollTimeInSec(3);
            slider.setAutoCycle(true);
            slider.startAutoCycle();
        }
    }


    /**
     * Binds each trending entry to a VidDwnldr_AdView_Holder inflated from
     * t2s_listitem_horizontal. The row shows the name, a rating and an icon loaded later.
     */
    public class AdViewAdapter_Tredingapp extends RecyclerView.Adapter<VidDwnldr_AdView_Holder> {

        // Array list for recyclerview....
        ArrayList<VidDwnldr_Start_Act.AdDataTrending> treding_data;
        // Context Variable...
        Context context;

        public AdViewAdapter_Tredingapp(Context mContext, ArrayList<VidDwnldr_Start_Act.AdDataTrending> treding_data) {
            this.treding_data = treding_data;
            context = mContext;
        }

        @Override
        public VidDwnldr_AdView_Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.t2s_listitem_horizontal, viewGroup, false);
            return new VidDwnldr_AdView_Holder(view);
        }

        @Override
        public void onBindViewHolder(final VidDwnldr_AdView_Holder holder, final int i) {
            final VidDwnldr_Start_Act.AdDataTrending adData_treanding = treding_data.get(i);

            try {
                // The Handler is created on the binding thread, the main thread, so the icon load
                // runs there 1800 ms after the bind, into the holder captured at bind time.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.with(getApplicationContext())
                                .load(adData_treanding.getApp_icon())
                                .into(holder.appicon);
                    }
                }, 1800);
                holder.appname.setText(adData_treanding.getApp_name());
                // Selecting the TextView is what allows marquee ellipsizing to scroll when the
                // layout enables it.
                holder.appname.setSelected(true);
                holder.random_rate.setText(Float.toString(VidDwnldr_Start_Act.arrAdDataMain.get(i).getRandom_rate()));
                holder.random_rate.setSelected(true);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows treding_data, the same list whose entries onBindViewHolder
            // reads.
            return treding_data.size();
        }
    }


    /**
     * Opens the store page for acc_id with the same market-then-web fallback used by the rate
     * button.
     */
    private void gotoAppStore(String app_name, String acc_id) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + acc_id)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + acc_id)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen instead of leaving directly. finish removes this activity, so
        // it is not left beneath the exit screen.
        Intent intent = new Intent(this, VidDwnldr_AdView_Exit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
