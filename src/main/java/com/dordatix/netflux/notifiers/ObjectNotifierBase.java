/*
 * Applies a changed value. It stores the value and, when it differs by equals from the previous
 * one, queues a notification to every listener and passes the change on to child notifiers.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public abstract class ObjectNotifierBase<ModelType, ListenerType extends NotifierListener> extends NotifierBase<ModelType, ListenerType> {
    @Override
    @SuppressWarnings("unchecked")
    protected void applyChange(ModelType previousModel, ModelType newModel, Transaction transaction) {
        // Stored before the check, so get() and new listeners see the value even when no call is
        // queued.
        this.updateModel(newModel);
        if (previousModel == null || !previousModel.equals(newModel)) {
            final ModelType model = newModel;
            transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyListener(model, listener), this.listeners);

            for(ChildNotifierItem item : this.childItems) {
                item.notifyChanged(previousModel, newModel, transaction);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyListener(Object model, NotifierListener listener) {
        executeNotification((ListenerType) listener, (ModelType) model);
    }
}
