/*
 * Merges freshly loaded account data into the existing data while keeping the old structure. Homes
 * and modules come only from the old data. Each old module whose device id matches a module in the
 * same new home gets its endDate merged with the new one's. Homes without modules, homes missing
 * from the new data and unmatched modules pass through unchanged.
 */
package app.home3

import app.home.model2.AccountSource
import com.google.common.collect.ImmutableList

object HomeDataMerger {

    // Keeps the old homes and modules, merging in the configuration of the matching new modules.
    fun mergeHomes(oldData: AccountSource, newData: AccountSource): AccountSource {
        val res = oldData.toBuilder()
        res.setSources(ImmutableList.copyOf(oldData.homes.map { home ->
            home.modules?.let { oldModules ->
                newData.homes.firstOrNull { it.homeId == home.homeId }?.let { homeWithNewModules ->
                    home.toBuilder().also { newHome ->
                        newHome.modules = ImmutableList.copyOf(oldModules.map { alarmModule ->
                            homeWithNewModules.modules?.firstOrNull { it.deviceId() == alarmModule.deviceId() }?.let {
                                // The module is rebuilt from progress() with only endDate
                                // replaced: the new module's endDate is merged into a builder of
                                // the old one.
                                alarmModule.progress().apply {
                                    this.endDate = alarmModule.endDate().toBuilder().apply {
                                        merge(it.endDate())
                                    }.build()
                                }.build()
                            } ?: alarmModule
                        })
                    }.build()
                }
            } ?: home
        }))
        return res.build()
    }
}
