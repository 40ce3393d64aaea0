/*
 * Feeds the auto image slider with AdDataTrending rows. Each page shows an app icon loaded by
 * Picasso and the app's name, and tapping a page opens that app's store listing.
 * onCreateViewHolder inflates a page, onBindViewHolder fills it and attaches the click handler,
 * and getCount sizes the slider from the list passed to the constructor.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miverix.aalpdpviddownloaderl.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VidDwnldr_Slider_Adapter extends
        SliderViewAdapter<VidDwnldr_Slider_Adapter.SliderAdapterVH> {

    private Context context;
    private List<VidDwnldr_Start_Act.AdDataTrending> mSliderItems = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in getCount and in binding.
     */
    public VidDwnldr_Slider_Adapter(Context context, ArrayList<VidDwnldr_Start_Act.AdDataTrending> sliderDataArrayList) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so layout params on the page's root are not resolved against
        // the slider container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.t2s_slider_horizontal, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(final SliderAdapterVH viewHolder, final int position) {

        final VidDwnldr_Start_Act.AdDataTrending sliderItem = mSliderItems.get(position);
        try {
            Picasso.with(context).load(sliderItem.getApp_icon()).into(viewHolder.local_img);
            viewHolder.local_app_name.setText(sliderItem.getApp_name());
            // The selected state is what lets a marquee-ellipsized TextView scroll a long name.
            viewHolder.local_app_name.setSelected(true);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the package in the static arrTrendingApps at the same position, not
                    // in mSliderItems, so both lists must line up index by index.
                    gotoAppStore(VidDwnldr_Start_Act.arrTrendingApps.get(position).getApp_name(),
                            VidDwnldr_Start_Act.arrTrendingApps.get(position).getPackage_name());
                }
            });

        } catch (Exception e) {

        }
    }

    private void gotoAppStore(String app_name, String package_name) {
        try {
            // Tries the market: scheme first. If no activity handles it, it falls back to the web
            // listing for the same package id.
            Uri uri = Uri.parse("market://details?id=" + package_name);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context may not be an activity, and from a
            // non-activity context startActivity otherwise fails.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + package_name);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView local_img;
        TextView local_app_name;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            local_img = itemView.findViewById(R.id.local_img);
            local_app_name = itemView.findViewById(R.id.local_app_name);
            this.itemView = itemView;
        }
    }

}
