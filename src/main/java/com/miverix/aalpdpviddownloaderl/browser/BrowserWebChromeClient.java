package com.miverix.aalpdpviddownloaderl.browser;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class BrowserWebChromeClient extends WebChromeClient {

    /**
     * Holds the WebView file-chooser callbacks, so a chosen file can be handed back later.
     */
    public interface FileChooseListener {
        ValueCallback<Uri[]> getValueCallbackMultiUri();

        ValueCallback<Uri> getValueCallbackSingleUri();

        void setValueCallbackMultiUri(ValueCallback<Uri[]> valueCallback);

        void setValueCallbackSingleUri(ValueCallback<Uri> valueCallback);
    }
}
