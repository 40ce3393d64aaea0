/*
 * Shows the Home tab layout; the MainActivity constructor drops its argument, so both constructors
 * give the same fragment.
 */
package com.miverix.aalpdpviddownloaderl.fragment;

import androidx.fragment.app.Fragment;

import com.miverix.aalpdpviddownloaderl.MainActivity;
import com.miverix.aalpdpviddownloaderl.R;

/**
 * The Home tab of the main screen.
 */
public class HomeFragment extends Fragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    public HomeFragment(MainActivity activity) {
        this();
    }
}
