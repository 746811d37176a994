/*
 * Combines the sync states of modules that are split into, or merged from, several entries.
 * splitModules sorts the input into pass-through states, parents keyed by id, and children grouped
 * under their parent's id. collectMergedModules then emits either each child with the parent's
 * dates folded in or the parent carrying its children, and mergeModules chains the two.
 * mergeChildModules separately reconciles the child lists of an old and a new state through a
 * ChildModuleResolver.
 */
package app.module.merge

import app.sync.ModuleCapability
import app.sync.ModuleType
import app.sync.SyncState
import app.sync.SyncState.SyncStateBuilder
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object ModuleMerger2 {
    @JvmStatic
    fun mergeModules(newModuleList: ImmutableList<SyncState>): ImmutableList<SyncState> {
        val builder = ImmutableList.builder<SyncState>()
        val allParents = HashMap<String, SyncState>()
        val allChildren = HashMap<String, ArrayList<SyncState>>()
        // Both type maps are empty here, so a module's type comes only from its own priority.
        ModuleMerger2.splitModules(builder, allParents, allChildren, HashMap<String, ModuleType>(), newModuleList)
        // Pass-through states come first; the merged ones follow in HashMap order, which is not
        // the input order.
        builder.addAll(ModuleMerger2.collectMergedModules(allParents, allChildren, HashMap<String, ModuleType>()))
        return builder.build()
    }

    @JvmStatic
    fun collectMergedModules(
        allParents: HashMap<String, SyncState>,
        allChildren: HashMap<String, ArrayList<SyncState>>,
        moduleTypeMap: MutableMap<String, ModuleType>,
    ): ArrayList<SyncState> {
        val result = ArrayList<SyncState>()
        for (module in allParents.values) {
            val mergedChildren = allChildren.get(module.id())
            // A parent with no children is returned unchanged.
            if (mergedChildren == null) {
                result.add(module)
            } else if (mergedChildren.isEmpty()) {
                result.add(module)
            } else {
                val moduleType = module.priority ?: moduleTypeMap.get(module.id())
                // For a split type, the parent itself is not emitted, only its children.
                if (moduleType != null && moduleType.capabilities.contains(ModuleCapability.MultiModuleSplit)) {
                    // Each child inherits the parent's values, overridden by its own.
                    for (child in mergedChildren) {
                        val childBuilder = child.progress
                        val endDateBuilder = module.endDate.toBuilder()
                        endDateBuilder.merge(child.endDate)
                        childBuilder.endDate = endDateBuilder.build()
                        val startDateBuilder = module.startDate.toBuilder()
                        startDateBuilder.merge(child.startDate)
                        childBuilder.startDate(startDateBuilder.build())
                        result.add(childBuilder.build())
                    }
                } else {
                    val moduleType2 = module.priority ?: moduleTypeMap.get(module.id())
                    // A parent with children whose type has neither capability is left out of the
                    // result.
                    if (moduleType2 != null && moduleType2.capabilities.contains(ModuleCapability.MultiModuleMerge)) {
                        val parentBuilder = module.progress
                        parentBuilder.children = ImmutableList.copyOf(mergedChildren)
                        result.add(parentBuilder.build())
                    }
                }
            }
            // After this loop, allChildren holds only the groups whose parent never arrived.
            allChildren.remove(module.id())
        }
        // These orphan children are kept only for a split type; merge-type orphans are dropped.
        for (entry in allChildren.entries) {
            val childList = entry.value
            for (module2 in childList) {
                val moduleType3 = module2.priority ?: moduleTypeMap.get(entry.key)
                if (moduleType3 != null && moduleType3.capabilities.contains(ModuleCapability.MultiModuleSplit)) {
                    result.add(module2)
                }
            }
        }
        return result
    }

    @JvmStatic
    fun splitModules(
        builder: ImmutableList.Builder<SyncState>,
        allParents: HashMap<String, SyncState>,
        allChildren: HashMap<String, ArrayList<SyncState>>,
        moduleTypeMap: MutableMap<String, ModuleType>,
        newModuleList: ImmutableList<SyncState>,
    ) {
        for (module in newModuleList) {
            val moduleType = module.priority
                ?: moduleTypeMap.get(module.id().replace(Regex("#\\d*$"), ""))
            // States with no type, or with neither split nor merge capability, pass straight to
            // the builder.
            if (moduleType == null) {
                builder.add(module)
            } else if (!moduleType.capabilities.contains(ModuleCapability.MultiModuleSplit) && !moduleType.capabilities.contains(
                    ModuleCapability.MultiModuleMerge
                )
            ) {
                builder.add(module)
            } else if (SyncState.hashSuffixPattern.matcher(module.id()).matches()) {
                // Ids ending in "#<n>" belong to the module with the id without that suffix.
                val mainModuleId = module.id().replace(Regex("#\\d*$"), "")
                allChildren.getOrPut(mainModuleId) { ArrayList() }.add(module)
            } else {
                // A second parent with the same id replaces the first.
                allParents.put(module.id(), module)
            }
        }
    }

    @JvmStatic
    fun mergeChildModules(
        builder: SyncStateBuilder,
        oldModule: SyncState,
        newModule: SyncState?,
        callback: ChildModuleResolver,
    ): SyncStateBuilder {
        // New children are taken only when both states have children. If the new state is null or
        // has no children, the old children are kept. If the old state has none, the builder is
        // returned as it is.
        if (newModule != null) {
            if (!newModule.children.isNullOrEmpty()) {
                if (!oldModule.children.isNullOrEmpty()) {
                    val newChildren = newModule.children ?: emptyList()
                    val mergedChildren = ArrayList<SyncState>()
                    // Worked case: old [a, b] and new [b, c] give [resolve(old b, new b) or new b,
                    // c]. Child a is dropped and the new order is kept.
                    for (newChild in newChildren) {
                        var mergedChild: SyncState = newChild
                        val oldChildren = oldModule.children
                        if (oldChildren != null) {
                            // A new child whose id has no match among the old children is kept
                            // unchanged, as is one for which the resolver returns null.
                            val oldChild = oldChildren.firstOrNull { it.id() == newChild.id() }
                            mergedChild = oldChild?.let { callback.resolve(it, newChild) } ?: newChild
                        }
                        mergedChildren.add(mergedChild)
                    }
                    return builder.multiModuleChildren(ImmutableList.copyOf(mergedChildren))
                }
            }
        }
        if (!oldModule.children.isNullOrEmpty()) {
            return builder.multiModuleChildren(oldModule.children)
        }
        return builder
    }

    /**
     * Returns the state to keep for a child present in both lists, or null to keep the new child.
     */
    interface ChildModuleResolver {
        fun resolve(oldChild: SyncState, newChild: SyncState): SyncState?
    }
}
