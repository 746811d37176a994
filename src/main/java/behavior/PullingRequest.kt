package behavior

import com.google.firebase.remoteconfig.d_2

/**
 * One pulling job, known by its tag: the behaviors it runs through in order, the delay between
 * runs, its progress, and what decides when it stops (isActive, read by BehaviorScheduler).
 */
class PullingRequest(@JvmField val tag: String) {
	@JvmField val behaviours: MutableList<Class<*>> = ArrayList()
	@JvmField var delay: Delay = FixedDelay(0)
	@JvmField var state: PullingState = PullingState()
	@JvmField var isActive: d_2? = null

	/** The stop condition, as the callers that set it name it. */
	var remoteConfig: d_2?
		get() = isActive
		set(value) {
			isActive = value
		}

	fun addBehaviours(vararg behaviourClasses: Class<*>) {
		behaviours.addAll(behaviourClasses)
	}

	fun addActions(vararg behaviourClasses: Class<*>) {
		behaviours.addAll(behaviourClasses)
	}

	fun behaviourClasses(): List<Class<*>> = behaviours
}
