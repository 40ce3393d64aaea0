package com.miverix.aalpdpviddownloaderl.dnl_bookmarks_feature;

import androidx.fragment.app.Fragment;

import com.miverix.aalpdpviddownloaderl.R;

/**
 * The Bookmarks screen, opened from the main screen's title bar.
 */
public class Bookmarks extends Fragment {

    public Bookmarks() {
        super(R.layout.fragment_bookmarks);
    }
}
