/*
 * Declares a frame clock that lives in a coroutine context and runs a callback on each frame.
 */
package app.compose.runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface MonotonicFrameClock extends CoroutineContext.Element {
    public static final int PRIORITY = 0;

    public final class FrameClockKey implements CoroutineContext.Key<MonotonicFrameClock> {
        public static final FrameClockKey INSTANCE = new FrameClockKey();
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    default CoroutineContext.Key<?> getKey() {
        return FrameClockKey.INSTANCE;
    }

    <R> Object withFrame(Function1<? super Long, ? extends R> onFrame, Continuation<? super R> continuation);

}
