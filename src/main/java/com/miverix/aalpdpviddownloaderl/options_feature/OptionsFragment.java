package com.miverix.aalpdpviddownloaderl.options_feature;

import androidx.fragment.app.Fragment;

import com.miverix.aalpdpviddownloaderl.R;

/**
 * The Options screen, opened from the main screen's title bar.
 */
public class OptionsFragment extends Fragment {

    public OptionsFragment() {
        super(R.layout.fragment_options);
    }
}
