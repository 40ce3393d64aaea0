package com.miverix.aalpdpviddownloaderl.download_feature;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The download service whose Intent the application builds. Nothing in the app starts it yet.
 */
public class DownloadManager extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
