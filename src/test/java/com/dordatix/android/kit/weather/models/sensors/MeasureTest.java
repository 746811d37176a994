package com.dordatix.android.kit.weather.models.sensors;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rain module's sums carry a value and no time (the sensor builders set one half of a measure):
 * such a measure goes through a Parcel and comes back the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: DashboardJobsTest
public class MeasureTest {

    @Test
    public void aRainSumWithoutTimeGoesThroughAParcel() {
        Rain rain = Rain.builder().timeUtc(1700000000L).sumRain1(0.4f).build();

        Parcel parcel = Parcel.obtain();
        rain.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Rain back = Rain.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(rain.getSumMeasures1h(), back.getSumMeasures1h());
        assertEquals(rain.getLatestMeasure(), back.getLatestMeasure());
    }
}
