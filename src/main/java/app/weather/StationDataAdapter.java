/*
 * Stateful notifier that hands the model, cast to CurrentUser, to a StationDataListener's
 * onDataChanged; shouldNotify always returns true.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.StatefulNotifier;

import com.dordatix.android.kit.weather.models.CurrentUser;

public final class StationDataAdapter extends StatefulNotifier {
    @Override
    public final void notifyListener(Refreshable listener, Object model) {
        ((StationDataListener) listener).onDataChanged((CurrentUser) model);
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }
}
