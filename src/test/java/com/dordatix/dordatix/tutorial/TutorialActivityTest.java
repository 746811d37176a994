package com.dordatix.dordatix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.testing.TestHiltApplication;
import app.tutorial.TutorialActivityInjector;
import app.tutorial.TutorialManager;
import app.tutorial.TutorialPersistor;
import app.tutorial.TutorialPresenter;
import app.weather.WeatherStationEventAdapter;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.StorageProvider;

/**
 * P4.10: the dashboard opens the app tutorial (DashboardActivity.openTutorial); it shows the pages not
 * seen yet and Close on the last one. (Needs app.weather.WeatherStationEventAdapter in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class TutorialActivityTest {

    @Test
    public void showsTheUnseenPagesAndClosesOnTheLast() {
        Context context = RuntimeEnvironment.getApplication();
        new app.tutorial.TutorialPersistor(context).getPreferences().edit().putBoolean("key_0_0", true).commit();
        TutorialPresenter interactor = new TutorialPresenter(new TutorialManager(context, new TutorialPersistor(context),
                new WeatherStationEventAdapter(), new StorageProvider(context)));
        TestHiltApplication.injectWith(TutorialActivityInjector.class, activity -> ((TutorialActivity) activity).interactor = interactor);
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        dashboard.startActivity(new Intent(dashboard, TutorialActivity.class)); // as DashboardActivity.openTutorial
        Intent started = shadowOf(dashboard).getNextStartedActivity();

        TutorialActivity screen = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = screen.findViewById(R.id.tutorials_view_tutorial_title);
        assertEquals(context.getString(R.string.__TUTO_TITLE_4), title.getText().toString());
        screen.findViewById(R.id.tutorials_view_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.__TUTO_TITLE_5), title.getText().toString());
        assertEquals(context.getString(R.string.KIT__CLOSE), ((TextView) screen.findViewById(R.id.tutorials_view_next)).getText().toString());
        screen.findViewById(R.id.tutorials_view_next).performClick();
        assertTrue(screen.isFinishing());
    }
}
