package app.links

import android.content.Intent

/**
 * Starts an intent for the screen that owns the links (an activity or a fragment).
 */
interface IntentLauncher {
    fun launch(intent: Intent)
}
