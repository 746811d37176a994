package com.dordatix.dordatix.dashboard.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import app.start.DeviceHost;
import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard's map card passes its attach and detach on to its map's lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = DeviceHost.MapsStandIn.class) // a rule; the job's test: DashboardJobsTest
public class DashboardMapViewTest {

    /** A card taken off the screen while its map runs pauses and stops the map before it destroys it. */
    @Test
    public void aDetachedCardPausesAndStopsItsMapBeforeDestroyingIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardMapView card = new DashboardMapView(activity);
        List<String> calls = new ArrayList<>();
        card.dashboardMap = recordingMap(activity, calls);
        activity.setContentView(card);
        ((ViewGroup) card.getParent()).removeView(card);
        assertEquals(List.of("pause", "stop", "destroy"), calls);
    }

    /** A map view that records the end of its lifecycle (pause, stop, destroy) in {@code calls}. */
    public static MapView recordingMap(Context context, List<String> calls) {
        return new MapView(context) {
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onDestroy() { calls.add("destroy"); }
        };
    }
}
