// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the ad-options view; it draws nothing.
package com.facebook.ads;

import android.content.Context;

public class AdOptionsView extends EmptyAdView {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context, null);
    }
}
