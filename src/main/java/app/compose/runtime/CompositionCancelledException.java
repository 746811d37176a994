/*
 * Signals that a coroutine scope left the composition, as a cancellation with a fixed message.
 */
package app.compose.runtime;

import java.util.concurrent.CancellationException;

public final class CompositionCancelledException extends CancellationException {
    public CompositionCancelledException() {
        super("The coroutine scope left the composition");
    }

    /**
     * Sets an empty stack trace and returns without walking the stack, so creating this exception
     * skips trace capture and the trace is always empty.
     */
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
