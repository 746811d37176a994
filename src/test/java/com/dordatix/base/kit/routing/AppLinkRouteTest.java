package com.dordatix.base.kit.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A deep link rides to the dashboard as an AppLinkRoute inside an intent: it must come back out of the parcel whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the route needs no app; WeatherApplication is not in the build yet
public class AppLinkRouteTest {

    @Test
    public void deepLinkSurvivesTheParcel() {
        Uri link = Uri.parse("https://app.example/station?device_id=70:ee:50:00:00:01");
        AppLinkRoute route = new AppLinkRoute(link);

        Parcel parcel = Parcel.obtain();
        route.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AppLinkRoute back = AppLinkRoute.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(route, back);
        assertEquals("70:ee:50:00:00:01", back.uri.getQueryParameter("device_id"));
        assertNotEquals(route, new AppLinkRoute(Uri.parse("https://app.example/weathermap")));
    }
}
