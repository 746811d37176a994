/*
 * Writes a stored graph position (a timestamp, the time it was stored, and a zoom) through
 * PreferenceStorage, then builds StorageViewState and checks what it restores. A store time 600 s
 * back with zoom 0.02 restores both values. A store time 7200 s back with zoom 5 gives a timestamp
 * within 5 s of now and the zoom 0.005, which is also written back to storage.
 */
package app.measures.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import bridge.DefaultGraphBridge;
import storage.PreferenceStorage;
import storage.StorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * History graphs: the graph reopens at the time and zoom it was left at within the hour, and
 * falls back to now and the default zoom when what was stored is stale or out of range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class StorageViewStateTest {

    private static final String TIMESTAMP = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP";
    private static final String STORE_TIME = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME";
    private static final String ZOOM = "GLSURFACEVIEW_STORAGE_KEY_ZOOM";
    /**
     * The file name that getString2 needs to read back the rewritten zoom.
     */
    private static final String FILE = "dordatix_telephone_storage_key";

    @Test
    public void positionLeftWithinTheHourIsRestored() {
        StorageProvider storage = new StorageProvider(RuntimeEnvironment.getApplication());
        PreferenceStorage preferences = storage.getThirdComponent();
        // In seconds, the same unit as the stored timestamp and store time.
        long now = System.currentTimeMillis() / 1000;
        preferences.putTelephoneStorageKey(TIMESTAMP, "1700000000");
        // Stored 600 s ago, well inside the hour.
        preferences.putTelephoneStorageKey(STORE_TIME, String.valueOf(now - 600));
        preferences.putTelephoneStorageKey(ZOOM, "0.02");

        StorageViewState state = new StorageViewState(storage, DefaultGraphBridge.INSTANCE);

        assertEquals(1700000000L, state.getTimestamp());
        assertEquals(0.02f, state.getValue(), 0f);
    }

    @Test
    public void stalePositionAndOutOfRangeZoomFallBackAndTheZoomIsRewritten() {
        StorageProvider storage = new StorageProvider(RuntimeEnvironment.getApplication());
        PreferenceStorage preferences = storage.getThirdComponent();
        long now = System.currentTimeMillis() / 1000;
        preferences.putTelephoneStorageKey(TIMESTAMP, "1700000000");
        // Stored 7200 s ago, past the hour, so the saved timestamp must be ignored.
        preferences.putTelephoneStorageKey(STORE_TIME, String.valueOf(now - 7200));
        preferences.putTelephoneStorageKey(ZOOM, "5");

        StorageViewState state = new StorageViewState(storage, DefaultGraphBridge.INSTANCE);

        // The 5 s tolerance covers the time between computing now and building the state.
        assertTrue(Math.abs(state.getTimestamp() - now) <= 5);
        assertEquals(0.005f, state.getValue(), 0f);
        // The fallback zoom is persisted as the string "0.005", not only returned.
        assertEquals("0.005", preferences.getString2(ZOOM, FILE));
    }
}
