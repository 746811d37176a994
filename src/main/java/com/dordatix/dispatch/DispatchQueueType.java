package com.dordatix.dispatch;

/** Serial queues run one task at a time in order; concurrent queues use several threads. */
public enum DispatchQueueType {
    Serial,
    Concurrent
}
