/*
 * Picks this kit's item out of a HomeModel, keyed by the kit module's modelClass, and serves both
 * as a notifier reducer and as a binding reducer.
 */
package app.dashboard;

import app.home.model2.HomeModel;
import app.home.model2.ModuleItem;
import app.observable.StateNotifier;
import installer2.ViewProvider;

public final class ModuleItemLookup implements StateNotifier.Reducer, ViewProvider.Binding.Reducer {
    public final Object module;

    public ModuleItemLookup(Object obj) {
        this.module = obj;
    }

    // As a child notifier's reducer (the kit's module item of the home model).
    @Override
    public final Object reduce(Object parentModel) {
        return resolve(parentModel);
    }

    @Override
    public final Object resolve(Object obj) {
        // The module must be a KitModule and the argument a HomeModel, or these casts throw.
        KitModule kitModule = (KitModule) this.module;
        HomeModel homeModel = (HomeModel) obj;
        return (ModuleItem) homeModel.moduleItems().get(kitModule.modelClass);
    }
}
