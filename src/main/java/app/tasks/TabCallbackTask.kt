package app.tasks

import app.provider2.RegistrationState

/**
 * Runs on the registration state's serial queue when one push listener has answered (kind 1): its
 * error, if any, joins the results, and once every listener has answered the state's callback gets
 * the errors (an empty list when all succeeded).
 */
class TabCallbackTask(private val kind: Int, private val target: Any, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val state = target as RegistrationState
                if (argument != null) {
                    @Suppress("UNCHECKED_CAST")
                    (state.results as java.util.LinkedList<Any>).add(argument)
                }
                state.pending--
                if (state.pending == 0) {
                    state.callback.onComplete(state.results)
                }
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
