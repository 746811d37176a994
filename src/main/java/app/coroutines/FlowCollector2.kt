package app.coroutines

import lx.a_2
import lx.b_2
import geometry.f_2
import y1.c_2
import y1.p_2
import y1.q_2

// Reports the position of every press and null on every release, forever.
suspend fun c_2.FlowCollector_(callback: (a_2?) -> Unit) {
    while (true) {
        val event = J0(p_2.Main)
        val eventType = event.c

        // Event types other than 1 and 2 are skipped without a callback.
        if (q_2.a(eventType, 1)) {
            // Only the first pointer is reported, and other simultaneous pointers are ignored.
            val location = event.a.first().c
            callback(a_2(b_2.a(f_2.e(location), f_2.f(location))))
        } else if (q_2.a(eventType, 2)) {
            callback(null)
        }
    }
}
