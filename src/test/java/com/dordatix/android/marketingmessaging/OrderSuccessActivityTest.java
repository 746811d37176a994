/*
 * Checks that OrderSuccessActivity.startActivity builds a launch intent carrying the message, that
 * the screen shows that message, and that its close button finishes it. The intent is taken from a
 * plain host activity's shadow and passed to Robolectric to build the screen, as the system would.
 */
package com.dordatix.android.marketingmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;

/** Order success: the checkout opens the screen from the manifest with its message, and the close button ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderSuccessActivityTest {

    @Test
    public void showsTheOrderMessageAndCloses() {
        // A bare activity only acts as the caller; its shadow records the intent startActivity
        // sends.
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        OrderSuccessActivity.startActivity(checkout, "Your order is on its way");
        Intent started = shadowOf(checkout).getNextStartedActivity();

        // Built from the captured intent, so the message reaches the screen only through that
        // intent's extras.
        OrderSuccessActivity screen = Robolectric.buildActivity(OrderSuccessActivity.class, started).setup().get();

        TextView confirmation = screen.findViewById(R.id.confirmation);
        assertEquals("Your order is on its way", confirmation.getText().toString());
        // isFinishing becomes true once finish() is called, so this shows the click ended the
        // screen.
        screen.findViewById(R.id.close_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
