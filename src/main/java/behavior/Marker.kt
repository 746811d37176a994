package behavior

/**
 * A pulling behavior, as the weather behaviors name it.
 */
interface Marker : PullingCallback {

	/**
	 * What a behavior's callbacks hold of the scheduler; they cast it back to BehaviorScheduler.
	 */
	interface Marker2
}
