/*
 * Log tree that sends only ERROR-level messages to Crashlytics as exceptions. It trims the
 * logger's own frames from the reported stack and wraps the result with a sanitized message.
 */
package com.dordatix.logger

import android.util.Log
import app.crashlytics.CrashlyticsLogger

abstract class CrashlyticsTree : LogTree() {

    override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {
        if (priority == Log.ERROR) {
            val stackException = try {
                val exception = Exception(message, t)
                val stack = exception.stackTrace
                // drop the frames of the logger itself from the reported stack
                for ((index, element) in stack.reversedArray().withIndex()) {
                    if (element.className.matches(loggerClassPattern)) {
                        exception.stackTrace = stack.copyOfRange(stack.size - index, stack.size)
                        break
                    }
                }
                exception
            } catch (ex: Exception) {
                ex
            }

            (this as CrashlyticsLogger).crashlytics.recordException(
                Exception(MessageSanitizer.sanitize(stackException.message), stackException)
            )
        }
    }

    companion object {
        @JvmField
        val loggerClassPattern = "^${Logger::class.java.name}.*".toRegex()
    }
}
