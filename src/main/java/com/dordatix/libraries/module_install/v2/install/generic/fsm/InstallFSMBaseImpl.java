/*
 * Generic state machine base that ties together a current state, a shared model and a serial
 * action queue. Callers enqueue actions, and the queue hands each one back through onAction to the
 * subclass's handleAction. Handlers move the machine with changeState. It first runs the subclass
 * hook onStateChanged and then tells every weakly held listener the new state and the model.
 */
package com.dordatix.libraries.module_install.v2.install.generic.fsm;

import com.dordatix.libraries.module_install.v2.install.generic.listeners.UpdateFsmStateListener;
import com.dordatix.libraries.module_install.v2.install.generic.queue.NotifyQueue;
import com.dordatix.utils.tools.WeakListenerCollection;

public abstract class InstallFSMBaseImpl<FsmModel, EState extends Enum, ActionType> implements NotifyQueue.NotifyQueueListener<ActionType> {

    protected final WeakListenerCollection<UpdateFsmStateInstanceListener> listeners;
    protected NotifyQueue<ActionType> queue;
    protected EState state;

    public FsmModel model;

    public InstallFSMBaseImpl(EState state, FsmModel model) {
        listeners = new WeakListenerCollection<>();
        // Passing this makes onAction the queue's callback, so the queue can deliver actions as
        // soon as the base constructor returns.
        queue = new NotifyQueue<>(this);

        // The initial state is set without calling onStateChanged or notifying listeners, and none
        // are registered yet.
        setState(state);
        this.model = model;
    }

    public final void setState(EState i) {
        new StringBuilder("state: ").append(state).append(" ---> ").append(i);
        state = i;
    }

    public final void addListener(UpdateFsmStateInstanceListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(UpdateFsmStateInstanceListener listener) {
        listeners.remove(listener);
    }

    public abstract void onStateChanged();

    /** Runs one action of the queue, one at a time, on the queue's thread. */
    public abstract void handleAction(Object action);

    @Override
    public final void onAction(ActionType action) {
        handleAction(action);
    }

    public final void changeState(final EState i) {
        new StringBuilder("state:").append(state).append(" ---> ").append(i);

        setState(i);

        // The subclass hook runs before any listener, so listeners see whatever the hook changed
        // in the model.
        onStateChanged();

        // Listeners receive the state passed in and the model field as it is at notification time.
        listeners.notifyListeners(new WeakListenerCollection.ListenerCall() {
            @Override
            public final void call(Object listener) {
                ((UpdateFsmStateInstanceListener) listener).onStateUpdated(i, model);
            }
        }, false, null);
    }

    public final void enqueue(ActionType actionType) {
        queue.offer(actionType);
    }

    public interface UpdateFsmStateInstanceListener<EState, FsmModel> extends UpdateFsmStateListener<EState, FsmModel> {
    }
}
