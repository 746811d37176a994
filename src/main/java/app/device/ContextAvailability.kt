package app.device

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether the context can still show things: the activity it belongs to, if any, is neither finishing nor destroyed. */
fun Context.isAvailable(): Boolean {
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is Activity) {
            return !current.isFinishing && !current.isDestroyed
        }
        current = current.baseContext ?: return true
    }
    return true
}
