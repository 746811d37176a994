/*
 * Receives discovery events: an Intent when a station is found or lost, and a call with no
 * arguments when the search is cancelled.
 */
package app.discover;

import android.content.Intent;

public interface StationIntentListener {
    void onStationFound(Intent intent);

    void onStationLost(Intent intent);

    void onCancel();
}
