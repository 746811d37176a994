package com.dordatix.base.graph.gui.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * History graph cache (legacy graph): a visible period is fetched as whole cache slots of three
 * times the scale's span, widened by three hours; what was fetched answers the same period again,
 * and a period with a slot never fetched answers nothing, so the graph asks the cloud.
 */
@RunWith(RobolectricTestRunner.class) // the cache logs through android.util.Log
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CacheScaleStorageTest {

    @Test
    public void fetchWindowCoversThePeriodOnSlotBoundaries() {
        CacheScaleStorage twelveHours = new CacheScaleStorage(0);

        assertEquals(3 * 12 * 3600, twelveHours.getBlobSize());
        // 300000..340000 lies in slot 2 (259200..388800); the window reaches the end of slot 3.
        assertArrayEquals(new Long[]{259200L - 10800, 3 * 129600L + 10800}, twelveHours.getBgnEndBlocksTime(300000, 340000));
    }

    @Test
    public void fetchedMeasuresAnswerThePeriodAgainUntilASlotIsMissing() {
        CacheScaleStorage twelveHours = new CacheScaleStorage(0);
        Long[] window = twelveHours.getBgnEndBlocksTime(300000, 340000);
        int count = (int) ((window[1] - window[0]) / 1800) + 1;
        GraphMesureResponseArraySubUnit[] measures = new GraphMesureResponseArraySubUnit[count];
        for (int i = 0; i < count; i++) {
            long time = window[0] + i * 1800L;
            measures[i] = new GraphMesureResponseArraySubUnit(time / 1000f, time);
        }
        twelveHours.updateBlobs2(new CacheBlobUnit(window[0], window[1], 0, 0, measures, true, window[1]));

        CacheBlobUnit cached = twelveHours.getBlobByTime2(300000, 340000);
        assertEquals(22, cached.mesures_time_array.length);
        assertEquals(300600, cached.mesures_time_array[0].time);
        assertEquals(338400, cached.mesures_time_array[21].time);
        assertEquals(300.6f, cached.min, 0.001f);
        assertEquals(338.4f, cached.max, 0.001f);
        assertTrue(cached.blob_full);

        assertNull(twelveHours.getBlobByTime2(400000, 600000));
    }
}
