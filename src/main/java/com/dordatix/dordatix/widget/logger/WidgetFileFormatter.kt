/*
 * Turns log calls into comma-separated file lines made of epoch milliseconds, a formatted date, a
 * bracketed level, the tag and the message. When a throwable is given, one more line follows with
 * the trimmed wrapper exception. Below ERROR level, only entries tagged with one of the watched
 * class names produce a line; everything else returns null.
 */
package com.dordatix.dordatix.widget.logger

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.dordatix.logger.LogTree
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class used to format log file lines
 */
class WidgetFileFormatter : LogTree.Formatter {

    val separator = ","

    val newLine: String = System.getProperty("line.separator")

    private fun appendException(builder: StringBuilder, e: Throwable) {
        builder.append(separator).append(e).append(newLine)
    }

    /**
     * Matching is by exact tag string, so a tag that differs in any way from these names is not
     * watched.
     */
    private fun isLogFromWatchedClass(tag: String?) =
        when (tag) {
            "WidgetUpdateService" ->
                true
            "CommonWidgetProvider" ->
                true
            "WidgetInteractorImpl" ->
                true
            else -> false
        }


    override fun formattedLog(priority: Int, tag: String?, message: String?, t: Throwable?): String? {
        if (priority < ERROR && !isLogFromWatchedClass(tag)) {
            // Below error level, only logs from watched classes are kept
            return null
        }
        val builder = StringBuilder()
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // must not be shared.
        val sdf = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss:SS", Locale.getDefault())
        val resultDate = Date()
        resultDate.time = System.currentTimeMillis()
        builder.append(resultDate.time)
        builder.append(separator)
        builder.append(sdf.format(resultDate))
        builder.append(separator)
        val logLevelTitle = when (priority) {
            VERBOSE -> "[VERBOSE]"
            DEBUG -> "[DEBUG]"
            INFO -> "[INFO]"
            WARN -> "[WARN]"
            ERROR -> "[ERROR]"
            ASSERT -> "[ASSERT]"
            else -> "[UNKNOWN]"
        }
        builder.append(logLevelTitle)
        builder.append(separator)
        builder.append(tag)
        builder.append(separator)

        builder.append(message)
        builder.append(newLine)

        // Appends the wrapper exception's toString rather than its stack frames; a null throwable
        // adds nothing.
        t.formatThrowableTrace({
            builder.append(separator).append(it).append(newLine)
        }, { e ->
            appendException(builder, e)
        })

        return builder.toString()
    }
}
