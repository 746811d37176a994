/*
 * Loads saved station-open events, each stored as "id,timestamp" text in a string set in the
 * default shared preferences, into a list as soon as the register is built.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class OpenWmapStationEventRegister {
    /**
     * 86,400,000 ms, which is one day.
     */
    private final long cacheDurationMs = 1_000L * 60L * 60L * 24L;

    public class OpenStationEvent {
        public String stationId;
        public long timestamp;

        /**
         * Parses "id,timestamp"; any other number of comma-separated parts leaves stationId null
         * and timestamp 0, and a non-numeric second part makes Long.parseLong throw
         * NumberFormatException.
         */
        public OpenStationEvent(String savedString) {
            String [] chuncks = savedString.split(",");
            if (chuncks.length == 2) {
                stationId = chuncks[0];
                timestamp = Long.parseLong(chuncks[1]);
            }
        }

        @Override
        public String toString() {
            // Produces the same "id,timestamp" form the constructor parses, so an event written
            // this way reads back equal field by field.
            return stationId + "," + timestamp;
        }
    }

    private final String prefsName = "OpenWmapStationEventRegisterPrefs";
    private final String eventListKey = "open_station_event_list_key";
    public SharedPreferences preferences;
    public List<OpenStationEvent> events;

    public OpenWmapStationEventRegister(Context c) {
        preferences = PreferenceManager.getDefaultSharedPreferences(c);
        loadEvents();
    }

    private void loadEvents() {
        // A missing key yields null, which leaves events an empty list; the set's iteration order
        // is unspecified, so the list order is too.
        Set<String> eventsString = preferences.getStringSet(eventListKey, null);
        events = new LinkedList<>();
        if (eventsString != null) {
            for (String eventString : eventsString) {
                events.add(new OpenStationEvent(eventString));
            }
        }
    }
}
