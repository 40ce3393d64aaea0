/*
 * Tells whether the device has a connected network fast enough: isConnectedFast reads the active
 * network, and isConnectionFast rates its type and subtype.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network checks for the splash. Fast means Wi-Fi, Ethernet, or a mobile network of 3G speed or
 * better.
 */
public class VidDwnldr_Connectivity {

    public static boolean isConnectedFast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the null check turns that
        // into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
    }

    private static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return true;
        }
        // Types other than Wi-Fi, Ethernet and mobile count as slow.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (subType) {
            // 2G networks, and mobile networks of unknown kind.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return false;
            // Every mobile subtype not listed counts as fast, including ones added in later
            // platform versions; for example NETWORK_TYPE_LTE returns true.
            default:
                return true;
        }
    }
}
