/*
 * Runs queued actions one at a time on a serial dispatch queue, handing each to a single listener.
 */
package com.dordatix.libraries.module_install.v2.install.generic.queue;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.library.utils.log.Log;

import java.util.concurrent.ArrayBlockingQueue;

public class NotifyQueue<ActionType> {

    Object lock = new Object();

    protected ArrayBlockingQueue<ActionType> queue;
    private DispatchQueue dispatchQueue;
    boolean inAction = false;
    NotifyQueueListener listener;

    public NotifyQueue(NotifyQueueListener notifyQueueListener) {
        // At most five actions can wait. offer uses add, which throws IllegalStateException once
        // five are waiting.
        queue = new ArrayBlockingQueue<>(5);
        dispatchQueue = new DispatchQueue(Log.tag(), DispatchQueueType.Serial);
        listener = notifyQueueListener;
    }

    public interface NotifyQueueListener<ActionType> {
        void onAction(ActionType action);
    }


    public final void offer(final ActionType actionType) {
        queue.add(actionType);
        scheduleDispatch();
    }

    public final void tryDispatch() {
        boolean i = queue.size() > 0 && !inAction;

        if (i) {
            scheduleDispatch();
        }
    }

    public final void setInAction(boolean isInAction) {
        new StringBuilder().append(inAction).append(" ---> ").append(isInAction);

        inAction = isInAction;
    }

    private void scheduleDispatch() {

        // Each offer schedules one run, and each run schedules another while items remain, so
        // spare runs find the queue empty and do nothing. Example: offering A then B schedules two
        // runs. Run one sends A and, seeing B, schedules a third. Run two sends B, and run three
        // exits.
        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {

                synchronized (lock) {

                    new StringBuilder("inside sync isInAction:").append(inAction).append(" size:").append(queue.size());

                    boolean doit = queue.size() > 0 && !inAction;

                    if (doit) {

                        // inAction stays true while the listener runs. Any run that sees it true
                        // skips and leaves the item for a later run.
                        setInAction(true);

                        ActionType action = queue.poll();

                        listener.onAction(action);

                        setInAction(false);
                    }
                }

                tryDispatch();
            }
        });
    }
}
