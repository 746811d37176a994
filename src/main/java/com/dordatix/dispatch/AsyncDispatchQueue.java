package com.dordatix.dispatch;

/** A queue that runs tasks later, on its own thread(s). */
public interface AsyncDispatchQueue {
    void execute(Runnable runnable);

    /** Queues the task like execute(). */
    default void dispatch(Runnable runnable) { execute(runnable); }
}
