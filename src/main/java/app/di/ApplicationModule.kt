/*
 * Supplies app-wide objects to the dependency graph through static factory methods: the
 * Application resolved from a context holder, a set of entries merged by id, and a ReadingCreator
 * that routes four room message classes to their handlers. The methods share no state, and each
 * call builds a fresh result. Two of them pass their result through Dagger's
 * checkNotNullFromProvides, so a null fails at injection time rather than later.
 */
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
import room.event.RoomConfigReset as RoomDeviceMessage
import room.event.HomeUpdateResult as RoomHomeMessage
import models.CheckoutModel as RoomSettingsMessage
import app.room.action.RoomEdit as RoomUpdateMessage
import app.room.update.RoomDeviceMerger
import app.room.update.RoomHomeMerger
import app.room.update.RoomUpdater
import dagger.hilt.android.internal.Contexts as ApplicationResolver
import com.dordatix.base.homeapi.HomeApi
import app.action.RequestFactory

object ApplicationModule : BindingFactory {

    @JvmStatic
    fun provideApplication(holder: AppContextHolder): Application {
        val application = ApplicationResolver.getApplication(holder.a)
        // checkNotNullFromProvides throws NullPointerException if resolution produced null, so
        // callers never receive a null Application.
        Preconditions.checkNotNullFromProvides(application)
        return application
    }

    @JvmStatic
    fun buildShortcutSet(
        routeHandler: RouteHandler<*>,
        graphView: GraphView2,
        list: List<KitModule<*>>
    ): Set<BelsaBexEntry> {
        // The grouping below keeps first-seen id order. Entries with ids x, y, x yield x then y,
        // and x becomes a copy of the first x whose requireUserAction is CombineStatusFunction
        // applied to that entry and the second x's value.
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
            // Each message class gets one handler. RoomUpdater is the only one built with the
            // HomeApi; the other three handlers are built with no arguments.
            register(RoomUpdateMessage::class.java, roomHandler(RoomUpdater(api)))
            register(RoomHomeMessage::class.java, roomHandler(RoomHomeMerger()))
            register(RoomSettingsMessage::class.java, roomHandler(PriceRounder()))
            register(RoomDeviceMessage::class.java, roomHandler(RoomDeviceMerger()))
        }

    /** The room handlers are raw Java RequestFactory classes; the room router takes them typed. */
    @Suppress("UNCHECKED_CAST")
    private fun <E : Any> roomHandler(handler: RequestFactory<*, *>) = handler as RequestFactory<room.Holder, E>
}
