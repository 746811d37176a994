package app.belsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.draberio.BelsaBexEntry;
import app.draberio.BelsaBexPending;
import app.draberio.ConstantProvider;
import app.draberio.EntryStatus;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Install assistant: the list the assistant screen shows for a pending state keeps the
 * entries the user cannot dismiss first, then one section header, then the dismissible ones;
 * any other state shows nothing. (The screen itself, BelsaBexActivity, is not in the build yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class BelsaBexFeedTest {

    private static BelsaBexEntry entry(String id, boolean dismissible) {
        return new BelsaBexEntry(id, 1, 2, 3, homeId -> EntryStatus.UNFULFILLED, null, 0, dismissible);
    }

    @Test
    public void pendingEntriesAreSplitByDismissibility() {
        BelsaBexEntry wifi = entry("wifi", true);
        BelsaBexEntry place = entry("place", false);
        BelsaBexEntry rain = entry("rain", true);

        BelsaBexFeed feed = new BelsaBexFeed(new BelsaBexPending(3, Arrays.asList(wifi, place, rain)));

        assertEquals(4, feed.getCount());
        assertEquals("place", feed.getItem(0).getEntryId());
        assertFalse(feed.hasItem(1));
        assertTrue(feed.getSectionHeaders().get(1));
        assertEquals("wifi", feed.getItem(2).getEntryId());
        assertEquals("rain", feed.getItem(3).getEntryId());
    }

    @Test
    public void noHeaderWithoutDismissibleEntriesAndNothingForOtherStates() {
        BelsaBexFeed onlyFixed = new BelsaBexFeed(new BelsaBexPending(1, Arrays.asList(entry("place", false))));
        assertEquals(1, onlyFixed.getCount());
        assertEquals(0, onlyFixed.getSectionHeaders().size());

        assertEquals(0, new BelsaBexFeed(ConstantProvider.INSTANCE).getCount());
    }
}
