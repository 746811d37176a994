package app.di;

import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.PushMessage;
import app.flux.Dispatcher;
import app.home.action.HomeOptionsAction;

public final class MeasurementListener implements EmbeddedJsonPushHandler.Listener {
    public final Dispatcher<?> dispatcher;

    public MeasurementListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onMessage(PushMessage message) {
        HomeOptionsAction action = new HomeOptionsAction(message.getHome().getId());
        dispatcher.dispatch(action);
    }
}
