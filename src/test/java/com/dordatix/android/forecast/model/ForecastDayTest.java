package com.dordatix.android.forecast.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A forecast day goes through a Parcel field by field: CREATOR must read back each
 * value under the getter that wrote it, and a missing value stays null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ForecastDayTest {

    @Test
    public void parcelRoundTripKeepsEveryFieldAndNulls() {
        ForecastDay day = new AutoValue_ForecastDay.AutoValueForecastDayBuilder()
                .setTimestamp(1700006400L)
                .setMaxTemperature(7.5f)   // sun
                .setMinTemperature(2.1f)   // rain
                .setHumidity(3f)           // uv
                .setCloudiness(41f)        // windgust
                .setPressure(225f)         // windangle
                .setWind(-1.5f)            // min_temp
                .setRain(9.25f)            // max_temp
                .setDescription("Sun")     // day symbol
                .build();                  // no night symbol

        Parcel parcel = Parcel.obtain();
        day.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ForecastDay back = ForecastDay.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(day, back);
        assertEquals(Long.valueOf(1700006400L), back.getTimestamp());
        assertEquals(Float.valueOf(-1.5f), back.getWind());
        assertEquals(Float.valueOf(9.25f), back.getRain());
        assertEquals(Float.valueOf(225f), back.getPressure());
        assertEquals(Float.valueOf(41f), back.getCloudiness());
        assertEquals("Sun", back.getDescription());
        assertNull(back.getIcon());
    }
}
