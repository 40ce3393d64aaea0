// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the AdChoices view; it draws nothing.
package com.facebook.ads;

import android.content.Context;

public class AdChoicesView extends EmptyAdView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context, null);
    }
}
