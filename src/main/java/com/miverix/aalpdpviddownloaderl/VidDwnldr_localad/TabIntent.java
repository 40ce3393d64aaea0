package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.content.Intent;
import android.os.Bundle;

/**
 * A custom-tab request: the VIEW intent and the options it is started with.
 */
public class TabIntent {
    public final Intent intent;
    public final Bundle options;

    public TabIntent(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
