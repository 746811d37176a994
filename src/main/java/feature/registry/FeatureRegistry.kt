/*
 * A process-wide, lazily created map from ModuleType to the features registered for it.
 */
package feature.registry

import app.sync.ModuleType
import java.util.EnumMap
import kotlin.jvm.JvmName

object FeatureRegistry {
    @JvmField val moduleFeatures: Lazy<EnumMap<ModuleType, List<Any>>> =
        lazy { EnumMap(ModuleType::class.java) }

    @JvmStatic @JvmName("registerFeatures")
    fun register(features: List<Any>, moduleType: ModuleType) {
        val instance = moduleFeatures.value
        val oldFeatures = moduleFeatures.value[moduleType] ?: emptyList()
        // New features are appended, not replaced: registering [a] and then [b] for one type gives
        // [a, b], and duplicates are kept.
        val newFeatures = oldFeatures + features
        instance[moduleType] = newFeatures
    }
}
