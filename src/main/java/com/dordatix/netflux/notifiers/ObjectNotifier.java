/*
 * Object notifier whose listeners receive no model call, only the updateDone sent at the end of
 * each notification pass.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class ObjectNotifier<ModelType> extends ObjectNotifierBase<ModelType, NotifierListener> {
    @Override
    protected final void executeNotification(NotifierListener listener, ModelType model) {
    }
}
