package com.dordatix.dispatch;

/** The shared queues of the plain Java code, and the factory of new queues. */
public final class Dispatch {

    /** Shared concurrent queue for background work. */
    public static final GlobalQueue globalQueue = new GlobalQueue();

    private Dispatch() {}

    public static DispatchQueue createQueue(String name, DispatchQueueType type) {
        return new DispatchQueue(name, type);
    }

    public static final class GlobalQueue implements AsyncDispatchQueue {
        private final DispatchQueue queue = new DispatchQueue("GlobalQueue", DispatchQueueType.Concurrent);

        private GlobalQueue() {}

        public void runAsync(Runnable runnable) {
            queue.execute(runnable);
        }

        @Override
        public void execute(Runnable runnable) {
            queue.execute(runnable);
        }
    }
}
