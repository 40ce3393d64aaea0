/*
 * Caches one grid cell's icon, name and rating views so each bind of a recycled cell reuses them
 * instead of looking them up again.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverix.aalpdpviddownloaderl.R;

/**
 * One cell of the trending-apps grid: icon, name and rating.
 */
public class VidDwnldr_AdView_Holder extends RecyclerView.ViewHolder {
    ImageView appicon;
    TextView appname, random_rate;

    /**
     * itemView must hold views with the ids appicon, appname and random_rate; a missing id leaves
     * that field null.
     */
    public VidDwnldr_AdView_Holder(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
        random_rate = itemView.findViewById(R.id.random_rate);
    }
}
