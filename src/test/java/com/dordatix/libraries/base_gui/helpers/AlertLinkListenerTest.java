/*
 * Checks that AlertLinkListener hands the event's string to the alert's msgLinkListener as the
 * link's url.
 */
package com.dordatix.libraries.base_gui.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertLinkListenerTest {

    @Test
    public void aTappedLinkReachesTheAlertsLinkListener() {
        Alert alert = new Alert(Robolectric.buildActivity(Activity.class).setup().get());
        // A one-element array lets the lambda store the tapped url, since a captured local must be
        // effectively final.
        String[] tapped = new String[1];
        alert.msgLinkListener = link -> tapped[0] = link.url;

        new AlertLinkListener(alert).onEvent("https://www.example.com/help");

        assertEquals("https://www.example.com/help", tapped[0]);
    }
}
