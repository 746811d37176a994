/*
 * Drives CachingMeasuresManager with a requester that only records its callbacks, so the test
 * decides when a fetch completes and with what. The first getHomeMeasures call returns false and
 * issues one fetch, and completing that fetch by hand delivers the response. A second call with a
 * freshly built but equal key returns true and hands over the same response object without a new
 * fetch.
 */
package measures2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.measures.MeasureKey2;
import app.melrelix.ZonesHolder;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;
import homerequest.HomeRequest2;
import measures.MeasureRequester;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Measurement history: CachingMeasuresManager answers a home measure request from its cache
 * when an equal key (a separately built home request) comes again, and asks the requester only
 * once. The requester here records the calls: the app's HTTP requester (measures2.MeasuresRequester)
 * is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachingMeasuresManagerTest {

    /**
     * Builds a new MeasureKey2 on every call, so the cache hit relies on key equality, not
     * identity. Both calls get the same request values, one-hour scale and begin 1700000000, with
     * no end or limit.
     */
    private static MeasureKey2 key() {
        HomeRequest2 request = new HomeRequest2("home-1",
                ImmutableList.of(new HomeRequest2.Label("70:ee:50:00:00:02", "70:ee:50:00:00:01", "temperature,humidity")),
                ImmutableList.of(new HomeRequest2.NameHolder("room-1", null, "temperature")));
        return new MeasureKey2(request, MeasureScale.Scale1hour, 1700000000L, null, null);
    }

    @Test
    public void equalKeyIsServedFromCacheWithoutSecondFetch() {
        List<ResultCallback<ZonesHolder<HomeMeasureResponse>>> fetches = new ArrayList<>();
        MeasureRequester requester = new MeasureRequester() {
            @Override
            public void fetchStationMeasures(HomeRequest2 homeRequest, MeasureScale scale, Long begin, Long end, Integer limit, ResultCallback<ZonesHolder<HomeMeasureResponse>> callback) {
                // The callback is kept unanswered here; the test completes it later through
                // fetches.get(0).
                fetches.add(callback);
            }

            @Override
            public void requestMeasures(String id, String moduleId, MeasureScale scale, ImmutableList list, Long begin, Long end, Integer limit, ResultCallback<ZonesHolder<ImmutableList<Measure>>> callback) {
                // Only the home measures path is exercised, so any call to this per-module request
                // fails the test.
                throw new AssertionError("legacy measures not asked for");
            }
        };
        List<HomeMeasureResponse> ready = new ArrayList<>();
        MeasuresManager.HomeMeasuresListener listener = new MeasuresManager.HomeMeasuresListener() {
            @Override
            public void onMeasureReady(MeasureKey2 key, HomeMeasureResponse response) {
                ready.add(response);
            }

            @Override
            public void onMeasureError(MeasureKey2 key, ApiError apiError) {
                throw new AssertionError("no error expected");
            }
        };
        CachingMeasuresManager manager = new CachingMeasuresManager(requester);

        // On the empty cache the call returns false and starts exactly one fetch.
        assertFalse(manager.getHomeMeasures(key(), listener));
        assertEquals(1, fetches.size());
        ZonesHolder<HomeMeasureResponse> answer = new ZonesHolder<>();
        answer.value = HomeMeasureResponse.builder().build();
        // Completing the recorded callback gives the listener its first response. That is why
        // ready holds two entries after the cached call below.
        fetches.get(0).onSuccess(answer);

        assertTrue(manager.getHomeMeasures(key(), listener));
        assertEquals(1, fetches.size());
        assertEquals(2, ready.size());
        // The response served from the cache is the very object the fetch delivered.
        assertSame(answer.value, ready.get(1));
    }
}
