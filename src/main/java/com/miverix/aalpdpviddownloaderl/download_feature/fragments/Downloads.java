/*
 * Shows the Downloads tab layout; the MainActivity constructor ignores its argument and builds the
 * same fragment as the no-argument one.
 */
package com.miverix.aalpdpviddownloaderl.download_feature.fragments;

import androidx.fragment.app.Fragment;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;

/**
 * The Downloads tab of the main screen.
 */
public class Downloads extends Fragment {

    public Downloads() {
        super(R.layout.fragment_downloads);
    }

    public Downloads(MainActivity activity) {
        this();
    }
}
