/*
 * Process-wide queue of croutons whose head is the one on screen. Its single dismiss listener
 * removes the finished head and attaches the next waiting crouton. It gives that crouton the same
 * listener, so the chain continues.
 */
package com.dordatix.base.kit.ui.error.crouton;

import java.util.LinkedList;
import java.util.Queue;

final class ErrorCroutonManager {

    private static ErrorCroutonManager instance;
    Queue<ErrorCrouton> queue;
    ErrorCrouton.LifeCycleListener lifeCycleListener;

    private ErrorCroutonManager() {
        this.queue = new LinkedList<>();
        lifeCycleListener = new ErrorCrouton.LifeCycleListener() {
            @Override
            public final void onDismissed() {
                queue.poll();
                if (!queue.isEmpty()) {
                    ErrorCrouton crouton = queue.peek();
                    crouton.lifeCycleListener = lifeCycleListener;
                    crouton.attach();
                }
            }
        };
    }

    public static ErrorCroutonManager getInstance() {
        // Created lazily on the first call and reused after that.
        if (instance == null) {
            instance = new ErrorCroutonManager();
        }
        return instance;
    }
}
