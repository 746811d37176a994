package behavior

/**
 * The same delay, in ms, before every run.
 */
class FixedDelay(val delay: Int) : Delay {
	override fun getDelay(model: PullingState): Int = delay
}
