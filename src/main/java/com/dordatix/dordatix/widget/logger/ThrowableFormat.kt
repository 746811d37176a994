/*
 * Wraps a throwable in a new Exception and trims that wrapper's stack trace to the frames after
 * the first Logger frame. The result goes to tryAction, and any exception thrown while doing this
 * goes to catchAction. A null receiver does nothing.
 */
package com.dordatix.dordatix.widget.logger

import com.dordatix.logger.Logger

/**
 * Logger stack trace is not useful here. We remove useless information here.
 */
fun Throwable?.formatThrowableTrace(tryAction: (e: Exception) -> Unit,
                                    catchAction: (e: Exception) -> Unit) {
    if (this == null) {
        return
    }
    try {
        val exception = Exception(message, this)
        val strackTrace = exception.stackTrace
        val stackOffset = getStackOffset(strackTrace)
        // The full trace is kept when no Logger frame exists or when it is the last frame; for
        // example, Logger at index 4 of 10 frames keeps frames 5 to 9.
        if (stackOffset != -1 && stackOffset + 1 < strackTrace.size) {
            exception.stackTrace = strackTrace.copyOfRange(stackOffset + 1, strackTrace.size)
        }
        tryAction(exception)
    } catch (e: Exception) {
        catchAction(e)
    }
}

/**
 * Returns the index of the first frame whose class is exactly Logger, or -1 if there is none.
 */
private fun getStackOffset(array: Array<StackTraceElement>): Int {
    val name = Logger::class.java.name
    return array.indexOfFirst { name == it.className }
}
