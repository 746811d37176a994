package com.dordatix.android.kit.weather.netflux.actions.handlers;

import com.dordatix.android.kit.weather.netflux.actions.parameters.DeleteProductAction;
import com.dordatix.android.kit.weather.netflux.actions.parameters.DeleteProductLocalAction;
import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

/**
 * A weather product deleted at module level: the home drops it from its local model (the home
 * level's DeleteProductLocalAction, same tracker); the module state itself is left unchanged.
 */
public class DeleteProductHandler implements ActionHandler<Module, DeleteProductAction> {

    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module state, DeleteProductAction action, Action<?> originalAction) {
        dispatcher.dispatchAction(new DeleteProductLocalAction(action.getHomeId(), action.getId()), originalAction.tracker());
        return new ActionResult<>(state);
    }
}
