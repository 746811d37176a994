/*
 * Opens the tutorial screen with the intent the navigator builds. It reads the title and the
 * button text after each step and checks that two steps are shown before the screen finishes. The
 * second test marks one step as seen in TutorialPersistor's preferences first, so the screen opens
 * on the second step.
 */
package com.dordatix.dordatix.weathermap.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.start.DeviceHost;
import app.tutorial2.TutorialPersistor;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Weather map tutorial: the map's navigator opens the tutorial screen; it pages through the
 * steps the user has not seen yet, then closes. WeatherApplication's graph gives the screen its interactor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WeathermapTutorialActivityTest {

    // setup runs the activity through create, start and resume. The idle then runs main-looper
    // work that is still pending, so the first page is bound before any text is read.
    private WeathermapTutorialActivity open(Context context) {
        // As WeathermapNavigator.openTutorial builds it.
        Intent intent = new Intent(context, WeathermapTutorialActivity.class);
        WeathermapTutorialActivity screen = Robolectric.buildActivity(WeathermapTutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    // Casts the view to TextView, so an id that is not a TextView throws ClassCastException.
    private static String text(WeathermapTutorialActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesThroughTheStepsThenCloses() {
        Context context = RuntimeEnvironment.getApplication();
        WeathermapTutorialActivity screen = open(context);

        assertEquals(context.getString(R.string.__WMAP_TUTO_TITLE_1), text(screen, R.id.tutorials_view_tutorial_title));
        // The button reads "next" while a step remains and "close" on the last step.
        assertEquals(context.getString(R.string.KIT__NEXT), text(screen, R.id.tutorials_view_next));

        screen.findViewById(R.id.tutorials_view_next).performClick();
        // Runs the work the click posted, so the second page is bound before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.__WMAP_TUTO_TITLE_2), text(screen, R.id.tutorials_view_tutorial_title));
        assertEquals(context.getString(R.string.KIT__CLOSE), text(screen, R.id.tutorials_view_next));

        screen.findViewById(R.id.tutorials_view_next).performClick();
        // A click on the last step's close button finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStepMarkedSeenIsNotShownAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the screen reads it. With this
        // key set true, the screen opens on the second title.
        new TutorialPersistor(context).getPreferences().edit().putBoolean("key_0_0", true).commit();

        WeathermapTutorialActivity screen = open(context);

        assertEquals(context.getString(R.string.__WMAP_TUTO_TITLE_2), text(screen, R.id.tutorials_view_tutorial_title));
        assertEquals(context.getString(R.string.KIT__CLOSE), text(screen, R.id.tutorials_view_next));
    }
}
