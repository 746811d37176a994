/*
 * Builds a PullingScheduler fed by three request handlers that share one CreatorDispatcher. The
 * handler list order is fixed as DeviceAction, HomeSelectionAction, ConfigBehavior; the last two
 * also take the event bus, and ConfigBehavior also gets the home disk cache. The scheduler also
 * receives a new MainThreadHandler, a new BackslashEscaper and the foreground tracker.
 */
package app.di3;

import java.util.ArrayList;

import app.behavior.ConfigBehavior;
import app.behavior.DeviceAction;
import app.behavior.HomeSelectionAction;
import behavior.ForegroundTracker;
import behavior.MainThreadHandler;
import behavior.PullingScheduler;
import app.di.StateUtils;
import app.apicache.HomeDiskCache;
import app.dispatch.CreatorDispatcher;
import app.events2.ConfirmAction;
import app.inject.Provider;
import app.text.BackslashEscaper;

public final class RequestHandlerModule implements Provider {

    public static PullingScheduler provideRequestHandlers(StateUtils stateUtils, ForegroundTracker foregroundTracker, ConfirmAction eventBus, CreatorDispatcher modelDispatcher, HomeDiskCache homeDiskCache) {
        // A null stateUtils throws NullPointerException here, before anything is built.
        stateUtils.getClass();
        DeviceAction keyRequestHandler = new DeviceAction(modelDispatcher);
        HomeSelectionAction serverClockRequestHandler = new HomeSelectionAction(eventBus, modelDispatcher);
        ConfigBehavior registrationRequestHandler = new ConfigBehavior(eventBus, modelDispatcher, homeDiskCache);
        ArrayList handlers = new ArrayList<>();
        handlers.add(keyRequestHandler);
        handlers.add(serverClockRequestHandler);
        handlers.add(registrationRequestHandler);
        return new PullingScheduler(new MainThreadHandler(), new BackslashEscaper(), foregroundTracker, handlers);
    }
}
