package com.miverix.aalpdpviddownloaderl.browser;

import androidx.fragment.app.Fragment;

/**
 * The view-less fragment that MainActivity keeps under the tag "BM" for the browser windows.
 */
public class BrowserManager extends Fragment {

    /**
     * Shows the current browser window again. No browser window is opened in this app, so there is
     * none to show.
     */
    public void unhideCurrentWindow() {
    }
}
