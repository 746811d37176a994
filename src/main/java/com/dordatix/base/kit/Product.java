/*
 * Base for a product bound to a single ModuleType, holding a creator that turns a Module into the
 * product's value T. Subclasses must register module, home, room and modules actions and a module
 * sub-mapper. Simulation, notification, push and error hooks are optional, with defaults of null,
 * a new empty list and no-ops.
 */
package com.dordatix.base.kit;

import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.base.kit.core.BaseProductCreator;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class Product<T> {
    private BaseProductCreator<T> productCreator;
    /**
     * Set once in the constructor and only read afterwards through moduleType().
     */
    private ModuleType type;

    public Product(ModuleType type, BaseProductCreator<T> productCreator) {
        this.productCreator = productCreator;
        this.type = type;
    }

    public abstract void addModuleActions(ModuleDispatcher dispatcher);

    public abstract void addHomeActions(HomeDispatcher dispatcher);

    public abstract void addRoomActions(RoomDispatcher dispatcher);

    public abstract void addModulesActions(ModulesDispatcher dispatcher);

    public abstract void addModuleSubMapper(ModuleMapper moduleMapper);

    public ModuleType moduleType() {
        return type;
    }

    public BaseProductCreator<T> creator() {
        return productCreator;
    }

    /**
     * Returns null when a product has no simulation support.
     */
    public HandlerRegistrar getSimulationHandlerRegistrar() {
        return null;
    }

    /**
     * A new mutable list is returned on every call, so callers may add to it without affecting
     * other products.
     */
    public List<NotificationHandler> getNotificationHandlers() {
        return new ArrayList<>();
    }

    /**
     * Does nothing by default; an override receives the push dispatcher, the shared embedded-JSON
     * handler and a dispatcher to forward actions to.
     */
    public void registerPushHandlers(PushDispatcher pushDispatcher,
                                     EmbeddedJsonPushHandler embeddedJsonPushHandler,
                                     Dispatcher dispatcher) {

    }

    public void addErrorBehaviors(FormattedErrorManager errorManager) {

    }
}
