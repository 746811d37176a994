/*
 * A concurrent queue of BaseTask that a worker thread drains in order. Each add, addAll and offer
 * wakes waiting threads through release, and work blocks until the head task's canRun returns
 * true. A head task that can't run holds back every task behind it until a later insertion signals
 * again. clear interrupts the current worker, drops all queued tasks and starts a new worker
 * thread.
 */
package keychain;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskQueue extends ConcurrentLinkedQueue<BaseTask> {
    private static final int IDLE;
    private final ReentrantLock lock;
    private final Condition notEmpty;
    private Thread worker;

    public TaskQueue() {
        this.lock = new ReentrantLock();
        this.notEmpty = this.lock.newCondition();
        // The thread starts in the constructor, so the queue is live as soon as it exists.
        this.worker = new Thread(new com.google.firebase.perf.metrics.c_2(TaskQueue.this, 3));
        this.worker.start();
    }

    public boolean addAll(Collection c) {
        boolean modified = super.addAll(c);
        this.release();
        return modified;
    }

    public boolean add(BaseTask p) {
        boolean res = super.add(p);
        this.release();
        return res;
    }

    public void clear() {
        // The old worker sees the interrupt either in await, where it returns, or at the loop
        // check after its current task.
        this.worker.interrupt();
        super.clear();
        this.worker = new Thread(new com.google.firebase.perf.metrics.c_2(TaskQueue.this, 3));
        this.worker.start();
    }

    public boolean offer(BaseTask p) {
        boolean res = super.offer(p);
        this.release();
        return res;
    }

    /**
     * The worker's loop: waits until the head task can run, takes it and runs it, until the
     * worker is interrupted (clear starts a new one).
     */
    public void work() {
        while (!Thread.currentThread().isInterrupted()) {
            BaseTask task;
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                task = this.peek();
                // canRun is checked under the lock, and only release signals the condition. A task
                // whose canRun becomes true later is retried only after the next insertion.
                while (task == null || !task.canRun()) {
                    this.notEmpty.await();
                    task = this.peek();
                }
                this.poll();
            } catch (InterruptedException e) {
                return;
            } finally {
                lock.unlock();
            }
            // execute runs outside the lock, so producers can add tasks in the meantime. An
            // exception from execute leaves the loop and ends the thread.
            task.execute();
        }
    }

    private void release() {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            // signalAll wakes the worker so it checks the head again.
            this.notEmpty.signalAll();
        } finally {
            lock.unlock();
        }

    }

    static {
        IDLE = 0;
    }
}
