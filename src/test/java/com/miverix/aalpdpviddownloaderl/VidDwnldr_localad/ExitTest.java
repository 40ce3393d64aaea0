/*
 * Checks that tapping either answer on the exit screen, yes or no, leaves that activity finishing.
 */
package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import static org.junit.Assert.assertTrue;

import com.miverix.aalpdpviddownloaderl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void yesLeavesAppAndNoClosesExitScreen() {
        int[] answers = {R.id.yes, R.id.no};
        for (int answer : answers) {
            // A fresh activity is built for each answer, because the first click already leaves
            // its instance finishing.
            VidDwnldr_AdView_Exit exit = Robolectric.buildActivity(VidDwnldr_AdView_Exit.class).setup().get();
            exit.findViewById(answer).performClick();
            assertTrue(exit.isFinishing());
        }
    }
}
