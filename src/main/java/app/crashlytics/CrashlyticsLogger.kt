/*
 * Extends CrashlyticsTree so each log call first runs the base handling and then sends info-level
 * and higher messages to Crashlytics as one line prefixed with a priority letter and tag.
 */
package app.crashlytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dordatix.logger.CrashlyticsTree
import com.dordatix.logger.MessageFormatter

class CrashlyticsLogger : CrashlyticsTree() {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {
        super.log(priority, tag, message, t)

        // Only info level and above is forwarded to Crashlytics
        if (priority >= Log.INFO) {
            // For example, WARN with tag Net gives "W/Net: " plus the formatted message, and a
            // null tag prints as null.
            crashlytics.log("${priority.toLetter()}/$tag: ${MessageFormatter.format(message)}")
        }
    }

    private fun Int.toLetter(): String {
        return when (this) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "?"
        }
    }

}
