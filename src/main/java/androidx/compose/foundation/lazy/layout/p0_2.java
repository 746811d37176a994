package androidx.compose.foundation.lazy.layout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Declares calls c (a float delta) and b (an index), each taking a Continuation, plus three
 * getters.
 */
public interface p0_2 {
    boolean a();

    Object c(float delta, Continuation<? super Unit> continuation);

    Object b(int index, Continuation<? super Unit> continuation);

    j2.b_2 d();

    float e();
}
