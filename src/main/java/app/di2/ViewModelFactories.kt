/*
 * Supplies this scope's view models as a map keyed by fully qualified class name, where each value
 * is a Provider. Every provider is a ViewModelSupplier carrying a numeric id, and its get()
 * switches on that id to build a new view model on each call, resolving dependencies from the app
 * component at that moment. The id stored in a field, the branch in get() and the map key that
 * field goes under must stay in step.
 */
package app.di2

import dagger.internal.Preconditions
import app.events2.ConfirmAction
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import com.dordatix.android.feedbackcenter.ContextHolder
import com.dordatix.android.feedbackcenter.RatingManager
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.dordatix.android.newui.viewmodel.RatingViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.BatteryLevelViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.FirmwareVersionScreenViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.GatewaySettingsViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.NetworkLevelViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.SignalLevelViewModel

class ViewModelFactories(appComponent: AppComponent, retainedInjector: ActivityRetainedComponentImpl) : ViewModelComponentBase() {
    /**
     * Only ids 0 to 6 are handled. ViewModelSupplier(appComponent, 7) constructs without error but
     * throws AssertionError on its first get().
     */
    class ViewModelSupplier<T>(appComponent: AppComponent, id: Int) : Provider<T> {
        private val appComponent: AppComponent
        private val id: Int
        override fun get(): T {
            // The casts to T are unchecked, so a field that declares one view model type but
            // carries another class's id fails only where its result is used.
            return when (id) {
                0 -> BatteryLevelViewModel() as T
                1 -> {
                    // The context is resolved and checked although the view model takes no arguments.
                    val applicationContext = appComponent.applicationContextModule.a
                    Preconditions.checkNotNull(applicationContext)
                    FirmwareVersionScreenViewModel() as T
                }
                // Each call reads the four providers anew. The homes notifier is cast to
                // ConfirmAction and throws if it is not one.
                2 -> ForecastViewModel(
                    appComponent.forecastsNotifierProvider.get(),
                    appComponent.userNotifierProvider.get(),
                    appComponent.globalDispatcherProvider.get(),
                    appComponent.homesNotifierProvider.get() as ConfirmAction
                ) as T
                3 -> {
                    // Dependencies are resolved although the view model takes no arguments.
                    val applicationContext = appComponent.applicationContextModule.a
                    Preconditions.checkNotNull(applicationContext)
                    appComponent.kitIntentHelperProvider.get()
                    GatewaySettingsViewModel() as T
                }
                4 -> NetworkLevelViewModel() as T
                5 -> {
                    // The context is read and passed to Preconditions.checkNotNull twice, once for RatingStorage and
                    // once for FeedbackRepository.
                    val context = appComponent.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    // RatingManager is built from the first read of the context and becomes the
                    // rating storage; the ContextHolder is built from the second read.
                    val ratingStorage = RatingManager(context)
                    val feedbackContext = appComponent.applicationContextModule.a
                    Preconditions.checkNotNull(feedbackContext)
                    RatingViewModel(ratingStorage, ContextHolder(feedbackContext)) as T
                }
                6 -> SignalLevelViewModel() as T
                else -> throw AssertionError(id)
            }
        }

        init {
            this.appComponent = appComponent
            this.id = id
        }
    }

    /**
     * Id 0 here must match the BatteryLevelViewModel branch in get(), and likewise ids 1 to 6 for
     * the fields below.
     */
    private val batteryLevelSupplier: Provider<BatteryLevelViewModel> = ViewModelSupplier(appComponent, 0)
    private val firmwareVersionSupplier: Provider<FirmwareVersionScreenViewModel> = ViewModelSupplier(appComponent, 1)
    private val forecastSupplier: Provider<ForecastViewModel> = ViewModelSupplier(appComponent, 2)
    private val gatewaySettingsSupplier: Provider<GatewaySettingsViewModel> = ViewModelSupplier(appComponent, 3)
    private val networkLevelSupplier: Provider<NetworkLevelViewModel> = ViewModelSupplier(appComponent, 4)
    private val ratingSupplier: Provider<RatingViewModel> = ViewModelSupplier(appComponent, 5)
    private val signalLevelSupplier: Provider<SignalLevelViewModel> = ViewModelSupplier(appComponent, 6)
    /**
     * Builds a new map on every call, but the values are the same supplier fields each time.
     * Callers therefore share providers across calls, while each get() still yields a new view
     * model.
     */
    override fun createViewModelMap(): ImmutableMap<String, Any> {
        require(7 >= 0) { "expectedSize" }
        // The expected size matches the seven puts below.
        val builder = ImmutableMap.builderWithExpectedSize<String, Any>(7)
        // Keys are literal strings, so they do not follow a rename or move of the view model
        // class.
        builder.put(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.BatteryLevelViewModel",
            batteryLevelSupplier
        )
        builder.put(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.FirmwareVersionScreenViewModel",
            firmwareVersionSupplier
        )
        builder.put(
            "com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel",
            forecastSupplier
        )
        builder.put(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.GatewaySettingsViewModel",
            gatewaySettingsSupplier
        )
        builder.put(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.NetworkLevelViewModel",
            networkLevelSupplier
        )
        builder.put(
            "com.dordatix.android.newui.viewmodel.RatingViewModel",
            ratingSupplier
        )
        builder.put(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.SignalLevelViewModel",
            signalLevelSupplier
        )
        // A duplicate key fails the build when the map is created.
        val viewModelMap = builder.buildOrThrow()
        return viewModelMap
    }
}
