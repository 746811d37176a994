/*
 * Runs FlowCollector_ inside a pointer-event scope, passing callback each press position or
 * release null.
 */
package app.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.CollectLocationSuspend(callback: (Offset?) -> Unit) {
    awaitPointerEventScope {
        FlowCollector_(callback)
    }
}
