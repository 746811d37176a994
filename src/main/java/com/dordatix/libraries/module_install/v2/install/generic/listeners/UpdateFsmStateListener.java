/*
 * Callback that receives a state machine's new state together with its model.
 */
package com.dordatix.libraries.module_install.v2.install.generic.listeners;

public interface UpdateFsmStateListener<TState, TModel> {
    void onStateUpdated(final TState i, final TModel model);
}
