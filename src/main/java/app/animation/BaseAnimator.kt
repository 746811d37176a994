/*
 * Shared running flag for the animators: start interrupts a running animation through forceFinish,
 * and stop notifies the listener.
 */
package app.animation

import com.dordatix.logger.Logger

abstract class BaseAnimator(var listener: AnimationListener) {
    var running: Boolean = false
    fun start() {
        // A new animation finishes the running one first
        if (running) {
            forceFinish()
        }
        running = true
    }

    fun stop() {
        // Only a change from running to stopped calls onAnimationEnd, so a second stop in a row
        // stays silent.
        val wasRunning = running
        running = false
        if (wasRunning) {
            listener.onAnimationEnd()
        }
    }

    open fun forceFinish() {
        Logger.warn("NOT IMPLEMENTED: animation force finish")
    }
}
