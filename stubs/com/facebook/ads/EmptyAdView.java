// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): what its ad
// views share. They draw nothing, and take no room unless a layout gives them a size.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

abstract class EmptyAdView extends View {
    EmptyAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
