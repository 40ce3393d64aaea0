/*
 * Holds process-wide state for the app and fetches a list of promoted apps from a remote server.
 * onCreate publishes the instance for getInstance and builds the intent for DownloadManager;
 * before it runs, both return null. Screens register a StartAdListener through setStartAdListener,
 * which empties the shared static arrAdDataStart and starts FatchStartApps. Its asynchronous
 * callbacks fill that list and then report loaded or error to the listener. Static path constants,
 * the settings-model list and a back-press listener are kept here for other classes to share.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.download_feature.DownloadManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VidDwnldr_Main_Application extends Application {

    //storage free space limit
    public static final int storage_free_space = 10000;

    /**
     * Holds the last "success" value read from a response. It is written from the HTTP callback
     * and keeps its old value when parsing fails before reaching it.
     */
    private int success;

    /**
     * Shared by all callers and cleared only in setStartAdListener, so calling FatchStartApps
     * directly a second time appends the same entries again.
     */
    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();
    AsyncHttpClient client_start = new AsyncHttpClient();

    /**
     * Computed once when the class loads, from the external storage root. For example, a root of
     * /storage/emulated/0 gives /storage/emulated/0/videobackup.
     */
    public static final String defaultDirectoryVideo = Environment.getExternalStorageDirectory() + "/videobackup";
    public static final String defaultDirectoryAudio = Environment.getExternalStorageDirectory() + "/audiobackup";
    public static final String defaultDirectoryDocs = Environment.getExternalStorageDirectory() + "/documentbackup";

    /**
     * Each archive and extract path nests inside its matching root, so the video archive resolves
     * to the storage root plus /videobackup/VideoBackup.zip.
     */
    public static final String dir_Compress_Video = defaultDirectoryVideo + "/VideoBackup.zip";
    public static final String dir_Compress_Audio = defaultDirectoryAudio + "/AudioBackup.zip";
    public static final String dir_Compress_Docs = defaultDirectoryDocs + "/DocumentBackup.zip";

    public static final String dir_ExtractVideo = defaultDirectoryVideo + "/trashbin";
    public static final String dir_ExtractAudio = defaultDirectoryAudio + "/audio";
    public static final String dir_ExtractDocs = defaultDirectoryDocs + "/documents";

    /**
     * The two servers' addresses: the ad settings (read by the splash) and the local ads.
     */
    public static String adSettingsUrl = "https://projectmanagement.example/projectmanage/manage/adserviceapi.php";
    public static String localAdsUrl = "https://adserver.example/localads/getalladsnew.php";

    private Intent downloadService;
    /**
     * A static list of settings models shared by whoever uses it; this class never adds to it.
     */
    public static ArrayList<VidDwnldr_Model> t2s_downloader_data = new ArrayList<>();

    private MainActivity.OnBackPressedListener onBackPressedListener;

    public Intent getDownloadService() {
        return this.downloadService;
    }

    public MainActivity.OnBackPressedListener getOnBackPressedListener() {
        return onBackPressedListener;
    }

    public void setOnBackPressedListener(MainActivity.OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application object
     * is created.
     */
    private static VidDwnldr_Main_Application instance;

    public static VidDwnldr_Main_Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built from the application context, which outlives activities. Only the intent is
        // created here; starting the service is left to callers.
        this.downloadService = new Intent(this.getApplicationContext(), DownloadManager.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private static final String TAG = "OpenCameraApplication";


    /**
     * Posts this app's package name and reads back a JSON object. Only when "success" is 1 does it
     * append one AdDataStart per element of "data", and then it notifies the listener once. Any
     * other value, like a failed request, notifies the error callback once.
     */
    public void FatchStartApps() {
        // The only parameter is this app's package name, sent as a form field in the POST.
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());
        client_start.post(localAdsUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // Re-parses the already parsed response from its string form. A missing or
                    // non-integer "success" throws and lands in the catch below.
                    JSONObject object = new JSONObject(String.valueOf(response));
                    success = object.getInt("success");
                    if (success == 1) {
                        JSONArray checkURLResponseArray = object.getJSONArray("data");
                        for (int i = 0; i < checkURLResponseArray.length(); i++) {
                            // If any element lacks one of the three keys, getString throws
                            // mid-loop. Entries already added stay in the list, and the error
                            // callback fires instead of the loaded one.
                            JSONObject jsonObject = checkURLResponseArray.getJSONObject(i);

                            // random rating between 4 and 5
                            Random random = new Random();
                            // nextDouble is in [0, 1), so the value lies in [4.0, 5.0). For
                            // example, 0.37 gives 4.37, which is then narrowed to float below.
                            double rate_num = 4.0 + (1.0 * random.nextDouble());


                            String app_name = jsonObject.getString("app_name");
                            String package_name = jsonObject.getString("package_name");
                            String app_icon = jsonObject.getString("app_icon");

                            AdDataStart dataApp = new AdDataStart();
                            dataApp.setApp_name(app_name);
                            dataApp.setPackage_name(package_name);
                            dataApp.setApp_icon(app_icon);
                            dataApp.setRandom_rate((float) rate_num);

                            arrAdDataStart.add(dataApp);
                        }
                        // Fires once after the whole array is added, even when "data" is empty, so
                        // an empty list can arrive with a loaded signal.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }
                    } else if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                Log.e("Response : ", responseString);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            // A top-level JSON array is not the expected shape, so it is reported as an error and
            // its contents are ignored.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONArray errorResponse) {
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

        });
    }

    /**
     * Only one listener is held, and a later setStartAdListener replaces it. It stays null until
     * set, which is why every callback checks for null.
     */
    private StartAdListener startAdListener;

    public interface StartAdListener {
        void onStartAdLoaded();

        void onStartAdError();
    }

    /**
     * Order matters here. The listener is stored before the request starts so the callbacks can
     * reach it, and the list is cleared first so each call starts empty instead of appending to
     * earlier results.
     */
    public void setStartAdListener(StartAdListener startAdListener) {
        this.startAdListener = startAdListener;
        arrAdDataStart.clear();
        FatchStartApps();
    }

    /**
     * A row for one promoted app, exposed through the AdDataTrending interface so slider code can
     * show it. Its strings start empty rather than null.
     */
    public static class AdDataStart implements VidDwnldr_Start_Act.AdDataTrending {
        String app_name = "", package_name = "", app_icon = "";
        float random_rate;

        public float getRandom_rate() {
            return random_rate;
        }

        public void setRandom_rate(float random_rate) {
            this.random_rate = random_rate;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }
}
