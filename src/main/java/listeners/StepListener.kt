package listeners

import device.embeddedreset.EmbeddedResetTask

/**
 * Told when an install step is left (ActivationStep.stepListeners, run by stop()); kind picks how
 * target is cast. Kind 2: the embedded reset step, whose pending progress ticks are dropped and
 * whose Obveza connection is closed (the kit's DeviceEmbeddedReset.prepare disconnects the same way).
 */
class StepListener(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

  override fun run() {
    when (kind) {
      2 -> {
        val task = target as EmbeddedResetTask
        task.clearHandler()
        task.connection?.disconnect()
      }
    }
  }
}
