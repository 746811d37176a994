/*
 * Work queue that turns new tasks away once it already holds two, because offer accepts only at
 * size 0 or 1.
 */
package com.dordatix.dispatch;

import java.util.concurrent.LinkedBlockingQueue;

class DispatchBlockingQueue extends LinkedBlockingQueue {

    @Override
    public boolean offer(Object o) {
        Runnable runnable = (Runnable) o;
        return size() <= 1 && super.offer(runnable);
    }
}
