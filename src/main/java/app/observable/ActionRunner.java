/*
 * Notifier that always notifies and, for each listener, calls bindModel on it as a
 * ModelRefreshable, ignoring the model state passed in and logging any exception instead of
 * propagating it.
 */
package app.observable;

import app.model4.ModelRefreshable;
import app.model4.Refreshable;
import com.dordatix.logger.Logger;

public class ActionRunner<ModelType> extends StatefulNotifier<ModelType, Refreshable> {
    @Override
    public void notifyListener(Refreshable listener, ModelType modelState) {
        ModelRefreshable refreshable = (ModelRefreshable) listener;
        try {
            refreshable.bindModel();
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }

    @Override
    public boolean shouldNotify() {
        return true;
    }
}
