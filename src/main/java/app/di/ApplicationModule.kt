package app.di

import android.app.Application
import dagger.internal.Preconditions
import app.checkout.PriceRounder
import appcontext.ApplicationContextHolder as AppContextHolder
import app.dashboard.KitEntry
import app.dashboard.KitModule
import app.dashboard.RouteHandler
import app.dispatch.ReadingCreator
import app.home.query.HomeQueryModule
import app.inject.BindingFactory
import app.draberio.CombineStatusFunction
import app.draberio.BelsaBexEntry
import app.room.message.RoomDeviceMessage
import room.event.HomeUpdateResult as RoomHomeMessage
import app.room.message.RoomSettingsMessage
import app.room.action.RoomEdit as RoomUpdateMessage
import app.room.update.RoomDeviceMerger
import app.room.update.RoomHomeMerger
import app.room.update.RoomUpdater
import app.util.ApplicationResolver
import com.dordatix.base.homeapi.HomeApi

object ApplicationModule : BindingFactory {

    @JvmStatic
    fun provideApplication(holder: AppContextHolder): Application {
        // The Application is resolved from the holder's context, not passed in directly.
        val application = ApplicationResolver.getApplication(holder.a)
        Preconditions.checkNotNullFromProvides(application)
        return application
    }

    @JvmStatic
    fun buildShortcutSet(
        routeHandler: RouteHandler<*>,
        graphView: GraphView2,
        list: List<KitModule>
    ): Set<BelsaBexEntry> {
        // Nothing is added to entries, so the grouping below yields an empty set. For a non-empty
        // list, each id keeps its first entry's fields and folds each later requireUserAction in
        // list order. For example, three entries with id "a" become one.
        val entries = ArrayList<BelsaBexEntry>()
        // Kit modules contribute no entries here
        for (kitModule in list) {
            for (kitEntry in ArrayList<KitEntry>()) {
            }
        }
        // Entries sharing an id are merged, combining their requireUserAction
        val set = entries
            .groupingBy { it.id }
            .reduce { _, existing, entry ->
                existing.copy(requireUserAction = CombineStatusFunction(existing, entry.requireUserAction))
            }
            .map { it.value }
            .toSet()
        Preconditions.checkNotNullFromProvides(set)
        return set
    }

    @JvmStatic
    fun createApiRegistry(homeQueryModule: HomeQueryModule, api: HomeApi): ReadingCreator =
        ReadingCreator().apply {
            // Each message class maps to one handler. RoomUpdater is the only handler here built
            // with the HomeApi.
            register(RoomUpdateMessage::class.java, RoomUpdater(api))
            register(RoomHomeMessage::class.java, RoomHomeMerger())
            register(RoomSettingsMessage::class.java, PriceRounder())
            register(RoomDeviceMessage::class.java, RoomDeviceMerger())
        }
}
