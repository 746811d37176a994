/*
 * Maps a module's type, subtype, appliance type, packaging and variant to a drawable resource ID
 * by name lookup. getDefaultIcon builds the most specific name, then on each miss strips one part
 * and widens the search. removeBeforeVariant keeps the variant suffix at the end while a part is
 * removed. Every name tried is recorded for the error log, and 0 is returned when nothing matched.
 */
package app.devices

import android.content.Context
import androidx.annotation.DrawableRes
import app.sync.ApplianceType
import app.sync.ModuleType
import app.sync.Packaging
import app.sync.SubType
import app.sync.SyncState
import app.sync.Variant
import com.dordatix.logger.Logger

object DeviceIconResolver {

    /**
     * Find the more precise default icon from a module. If the icon doesn't exist, it falls back to
     * the nearest icon (less precise packaging/appliance/subtype/variant)
     */
    @DrawableRes
    fun getDefaultIcon(context: Context, module: SyncState): Int {

        // Resolve types
        val type = module.priority() ?: ModuleType.Unknown
        // The accessors map as follows: mode gives the subtype, origin the appliance type, trigger
        // the packaging and schedule the variant. Any of them may be null, and a null part is
        // skipped just like UNKNOWN.
        val subtype = module.mode()
        val applianceType = module.origin()
        val packaging = module.trigger()
        val variant = module.schedule()

        // Only the type value is lowercased here; the subtype, appliance, packaging and variant
        // keys are appended as they are.
        var groupDrawableRes = "default_icon_${type.value.lowercase()}"

        // Add specifications
        // Build a KEY from the bottom to up: type -> subtype -> appliance -> packaging -> variant
        // Then remove non mandatory elements one by one (packaging, appliance, subtype, variant) to try to find a generic resource

        if (subtype != null && subtype != SubType.UNKNOWN) {
            groupDrawableRes += "_${subtype.key}"
        }
        if (applianceType != null && applianceType != ApplianceType.UNKNOWN) {
            groupDrawableRes += "_${applianceType.key}"
        }
        if (packaging != null && packaging != Packaging.UNKNOWN) {
            groupDrawableRes += "_${packaging.key}"
        }
        if (variant != null && variant != Variant.UNKNOWN) {
            groupDrawableRes += "_${variant.key}"
        }

        var drawableResId = 0
        val searchedDrawables = ArrayList<String>()

        // getIdentifier returns 0 when no drawable of that name exists, and each fallback step
        // below tests for that 0.
        drawableResId = context.resources.getIdentifier(groupDrawableRes, "drawable", context.packageName)
        searchedDrawables.add(groupDrawableRes)

        // 1: Remove packaging
        if (drawableResId == 0 && packaging != Packaging.UNKNOWN && packaging != null) {
            // Example with keys t, s, a, p and v: default_icon_t_s_a_p_v loses its packaging and
            // becomes default_icon_t_s_a_v. Later steps work on this shortened name, so the
            // removals add up.
            groupDrawableRes = removeBeforeVariant(groupDrawableRes, "_${packaging.key}", variant)
            drawableResId = context.resources.getIdentifier(groupDrawableRes, "drawable", context.packageName)
            searchedDrawables.add(groupDrawableRes)
        }

        // 2: Remove appliance type
        if (drawableResId == 0 && applianceType != ApplianceType.UNKNOWN && applianceType != null) {
            groupDrawableRes = removeBeforeVariant(groupDrawableRes, "_${applianceType.key}", variant)
            drawableResId = context.resources.getIdentifier(groupDrawableRes, "drawable", context.packageName)
            searchedDrawables.add(groupDrawableRes)
        }

        // 3: Remove subtype
        if (drawableResId == 0 && subtype != SubType.UNKNOWN && subtype != null) {
            groupDrawableRes = removeBeforeVariant(groupDrawableRes, "_${subtype.key}", variant)
            drawableResId = context.resources.getIdentifier(groupDrawableRes, "drawable", context.packageName)
            searchedDrawables.add(groupDrawableRes)
        }

        // 4: Remove variant
        if (drawableResId == 0 && variant != Variant.UNKNOWN && variant != null) {
            // If this step is reached, every earlier step ran for each part that was set, so only
            // the variant is left to strip. That leaves the bare type name as the last try.
            groupDrawableRes = groupDrawableRes.removeSuffix("_${variant.key}")
            drawableResId = context.resources.getIdentifier(groupDrawableRes, "drawable", context.packageName)
            searchedDrawables.add(groupDrawableRes)
        }

        // This only logs; 0 is still returned, so callers have to treat 0 as meaning no icon.
        if (drawableResId == 0) {
            Logger.error(
                """
                    Could not get the default icon with the following information
                    |type = $type
                    |subType = $subtype
                    |applianceType = $applianceType
                    |packaging = $packaging
                    |Searched for the following resources: $searchedDrawables
                """.trimIndent()
            )
        }

        return drawableResId
    }

    private fun removeBeforeVariant(key: String, part: String, variant: Variant?): String {
        val variantSuffix = if (variant != null && variant != Variant.UNKNOWN) "_${variant.key}" else ""
        // With variant v and part p, base_p_v becomes base_p, then base, then base_v. Without a
        // variant the suffix is empty and only the part is removed.
        return key.removeSuffix(variantSuffix).removeSuffix(part) + variantSuffix
    }
}
