package behavior

/**
 * Hands a request on to the scheduler of its next behavior.
 */
interface BehaviorDispatcher {
	fun runBehaviour(request: PullingRequest, behaviorClass: Class<*>)
}
