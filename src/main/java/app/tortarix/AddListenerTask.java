/*
 * When run, adds a listener to EmbeddedJsonPushHandler's list for the fixed type
 * "remove_module_event", and the handler offers payloads of that type to it first.
 */
package app.tortarix;

import app.di.MeasurementListener;

import java.util.ArrayList;
import java.util.List;

public final class AddListenerTask implements Runnable {
    public final EmbeddedJsonPushHandler handler;
    public final String eventName;
    public final EmbeddedJsonPushHandler.Listener listener;

    public AddListenerTask(EmbeddedJsonPushHandler controller, MeasurementListener metadata) {
        this.handler = controller;
        this.eventName = "remove_module_event";
        this.listener = metadata;
    }

    @Override
    public void run() {
        // Creates and stores the list on first use; a listener added twice is called twice.
        List<EmbeddedJsonPushHandler.Listener> list = this.handler.listenersByType.get(this.eventName);
        if (list == null) {
            list = new ArrayList<>();
            this.handler.listenersByType.put(this.eventName, list);
        }
        list.add(this.listener);
    }
}
