/*
 * Shows the History tab layout; the MainActivity constructor drops its argument, so both
 * constructors give the same fragment.
 */
package com.miverix.aalpdpviddownloaderl.history_feature;

import androidx.fragment.app.Fragment;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;

/**
 * The History tab of the main screen.
 */
public class History extends Fragment {

    public History() {
        super(R.layout.fragment_history);
    }

    public History(MainActivity activity) {
        this();
    }
}
