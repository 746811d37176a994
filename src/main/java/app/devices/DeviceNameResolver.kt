package app.devices

import android.content.Context
import app.events2.CardListBinder
import app.sync.ApplianceType
import app.sync.ModuleType
import app.sync.Packaging
import app.sync.SubType
import app.sync.SyncState
import net.sydalor.ResponsePatterns

class DeviceNameResolver(
    private val context: Context,
    homeNotifier: CardListBinder
) {

    /**
     * List of default names already computed. The key is the module id
     */
    private val idToName = HashMap<String, String>()

    /**
     * List of default names already computed. The key is the default name value.
     * The value is the last suffix used for that name.
     */
    private val nameCounts = HashMap<String, Int>()

    /**
     * Find the default name from a module. If the name already exists, it appends a suffix to the name
     */
    fun getUniqueName(module: SyncState): String {

        val moduleId = module.id()

        // Resolve types
        val type = module.priority() ?: ModuleType.Unknown
        val subtype = module.mode()
        val applianceType = module.origin()
        val packaging = module.trigger()

        // Build a KEY from the bottom to up: type -> subtype -> appliance -> packaging
        // If no such resource exists, the type's fallback name is used

        var resourceKey = "default_name_${type.key}"

        if (subtype != null && subtype != SubType.UNKNOWN) {
            resourceKey = "${resourceKey}_${subtype.key}"
        }
        if (applianceType != null && applianceType != ApplianceType.UNKNOWN) {
            resourceKey = "${resourceKey}_${applianceType.key}"
        }
        if (packaging != null && packaging != Packaging.UNKNOWN) {
            resourceKey = "${resourceKey}_${packaging.key}"
        }

        val resId = context.resources
            .getIdentifier(resourceKey, "string", context.packageName)
        // With no string for the full key, the type's fallback name is used directly; no shorter
        // keys are tried.
        var defaultName = context.getString(if (resId != 0) resId else type.fallbackNameRes)

        // A module already named gets its cached name back, even if its types have changed since.
        var uniqueName = idToName[moduleId]

        if (uniqueName == null) {
            // The default name is made of 1 single line, so replace all sequences of whitespace with one single space
            defaultName = ResponsePatterns.whitespacePattern.matcher(defaultName)
                .replaceAll(" ")

            // Start from the last suffix used for this name
            var suffix = if (nameCounts.containsKey(defaultName)) nameCounts[defaultName]!! else 1
            uniqueName = defaultName

            // Append ' 2', ' 3', etc. to the module name
            while (idToName.containsValue(uniqueName)) {

                // Stops before the suffix overflows Int and returns the bare name without caching
                // it.
                if (suffix == Integer.MAX_VALUE)
                    return defaultName

                suffix++
                uniqueName = "$defaultName $suffix"
            }
            nameCounts[defaultName] = suffix
            idToName[moduleId] = uniqueName
        }

        return uniqueName
    }
}
