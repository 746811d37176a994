/*
 * Creates named, non-daemon, normal-priority threads, in the security manager's thread group if
 * there is one and otherwise in the creating thread's group. Names follow "name-P-thread-T": P
 * comes from a counter shared by all factories and T is counted per factory. For example, the
 * first factory named "DispatchQueue" makes "DispatchQueue-1-thread-1".
 */
package com.dordatix.dispatch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DispatchThreadFactory implements ThreadFactory {

    private static AtomicInteger poolNumber = new AtomicInteger(1);
    private ThreadGroup group;
    private AtomicInteger threadNumber = new AtomicInteger(1);
    String namePrefix;

    DispatchThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null)? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = name + "-" + Integer.toString(poolNumber.getAndIncrement()) + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A stack size of 0 leaves the size to the VM.
        Thread t = new Thread(group, runnable, namePrefix + Integer.toString(threadNumber.getAndIncrement()), 0);
        if (t.isDaemon()) t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY);

        return t;
    }
}
