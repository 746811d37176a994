/*
 * Runs one behavior for requests keyed by tag on the main-thread handler. scheduleNext posts
 * pendingRunnable after the smallest request delay. The runnable calls behavior.handle with this
 * scheduler. onExecutionFinished then updates each request's state, drops finished requests, hands
 * those whose next behavior is another class to the dispatcher, and schedules again.
 */
package behavior

import app.invitation.SessionListener
import app.text.BackslashEscaper
import com.dordatix.logger.Logger
import java.util.LinkedList

class BehaviorScheduler(
		val behavior: PullingCallback,
		val handlerHolder: MainThreadHandler,
		val clock: BackslashEscaper,
		val transitionListener: Observer
) : PullingCallback.Listener {

	val pendingRunnable = object : Runnable {
		override fun run() {
			running = true
			Logger.log("Executing behavior ${behavior.javaClass}")
			behavior.handle(this@BehaviorScheduler)
		}
	}
	val states = HashMap<String, PullingRequest>()

	var scheduledAt: Long = 0
	var running: Boolean = false
	var scheduled: Boolean = false

	var isPaused = false

	fun getDelay(requestId: String): Int {
		val request = states[requestId]!!
		val model = request.state
		// Waits the request's delay when this is its first behavior or it has errors; otherwise 0,
		// so a request handed over from another behavior runs at once. Throws if the id is
		// unknown.
		return if (request.behaviourClasses()[0] == behavior.javaClass || model.errorCount != 0) request.delay.getDelay(model) else 0
	}

	fun onExecutionFinished(error: Error?) {
		synchronized(this) {

			Logger.log("Behavior ${behavior.javaClass} execution finished")
			running = false

			scheduled = false

			val now = System.currentTimeMillis()
			val hasError = error != null
			val finished = LinkedList<String>()
			val rescheduled = HashMap<String, Int>()
			for (request in states.values) {
				val tag = request.tag
				val model = request.state
				val behaviours = request.behaviours
				val isActive = request.isActive
				val isLast = behaviours.indexOf(behavior.javaClass) == behaviours.size - 1 && !behaviours.isEmpty()
				val pos = behaviours.indexOf(behavior.javaClass) + 1
				// Wraps past the end: with [A, B, C] and this being C, pos is 3 and the next index
				// is 0.
				val nextBehaviorIndex = if (pos >= behaviours.size) 0 else pos
				if (hasError) {
					model.totalDuration = now - model.startTime
					model.errorCount++
					model.errors.addLast(error)
					model.isFinished = true
				} else if (isLast) {
					model.totalDuration = now - model.startTime
					model.errorCount = 0
					model.isFinished = true
				}

				// A request with an error whose session is not active is neither finished nor
				// rescheduled, so it stays in states under this behavior.
				val shouldFinish = (hasError || isLast) && if (isActive != null) (isActive.a as SessionListener).isActive() else false
				val shouldReschedule = !hasError && !shouldFinish
				if (shouldFinish) {
					finished.add(tag)
				} else if (shouldReschedule) {
					rescheduled[tag] = nextBehaviorIndex
				}
			}

			for (tag in finished) {
				removeBehavior(tag)
			}

			for ((tag, nextBehaviorIndex) in rescheduled) {
				val request = states[tag]!!
				val nextType = request.behaviourClasses()[nextBehaviorIndex]
				// A request whose next behavior is this same class stays here and is picked up by
				// scheduleNext.
				if (nextType !== behavior.javaClass) {
					removeBehavior(tag)
					(transitionListener as BehaviorDispatcher).runBehaviour(request, nextType)
				}
			}

			scheduleNext()
		}
	}

	fun removeBehavior(tag: String) {
		states.remove(tag)
		if (states.isEmpty()) {
			val handler = handlerHolder.handler
			handler.removeCallbacks(pendingRunnable)
		}
	}

	fun scheduleNext() {
		val handler = handlerHolder.handler
		// Cancels any earlier post; with request delays 5000 and 0 the next run is posted in 0 ms.
		handler.removeCallbacks(pendingRunnable)
		if (states.isEmpty() || isPaused) {
			return
		}

		var smallestDelay = Int.MAX_VALUE

		// get smallest delay
		for (requestId in states.keys) {
			val delay = getDelay(requestId)
			if (delay < smallestDelay) smallestDelay = delay
		}

		val delay = smallestDelay.toLong()
		scheduledAt = System.currentTimeMillis() + delay
		scheduled = true
		handler.postDelayed(pendingRunnable, delay)
		Logger.log("Behavior ${this.behavior.javaClass} scheduled in $delay ms")
	}

	interface Observer
}
