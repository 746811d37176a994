package behavior

import app.text.BackslashEscaper
import com.dordatix.logger.Logger

/**
 * Runs pulling requests: each behavior class has one BehaviorScheduler, and a request moves from
 * the scheduler of one behavior to the next. Runs pause while the app is in the background.
 */
class PullingScheduler(
	val dispatcher: MainThreadHandler,
	val provider: BackslashEscaper,
	foregroundTracker: ForegroundTracker,
	handlers: List<PullingCallback>
) : BehaviorScheduler.Observer, BehaviorDispatcher, ForegroundTracker.Listener {

	val behaviors: MutableMap<Class<*>, BehaviorScheduler> = HashMap()

	init {
		foregroundTracker.listener = this
		for (handler in handlers) {
			if (!behaviors.containsKey(handler.javaClass)) {
				behaviors[handler.javaClass] = BehaviorScheduler(handler, dispatcher, provider, this)
			}
		}
	}

	/**
	 * Starts the request from its first behavior with a fresh state. A request whose tag is
	 * already running is left as it is.
	 */
	fun start(request: PullingRequest) {
		if (behaviors.values.any { it.states.containsKey(request.tag) }) {
			Logger.warn("request with tag : " + request.tag + " already running")
			return
		}
		request.state = PullingState().apply { startTime = System.currentTimeMillis() }
		runBehaviour(request, request.behaviourClasses()[0])
	}

	/**
	 * Drops the request, by tag, from whichever behavior holds it.
	 */
	fun stop(request: PullingRequest) {
		for (scheduler in behaviors.values) {
			synchronized(scheduler) {
				if (scheduler.states.containsKey(request.tag)) {
					scheduler.removeBehavior(request.tag)
				}
			}
		}
	}

	override fun runBehaviour(request: PullingRequest, behaviorClass: Class<*>) {
		val scheduler = behaviors[behaviorClass]
			?: throw IllegalStateException("Unknown behaviour " + behaviorClass.name)
		synchronized(scheduler) {
			if (scheduler.states.containsKey(request.tag)) {
				return
			}
			scheduler.states[request.tag] = request
			// A running behavior schedules its next run itself when it finishes.
			if (!scheduler.running) {
				scheduler.scheduleNext()
			}
		}
	}

	override fun onForeground() {
		for (scheduler in behaviors.values) {
			scheduler.isPaused = false
			if (!scheduler.scheduled) {
				scheduler.scheduleNext()
			}
		}
	}

	override fun onBackground() {
		for (scheduler in behaviors.values) {
			scheduler.isPaused = true
		}
	}
}
