package com.dordatix.dispatch;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The push dispatch waits on runSync; a task that throws must not leave the caller waiting for ever. */
public class DispatchQueueTest {

    @Test
    public void runSyncReturnsWhenTheTaskThrows() throws Exception {
        DispatchQueue queue = new DispatchQueue("push", DispatchQueueType.Serial);
        ExecutorService caller = Executors.newSingleThreadExecutor();
        Future<?> call = caller.submit(() -> queue.runSync(() -> {
            throw new IllegalStateException("no timestamp");
        }));
        call.get(5, TimeUnit.SECONDS);
        caller.shutdown();
        assertTrue(call.isDone());
    }
}
