/*
 * Pairs the update action used as the registry with the base data dispatcher so both can be
 * injected as one value; AppModule creates the bundle and NetworkModule reads its registry.
 */
package app.di;

import app.events2.UpdateAction;
import app.dispatch.BaseDataCreator;

public final class ModuleBundle {
    public final UpdateAction registry;
    public final BaseDataCreator dispatcher;

    public ModuleBundle(UpdateAction moduleRegistry, BaseDataCreator flowState) {
        this.registry = moduleRegistry;
        this.dispatcher = flowState;
    }
}
