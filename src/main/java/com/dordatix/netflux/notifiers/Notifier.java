/*
 * Base of the notifier tree. notify runs a model change on one static serial queue shared by all
 * notifiers: applyChange collects listener calls into a Transaction, then those calls run and
 * updateDone is sent. Child notifiers are fed by reducing the parent model, and their calls join
 * the same transaction, so a whole tree is updated in one queued task. The ActionPromise is told
 * when notification begins, on the caller's thread, and when it ends, after every call of the task
 * has run.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.ActionPromise;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class Notifier<ModelType> {
    /**
     * Serial and static: every notifier queues its registrations and notifications here, so they
     * run one at a time in submission order.
     */
    protected static final DispatchQueue queue = new DispatchQueue("NotifierQueue", DispatchQueueType.Serial);
    /**
     * Keeps children in the order they were added. Each addChild creates a new item, so adding the
     * same notifier twice yields two entries.
     */
    protected final Set<ChildNotifierItem<ModelType, ?>> childItems = new LinkedHashSet<>();
    /** The same children, under the name the keyed notifiers use. */
    protected final ChildNotifiers childNotifiers = new ChildNotifiers(childItems);

    /**
     * A live view over childItems, not a copy, so children added later show up in it.
     */
    protected static final class ChildNotifiers implements Iterable<ChildNotifierItem> {
        private final Set<? extends ChildNotifierItem> items;

        ChildNotifiers(Set<? extends ChildNotifierItem> items) {
            this.items = items;
        }

        @Override
        public java.util.Iterator<ChildNotifierItem> iterator() {
            return (java.util.Iterator<ChildNotifierItem>) items.iterator();
        }
    }

    /** Runs listener registrations on the notifier queue, after pending notifications. */
    protected static final QueueDispatcher dispatcher = new QueueDispatcher();

    protected static final class QueueDispatcher {
        public void dispatch(Runnable runnable) {
            queue.execute(runnable);
        }
    }

    /**
     * beginNotification runs before queueing. endNotification runs only inside the queued task,
     * after updateDone, even when applyChange throws, because that exception is caught and logged.
     */
    public void notify(final ModelType previousModel, final ModelType newModel, final ActionPromise promise) {
        promise.beginNotification();
        final Notifier notifier = this;
        queue.execute(new Runnable(){
            public void run() {
                final Transaction transaction = new Transaction();
                try {
                    notifier.applyChange(previousModel, newModel, transaction);
                } catch (Exception e) {
                    Logger.instance.error(e);
                }
                // Run the collected calls, then signal completion once to every listener reached
                for(Pair<WeakListenerCollection.ListenerCall, WeakListenerCollection> pair : transaction.calls) {
                    WeakListenerCollection listeners = pair.second;
                    WeakListenerCollection.ListenerCall action = pair.first;
                    // A null collection comes from a key with no registered listeners and is
                    // skipped.
                    if(listeners != null && action != null) {
                        try {
                            listeners.notifyListeners(action, transaction.listeners);
                        } catch (Exception e) {
                            Logger.instance.error(e);
                        }
                    }
                }
                // transaction.listeners is a set, so a listener reached by several calls, for
                // instance under its key and under the root key, gets updateDone once.
                for(NotifierListener listener : transaction.listeners) {
                    try {
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
                promise.endNotification();
            }
        });
    }

    /**
     * The child is updated each time this notifier applies a change, and the reducer runs on the
     * notifier queue.
     */
    public <ChildModelType> void addChild(Notifier<ChildModelType> notifier, Reducer<ModelType, ChildModelType> reducer) {
        this.childItems.add(new ChildNotifierItem<>(notifier, reducer));
    }

    /**
     * Built fresh for each notify call; its constructor is private, so only notify creates one.
     */
    public static final class Transaction {
        private final ArrayList<Pair<WeakListenerCollection.ListenerCall, WeakListenerCollection>> calls;
        private final Set<NotifierListener> listeners;

        private Transaction() {
            this.listeners = new LinkedHashSet<>();
            this.calls = new ArrayList<>();
        }

        final void add(WeakListenerCollection.ListenerCall action, WeakListenerCollection listeners) {
            this.calls.add(new Pair(action, listeners));
        }

        /**
         * Same as add with a list: one entry per collection, all sharing the action.
         */
        final void addAll(WeakListenerCollection.ListenerCall action, List<WeakListenerCollection> listenerLists) {
            add(action, listenerLists);
        }

        final void add(WeakListenerCollection.ListenerCall action, List<WeakListenerCollection> listenerLists) {
            for(WeakListenerCollection listeners : listenerLists) {
                this.calls.add(new Pair(action, listeners));
            }
        }
    }

    /**
     * Caches the last parent model and the child model reduced from it, between changes.
     */
    protected static class ChildNotifierItem<ModelType, ChildModelType> {

        private final Notifier<ChildModelType> notifier;
        private final Reducer<ModelType, ChildModelType> reducer;
        private ModelType lastModel;
        private ChildModelType lastChildModel;

        public ChildNotifierItem(Notifier<ChildModelType> notifier, Reducer<ModelType, ChildModelType> reducer) {
            lastModel = null;
            lastChildModel = null;
            this.notifier = notifier;
            this.reducer = reducer;
        }

        public final void update(ModelType previousModel, ModelType newModel, Transaction transaction) {
            notifyChanged(previousModel, newModel, transaction);
        }

        public final void notifyChanged(ModelType previousModel, ModelType newModel, Transaction transaction) {
            ChildModelType previousChild = null;
            if(previousModel != null) {
                // Reuse the child model reduced last time when the parent model is the same instance
                if (this.lastModel == previousModel && this.lastChildModel != null) {
                    previousChild = this.lastChildModel;
                } else {
                    previousChild = this.reducer.reduce(previousModel);
                }
            }

            // reduce is also called with a null new model, so a reducer must accept null; the
            // child's own applyChange decides whether anything is queued.
            ChildModelType newChild = this.reducer.reduce(newModel);
            this.notifier.applyChange(previousChild, newChild, transaction);
            // Stored after applyChange so the next change can reuse it. Example: with changes A to
            // B and then B to C, the second call finds lastModel == B and reuses the child reduced
            // from B, so reduce runs only for C.
            this.lastModel = newModel;
            this.lastChildModel = newChild;
        }
    }

    /**
     * The default path forwards to onModelChanged; the subclasses here override applyChange
     * itself.
     */
    protected void applyChange(ModelType previousModel, ModelType newModel, Transaction transaction) {
        onModelChanged(previousModel, newModel, transaction);
    }

    /** Change hook of the keyed notifiers, which override it instead of applyChange. */
    protected void onModelChanged(Object previousModel, Object newModel, Transaction transaction) {}

    public interface Reducer<ModelType, ChildModelType> {
        ChildModelType reduce(ModelType model);
    }
}
