/*
 * Declares the hooks a discover-station screen forwards from its lifecycle (start, resume, stop),
 * plus registration of the listeners that receive station intents.
 */
package app.discover;

public interface DiscoverStationCallbacks {
    void onStart();

    void onResume();

    void onStop();

    void addListener(StationIntentListener listener);

    void removeListener(StationIntentListener listener);
}
