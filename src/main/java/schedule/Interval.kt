package schedule

import behavior.Delay
import behavior.PullingState

/**
 * A fixed delay given in seconds.
 */
class Interval(val seconds: Int) : Delay {
	override fun getDelay(model: PullingState): Int = seconds * 1000
}
