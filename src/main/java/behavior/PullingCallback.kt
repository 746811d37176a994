package behavior

/**
 * A pulling behavior. Its BehaviorScheduler runs handle for every request it holds, and the
 * behavior reports the end of the run back through onExecutionFinished.
 */
interface PullingCallback {

	fun handle(behaviorListener: BehaviorScheduler)

	/**
	 * What a behavior's callbacks hold of the scheduler; they cast it back to BehaviorScheduler.
	 */
	interface Marker2

	/**
	 * The scheduler side of a run: BehaviorScheduler.
	 */
	interface Listener : Marker2, Marker.Marker2
}
