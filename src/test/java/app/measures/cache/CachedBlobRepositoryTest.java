package app.measures.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.graph.model.GraphDataTypeConfig;
import app.graph.model.GraphInputs;
import app.graph.model.GraphPreferences;
import app.graph.model.LineType;
import app.graph.model.Measure2;
import app.graph3.GraphDisplayState;
import app.graph3.ValueAtTime;
import bridge.DefaultGraphBridge;
import com.dordatix.measures.MeasureScale;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * History graphs: measures loaded for a module are cached in time windows, and a later
 * period within them is answered from the cache with only the values after its begin up to its
 * end; a module never loaded answers nothing, so the graph asks the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CachedBlobRepositoryTest {

    @Test
    public void loadedMeasuresAnswerALaterPeriodFromTheCache() {
        GraphPreferences preferences = new GraphPreferences(
                new GraphDataTypeConfig(LineType.Line, 0, 0, ImmutableList.of(), false),
                null, null, null, new HashMap<>(), new HashMap<>(), null, null);
        GraphInputs inputs = new GraphInputs(ImmutableList.of(), false, false, preferences);
        CachedBlobRepository cache = new CachedBlobRepository(RuntimeEnvironment.getApplication(),
                new GraphDisplayState(() -> inputs), DefaultGraphBridge.INSTANCE);
        cache.clear();
        // Two days of five-minute measures, value i at begin + 300 i.
        long begin = 1728086400L; // a whole number of the five-minute scale's cache windows
        ValueAtTime[] measures = new ValueAtTime[289];
        for (int i = 0; i < measures.length; i++) {
            measures[i] = new ValueAtTime(begin + 300L * i, i);
        }
        Measure2 temperature = new Measure2.Temperature2();
        cache.putEntry("02:00:00:00:00:01", temperature, MeasureScale.ScaleMax,
                new CacheBlob(begin, begin + 86400, 0f, 288f, measures, true));

        CacheBlob found = cache.findEntry(begin + 600, begin + 1200, temperature, MeasureScale.ScaleMax, "02:00:00:00:00:01");

        assertEquals(2, found.getMeasuresTimeArray().length);
        assertEquals(begin + 900, found.getMeasuresTimeArray()[0].timestamp);
        assertEquals(3f, found.getMin(), 0f);
        assertEquals(4f, found.getMax(), 0f);
        assertNull(cache.findEntry(begin + 600, begin + 1200, temperature, MeasureScale.ScaleMax, "02:00:00:00:00:02"));
    }
}
