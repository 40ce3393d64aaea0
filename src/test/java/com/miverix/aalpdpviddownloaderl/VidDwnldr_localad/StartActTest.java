/*
 * Checks that the start screen loads the served local ads into its static lists, and that its
 * start button opens the tap-to-start screen.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miverix.aalpdpviddownloaderl.Host;
import com.miverix.aalpdpviddownloaderl.R;

import adservice.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {

    @Test
    public void holdsLocalAdsAsTrendingListsAndLeadsToTapToStart() throws Exception {
        AdServer server = Host.serve();
        VidDwnldr_Start_Act start = Robolectric.buildActivity(VidDwnldr_Start_Act.class).setup().get();
        // Polls for up to 10 seconds, since the four served entries arrive only after the request
        // returns.
        assertTrue(Host.runUntil(() -> VidDwnldr_Start_Act.arrTrendingApps.size() == 4, 10000));
        server.stop();
        // Both static lists hold the same elements as the application's arrAdDataStart.
        assertEquals(VidDwnldr_Main_Application.arrAdDataStart, VidDwnldr_Start_Act.arrTrendingApps);
        assertEquals(VidDwnldr_Main_Application.arrAdDataStart, VidDwnldr_Start_Act.arrAdDataMain);

        start.findViewById(R.id.start).performClick();
        assertEquals(VidDwnldr_Tap_To_Start.class.getName(), Host.nextStarted(0).getComponent().getClassName());
    }
}
