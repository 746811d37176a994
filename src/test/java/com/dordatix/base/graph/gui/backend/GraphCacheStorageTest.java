package com.dordatix.base.graph.gui.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * History graph cache (legacy graph): measures fetched for a period are cached whole while the
 * caller keeps only the period it asked for, and the cache saved to the app's cache folder answers
 * the period again after it is loaded back (as on the next start of the graph).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class GraphCacheStorageTest {

    @Test
    public void fetchedPeriodIsTrimmedForTheCallerAndAnswersAgainAfterReload() {
        Context context = RuntimeEnvironment.getApplication();
        GraphCacheStorage.getInstance().reset();
        Long[] window = new CacheScaleStorage(0).getBgnEndBlocksTime(300000, 340000);
        int count = (int) ((window[1] - window[0]) / 1800) + 1;
        GraphMesureResponseArraySubUnit[] measures = new GraphMesureResponseArraySubUnit[count];
        for (int i = 0; i < count; i++) {
            long time = window[0] + i * 1800L;
            measures[i] = new GraphMesureResponseArraySubUnit(time / 1000f, time);
        }
        CacheBlobUnit fetched = new CacheBlobUnit(window[0], window[1], 0, 0, measures, true, window[1]);

        CacheScaleStorage.cacheBlob("70:ee:50:00:00:01", 0, 0, fetched, 300000, 340000);

        // The caller keeps only the measures after the asked begin, up to the asked end.
        assertEquals(22, fetched.mesures_time_array.length);
        assertEquals(300600, fetched.mesures_time_array[0].time);
        assertEquals(338400, fetched.mesures_time_array[21].time);

        GraphCacheStorage saved = GraphCacheStorage.getInstance();
        saved.saveCache(context);
        saved.reset();
        GraphCacheStorage.loadCache(context);

        GraphCacheStorage loaded = GraphCacheStorage.getInstance();
        assertNotSame(saved, loaded);
        CacheScaleStorage twelveHours = loaded.getModuleStorage("70:ee:50:00:00:01").getMesureType(0).getScale(0);
        CacheBlobUnit cached = twelveHours.getBlobByTime2(300000, 340000);
        assertEquals(22, cached.mesures_time_array.length);
        assertEquals(300.6f, cached.min, 0.001f);
        assertEquals(338.4f, cached.max, 0.001f);
        // Another station's period was never fetched: nothing cached, the graph asks the cloud.
        assertNull(loaded.getModuleStorage("70:ee:50:00:00:02").getMesureType(0).getScale(0).getBlobByTime2(300000, 340000));
    }
}
