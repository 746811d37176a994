/*
 * Handles an identify error action by looking up the module from its home id and module id. If the
 * module is found, an IdentifyAction is dispatched and the promise result is passed to the
 * listener. If the module is no longer found, this is logged and reported to the listener as
 * success right away, so the caller is not left waiting.
 */
package com.dordatix.base.kit.error.behavior;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.action.IdentifyErrorAction;
import com.dordatix.base.model.error.FormattedErrorActionListener;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.IdentifyAction;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class IdentifyBehavior extends FormattedErrorBehavior<IdentifyErrorAction>
{
    private final ModuleNotifier moduleNotifier;
    private Dispatcher           dispatcher;

    public IdentifyBehavior(@NonNull ModuleNotifier moduleNotifier, @NonNull Dispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
        this.moduleNotifier = moduleNotifier;
    }

    @Override
    public void execute(IdentifyErrorAction action, FormattedErrorActionListener<IdentifyErrorAction> callback)
    {
        Module module = this.moduleNotifier.get(new ModuleKey(action.getHomeId(), action.getModuleId()));
        // Reporting true here treats a module that has vanished as having nothing left to
        // identify.
        if (module == null)
        {
            Logger.warn("Module to identify no longer linked to the current account: %s", action.getModuleId());
            notifyListener(action, callback, true);
        }
        else
        {
            // The listener is called from the promise's result callback after the dispatch, with
            // the success flag passed through unchanged.
            final IdentifyBehavior newNemo = this;
            dispatcher.promise()
                      .onResult(success -> newNemo.onPromiseResult(action, callback, success))
                      .dispatch(new IdentifyAction(module));
        }
    }

    private void onPromiseResult(final IdentifyErrorAction action, final FormattedErrorActionListener callback, final boolean success)
    {
        notifyListener(action, callback, success);
    }
}
