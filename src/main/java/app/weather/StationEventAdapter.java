/*
 * Stateful notifier that calls onStationChanged on a StationEventListener without passing the
 * model; shouldNotify always returns true.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.StatefulNotifier;

public final class StationEventAdapter extends StatefulNotifier {
    @Override
    public final void notifyListener(Refreshable listener, Object model) {
        ((StationEventListener) listener).onStationChanged();
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }
}
