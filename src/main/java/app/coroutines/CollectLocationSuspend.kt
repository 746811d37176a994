package app.coroutines

import lx.a_2
import y1.k0_2

suspend fun app.coroutines.CollectLocationSuspend(callback: (a_2?) -> Unit) {
    L {
        // This loop never returns normally and ends only through cancellation.
        FlowCollector_(callback)
    }
}
