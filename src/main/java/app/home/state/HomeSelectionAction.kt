/*
 * Merges incoming home data into the AccountSource and checks that the home held by the selection
 * store still exists. With a home id in the parameters, only that one incoming home is merged into
 * the current list. Without one, the incoming list replaces the current list, and each entry is
 * merged with its existing counterpart. Both paths take the user from the incoming state and merge
 * the config values. The LoadResult carries a MessageHolder only when the selected home is absent
 * from the merged list.
 */
package app.home.state

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.events2.ConfirmAction
import app.home.action.HomeListParameters
import app.home.model.HomeData
import app.home.model2.AccountSource
import app.home.model2.AppState
import app.module.merge.ModuleMerger
import app.module.merge.ModuleMerger2
import app.rooms.MessageHolder
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import java.util.LinkedList

internal class HomeSelectionAction(private val selectedHomeStore: ConfirmAction) :
    RequestFactory<AccountSource, HomeListParameters> {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>, model: AccountSource,
        parameters: HomeListParameters, action: TrackedValue<*>
    ): LoadResult<AccountSource> {
        var messageHolder: MessageHolder? = null
        val selectedHomeId = parameters.homeId
        val incomingState = parameters.incoming
        // Targeted update: every existing home stays. Incoming homes other than selectedHomeId are
        // ignored.
        val merged = if (selectedHomeId != null) {
            val singleHome = incomingState.homes.find { it.homeId == selectedHomeId }
            // When the incoming state lacks the requested home, the current list is reused
            // unchanged. User and config are still updated below.
            val mergedHomes = if (singleHome == null) {
                model.homes
            } else {
                model.homes.let { existingHomes ->
                    val mergedHomes = LinkedList<HomeData>()
                    var dispatched = false
                    for (existing in existingHomes) {
                        if (existing.homeId == singleHome.homeId) {
                            mergedHomes.add(ModuleMerger.mergeModules(existing, singleHome))
                            dispatched = true
                        } else {
                            mergedHomes.add(existing)
                        }
                    }
                    // A requested home with no existing match is appended, so existing homes keep
                    // their order.
                    if (!dispatched) {
                        mergedHomes.add(singleHome)
                    }
                    ImmutableList.copyOf(mergedHomes)
                }
            }
            model.toBuilder().let { appState ->
                appState.setSources(mergedHomes)
                appState.setUser(incomingState.user)
                appState.config = ModuleMerger.mergeValues(model.config, incomingState.config)
                appState.build()
            }
        } else {
            // Full refresh: the result follows the incoming order and holds only incoming homes.
            // Existing homes missing from the incoming list are dropped.
            val existingHomes = model.homes
            val incomingHomes = incomingState.homes
            val mergedHomes = LinkedList<HomeData>()
            for (enrichedHome in incomingHomes) {
                val enrichedHomeId = enrichedHome.homeId
                val existing = existingHomes.find { it.homeId == enrichedHomeId }
                mergedHomes.add(
                    if (existing != null) {
                        ModuleMerger.mergeModules(existing, enrichedHome)
                    } else {
                        // A new home with modules has them passed through ModuleMerger2. A new
                        // home with null modules is added as it is.
                        enrichedHome.modules?.let { modules ->
                            enrichedHome.toBuilder().let {
                                it.modules = ModuleMerger2.mergeModules(modules)
                                it.build()
                            }
                        } ?: enrichedHome
                    }
                )
            }
            model.toBuilder().let { appState ->
                appState.setSources(ImmutableList.copyOf(mergedHomes))
                appState.setUser(incomingState.user)
                appState.config = ModuleMerger.mergeValues(model.config, incomingState.config)
                appState.build()
            }
        }
        val selectedHome = selectedHomeStore.validText
        if (selectedHome != null) {
            var nextHomeId: String? = null
            var found = false
            // The loop stops at the match, so nextHomeId ends as the first home's id. For homes
            // [A, B] and selection C, it stays A. For an empty list, it stays null, and the holder
            // gets null.
            for (mergedHome in merged.homes) {
                val mergedHomeId = mergedHome.homeId
                if (mergedHomeId == selectedHome) {
                    found = true
                    break
                } else {
                    if (nextHomeId == null) {
                        nextHomeId = mergedHomeId
                    }
                }
            }
            // The selected home is missing: report the first home id instead.
            if (!found) {
                messageHolder = MessageHolder(nextHomeId)
            }
        } else {
            // Without a selection nothing is checked, so no MessageHolder is attached.
            Logger.E("No home currently selected inside the app.")
        }

        // messageHolder is only set when a selection exists and is not found among merged.homes.
        return if(messageHolder !=null){
            LoadResult(merged,messageHolder)
        } else{
            LoadResult(merged)
        }

    }

}
