/*
 * Used by BelsaBexManager.refreshForHome with removeAll, so a true result drops the entry; entries
 * that have an intent factory are always kept.
 */
package app.draberio

import android.content.Intent
import com.dordatix.logger.Logger

// Matches entries without an intent factory whose action no activity of the app handles.
class IsEntryInstalledPredicate constructor(val manager: BelsaBexManager) : (BelsaBexEntry) -> Boolean {

    override operator fun invoke(entry: BelsaBexEntry): Boolean {
        val isInstalled = if (entry.createIntent == null) {
            val intent = Intent()
            // Setting the package limits resolution to this app's own activities.
            intent.setPackage(manager.applicationContext.packageName)
            // The action is a fixed prefix plus the entry id, so each entry needs a matching
            // intent filter in the manifest to be kept.
            intent.action = "com.dordatix.kit.ACTION_INSTALL_ASSISTANT_ENTRY_" + entry.id
            val resolved = intent.resolveActivity(manager.applicationContext.packageManager) != null
            if (!resolved) {
                Logger.warn("Could not resolve BelsaBexEntry ${entry.id}, you might want to check it's correctly registered in the manifest.")
            }
            resolved
        } else {
            true
        }
        return !isInstalled
    }
}
