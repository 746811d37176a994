/*
 * Holds the shared state for a queue of suspended coroutine continuations: one lock object, two
 * continuation lists and a running flag, all exposed as public fields.
 */
package app.compose.runtime;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AwaitQueue {
    public List<Continuation<Unit>> awaiters;
    public final Object lock;
    public boolean running;
    public List<Continuation<Unit>> spareAwaiters;

    public AwaitQueue() {
        this.lock = new Object();
        this.awaiters = new ArrayList();
        this.spareAwaiters = new ArrayList();
        // A new queue starts in the running state with both lists empty.
        this.running = true;
    }
}
