package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.miverix.aalpdpviddownloaderl.R;

/**
 * Exit screen, opened by Back on the tap-to-start screen. Yes leaves the app; no returns to the
 * screen below.
 */
public class VidDwnldr_AdView_Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t2s_exit);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
