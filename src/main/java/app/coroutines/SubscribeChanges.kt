package app.coroutines

import f0.n0_2
import lx.a_2
import geometry.f_2
import y1.k0_2

/**
 * A null callback skips the clear, but onValue is still called.
 */
suspend fun k0_2.SubscribeChanges(callback: ((a_2?) -> Unit)?, onValue: (f_2, Float) -> Unit) {
    n0_2.b(
        this,
        GestureBlock({ offset: f_2, value: Float ->
            // Clears the current selection before passing the gesture on
            callback?.invoke(null)
            // This runs after the clear, so the callback sees null before the new value.
            onValue(offset, value)
        }, null)
    )
}
