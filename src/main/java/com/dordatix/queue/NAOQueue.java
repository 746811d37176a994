/*
 * Buffers messages and hands them to a listener on one worker thread. A single fair semaphore
 * permit guards the list, the dispatching flag and thread changes. add() inserts a message under
 * the permit and starts a worker if none exists. Each pass of the worker takes the permit and, if
 * messages are waiting and no dispatch is active, calls listener.onQueueReady(), which can pull
 * messages with poll() without locking again. stop() and reset() end the worker only once the
 * queue is empty, and they wait until run() has exited.
 */
package com.dordatix.queue;

import com.dordatix.library.utils.log.Log;
import com.dordatix.queue.interfaces.NAOGenericMsg;
import com.dordatix.queue.interfaces.NAOQueueListener;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;

public class NAOQueue implements Runnable {
    /**
     * The constructor appends to this, so the final tag is ":" plus the given tag; for example
     * "main" becomes ":main".
     */
    String tag = "";
    public LinkedList<NAOGenericMsg> messages = null;
    NAOQueueListener listener = null;
    /**
     * Set just before onQueueReady() is called and cleared only by stop() or by a RuntimeException
     * from the listener. The listener is therefore called once until one of those happens.
     */
    boolean dispatching = false;
    /**
     * run() loops only while this equals its own thread, so setting it to null ends the loop.
     */
    volatile Thread thread = null;
    /**
     * One permit and no reentrancy: a thread that holds it blocks forever if it calls
     * acquireLock() again.
     */
    private final Semaphore semaphore = new Semaphore(1, true);
    boolean hasItems = true;
    Object threadLock = new Object();
    /**
     * True while run() executes. updateThread(false) polls it to wait for the worker to exit.
     */
    volatile boolean threadAlive = false;

    public NAOQueue(String tag, NAOQueueListener listener) {
        this.tag += ":" + tag;
        this.listener = listener;
        messages = new LinkedList<>();
    }

    private void setDispatching(boolean dispatching) {
        new StringBuilder().append(tag).append(this.dispatching).append(" ---> ").append(dispatching);
        this.dispatching = dispatching;
    }

    private void acquireLock() {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            new StringBuilder().append(tag).append(" CATCHED EXCEPTION InterruptedException");
            Log.error(e);
        } catch (Exception e) {
            new StringBuilder().append(tag).append(" CATCHED EXCEPTION Exception");
            Log.error(e);
        }
    }

    /**
     * Holds the permit while it tears down the worker and resets dispatching, so a later add() can
     * dispatch again.
     */
    public final void stop() {
        new StringBuilder().append(tag).append("isEmpty:").append(isEmpty());
        acquireLock();
        // Does nothing to the thread when messages remain.
        updateThread(false);
        setDispatching(false);
        semaphore.release();
    }

    private void updateThread(boolean start) {
        synchronized (threadLock) {
            if (start) {
                // At most one worker is started. An existing worker sees new messages on its next
                // pass.
                if (thread == null) {
                    thread = new Thread(this);
                    thread.start();
                }
            } else if (thread != null && isEmpty()) {
                Thread oldThread = thread;
                thread = null;
                if (oldThread != null && !oldThread.isInterrupted()) {
                    // The worker is usually blocked in semaphore.acquire() because this caller
                    // holds the permit. The interrupt throws it out of acquire, so run() exits and
                    // clears threadAlive, which the loop below waits for.
                    oldThread.interrupt();
                }
                if (messages != null) {
                    messages.clear();
                }
                // wait until the worker loop has left run()
                while (threadAlive) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        Log.error(e);
                    }
                }
            }
        }
    }

    public final void add(NAOGenericMsg msg) {
        enqueue(msg);
    }

    private void enqueue(NAOGenericMsg... msgs) {
        acquireLock();
        for (int index = 0; index <= 0; index++) {
            NAOGenericMsg msg = msgs[index];
            // priority 3 messages go to the head of the queue
            if (msg.priority == 3) {
                messages.addFirst(msg);
            } else {
                messages.addLast(msg);
            }
        }
        // Runs before the release, so the new worker's first pass waits until this caller is done
        // with the list.
        updateThread(true);
        semaphore.release();
    }

    public final NAOGenericMsg poll() {
        // The worker calls this from onQueueReady while it already holds the permit.
        if (Thread.currentThread() == thread) {
            return messages.poll();
        }
        acquireLock();
        // LinkedList.poll returns null when the queue is empty.
        NAOGenericMsg msg = messages.poll();
        semaphore.release();
        return msg;
    }

    /**
     * Returns whether messages is empty and keeps hasItems in step with that answer.
     */
    private boolean isEmpty() {
        if (!messages.isEmpty() && !hasItems) {
            hasItems = true;
        }
        if (messages.isEmpty() && hasItems) {
            hasItems = false;
        }
        return messages.isEmpty();
    }

    /**
     * Clearing first makes the empty-queue condition in updateThread hold, so stop() really ends
     * the worker. The permit is released before stop() because stop() takes it again.
     */
    public final void reset() {
        acquireLock();
        messages.clear();
        semaphore.release();
        stop();
    }

    @Override
    public void run() {
        threadAlive = true;
        try {
            while (Thread.currentThread() == thread) {
                // An interrupt from updateThread(false) throws here and lands in the outer catch,
                // which ends the loop.
                semaphore.acquire();
                try {
                    if (!isEmpty() && !dispatching) {
                        setDispatching(true);
                        // The listener runs while the permit is held. It should use poll(), which
                        // skips locking on this thread; calling add() from here would block.
                        listener.onQueueReady();
                    }
                } catch (RuntimeException e) {
                    // Lets a later add start a new worker that dispatches again.
                    if (thread == Thread.currentThread()) {
                        thread = null;
                    }
                    setDispatching(false);
                    throw e;
                } finally {
                    semaphore.release();
                }
            }
        } catch (Exception e) {
            // Reached by the InterruptedException from acquire or by a rethrown listener
            // exception. Either way the loop ends and threadAlive is cleared below.
            new StringBuilder().append(tag).append("thread exception:").append(e.getMessage());
        }
        threadAlive = false;
    }
}
