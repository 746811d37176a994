/*
 * Runnable that branches on kind: 0 refreshes a DeviceSetupBlock's controller, and any other value
 * sends an EventSource's payload to its listener.
 */
package app.task

import events.EventSource

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as DeviceSetupBlock).run {
                controller.refresh()
            }

            else -> (target as EventSource).run {
                listener?.onEvent(event.payload)
            }
        }
    }
}
