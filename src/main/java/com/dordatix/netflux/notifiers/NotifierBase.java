/*
 * Notifier for a single value. It holds the latest model and a weak set of listeners, and replays
 * the current model to each listener as it registers, on the shared notifier queue. Subclasses
 * decide how a model reaches a listener and may refuse to store updates.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public abstract class NotifierBase<ModelType, ListenerType extends NotifierListener> extends Notifier<ModelType> {
    /**
     * volatile, so get() on another thread sees the last stored model.
     */
    private volatile ModelType model = null;
    protected final WeakListenerCollection<ListenerType> listeners = new WeakListenerCollection();

    /**
     * When this returns false, updateModel keeps the old model.
     */
    protected boolean acceptsUpdates() { return true; }
    protected abstract void executeNotification(ListenerType listener, ModelType model);

    /**
     * The model is read on the queue, so a listener added after a queued change sees that change's
     * result.
     */
    public void addListener(final ListenerType listener) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
                if(model != null) {
                    executeNotification(listener, model);
                    try {
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    public ModelType get() {
        return model;
    }

    protected final void updateModel(ModelType newModel) {
        if(acceptsUpdates()) {
            model = newModel;
        }
    }

    private void removeFromCollection(NotifierListener object) {
        ((WeakListenerCollection) this.listeners).remove(object);
    }

    public void removeListener(final ListenerType listener) {
        queue.execute(() -> removeFromCollection(listener));
    }

}
