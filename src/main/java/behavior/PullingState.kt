package behavior

import java.util.LinkedList

/**
 * Progress of one pulling request: when it started, how long it ran, and the errors of its runs.
 */
class PullingState {
	@JvmField var startTime: Long = 0
	@JvmField var totalDuration: Long = 0
	@JvmField var errorCount: Int = 0
	@JvmField val errors: LinkedList<Error?> = LinkedList()
	@JvmField var isFinished: Boolean = false

	override fun toString(): String =
		"PullingState{totalDuration=$totalDuration, errorCount=$errorCount, isFinished=$isFinished}"
}
