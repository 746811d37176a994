package behavior

/**
 * How long a request waits, in ms, before its behavior runs again.
 */
interface Delay {
	fun getDelay(model: PullingState): Int
}
