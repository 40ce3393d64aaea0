package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.miverix.aalpdpviddownloaderl.R;

import java.util.ArrayList;

/**
 * Start screen, opened by the splash when tap-to-start is on. It asks the application for the
 * local ads and keeps them as the trending lists that the tap-to-start screen and its slider read.
 */
public class VidDwnldr_Start_Act extends AppCompatActivity implements VidDwnldr_Main_Application.StartAdListener {

    public static ArrayList<AdDataTrending> arrTrendingApps = new ArrayList<>();
    /**
     * The same entries as arrTrendingApps, in the same order; the grid reads each rating here.
     */
    public static ArrayList<VidDwnldr_Main_Application.AdDataStart> arrAdDataMain = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_start);
        VidDwnldr_Main_Application.getInstance().setStartAdListener(this);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidDwnldr_Start_Act.this, VidDwnldr_Tap_To_Start.class));
            }
        });
    }

    @Override
    public void onStartAdLoaded() {
        arrTrendingApps.clear();
        arrTrendingApps.addAll(VidDwnldr_Main_Application.arrAdDataStart);
        arrAdDataMain.clear();
        arrAdDataMain.addAll(VidDwnldr_Main_Application.arrAdDataStart);
    }

    @Override
    public void onStartAdError() {
    }

    /**
     * An app entry of the local ads.
     */
    public interface AdDataTrending {
        String getApp_name();

        String getPackage_name();

        String getApp_icon();
    }
}
