/*
 * Push listener that, for each payload, dispatches a HomeOptionsAction carrying the id of the
 * payload's home, passing null as the second dispatch argument.
 */
package app.di;

import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.PushPayload;
import app.dispatch2.ModelActionDispatcher;
import app.home.action.HomeOptionsAction;

public final class MeasurementListener implements EmbeddedJsonPushHandler.Listener {
    public final ModelActionDispatcher<?> dispatcher;

    public MeasurementListener(ModelActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onPayload(PushPayload message) {
        HomeOptionsAction action = new HomeOptionsAction(message.getHome().getId());
        dispatcher.dispatch(action, null);
    }
}
