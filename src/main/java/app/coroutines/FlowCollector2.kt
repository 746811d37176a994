/*
 * Loops over pointer events in the Main pass, calling callback with the first change's position on
 * a press and null on a release, and ignores other event types.
 */
package app.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Reports the position of every press and null on every release, forever.
suspend fun AwaitPointerEventScope.FlowCollector_(callback: (Offset?) -> Unit) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val eventType = event.type

        if (eventType == PointerEventType.Press) {
            // Only the first pointer change is read, so a multi-touch press reports one position.
            val location = event.changes.first().position
            callback(Offset(location.x, location.y))
        } else if (eventType == PointerEventType.Release) {
            callback(null)
        }
    }
}
