// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a view that layouts hold; it draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class MediaView extends EmptyAdView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
