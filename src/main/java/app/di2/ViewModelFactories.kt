package app.di2

import androidx.fragment.app.e1_2
import com.dordatix.android.feedbackcenter.FeedbackRepository
import com.dordatix.android.feedbackcenter.RatingStorage
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.dordatix.android.newui.viewmodel.RatingViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.BatteryLevelViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.FirmwareVersionScreenViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.GatewaySettingsViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.NetworkLevelViewModel
import com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.SignalLevelViewModel

/**
 * Builds the map from view model class names to suppliers. retainedInjector is never stored.
 */
class ViewModelFactories(appComponent: AppComponent, retainedInjector: ActivityRetainedComponentImpl) : ViewModelComponentBase() {
    /**
     * A single supplier class serves all seven view models, and id selects what get() builds. The
     * unchecked cast to T holds only if each id is paired with its matching type in the fields
     * below.
     */
    class ViewModelSupplier<T>(appComponent: AppComponent, id: Int) : ly.a_2<T> {
        private val appComponent: AppComponent
        private val id: Int
        override fun get(): T {
            // Each call returns a new instance. Any id outside 0..6 throws an AssertionError
            // carrying that id.
            return when (id) {
                0 -> BatteryLevelViewModel() as T
                1 -> {
                    // The context is resolved and checked although the view model takes no arguments.
                    val applicationContext = appComponent.applicationContextModule.a
                    e1_2.c(applicationContext)
                    FirmwareVersionScreenViewModel() as T
                }
                2 -> ForecastViewModel(
                    appComponent.forecastsNotifierProvider.get(),
                    appComponent.userNotifierProvider.get(),
                    appComponent.globalDispatcherProvider.get(),
                    appComponent.homesNotifierProvider.get()
                ) as T
                3 -> {
                    // Dependencies are resolved although the view model takes no arguments.
                    val applicationContext = appComponent.applicationContextModule.a
                    e1_2.c(applicationContext)
                    appComponent.kitIntentHelperProvider.get()
                    GatewaySettingsViewModel() as T
                }
                4 -> NetworkLevelViewModel() as T
                5 -> {
                    // The context is read and passed to e1_2.c twice, once for RatingStorage and
                    // once for FeedbackRepository.
                    val context = appComponent.applicationContextModule.a
                    e1_2.c(context)
                    val ratingStorage = RatingStorage(context)
                    val feedbackContext = appComponent.applicationContextModule.a
                    e1_2.c(feedbackContext)
                    RatingViewModel(ratingStorage, FeedbackRepository(feedbackContext)) as T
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
     * These ids must match the branches in get(). For example, id 2 builds ForecastViewModel, so
     * giving forecastSupplier any other id would hand out the wrong type at run time.
     */
    private val batteryLevelSupplier: ly.a_2<BatteryLevelViewModel> = ViewModelSupplier(appComponent, 0)
    private val firmwareVersionSupplier: ly.a_2<FirmwareVersionScreenViewModel> = ViewModelSupplier(appComponent, 1)
    private val forecastSupplier: ly.a_2<ForecastViewModel> = ViewModelSupplier(appComponent, 2)
    private val gatewaySettingsSupplier: ly.a_2<GatewaySettingsViewModel> = ViewModelSupplier(appComponent, 3)
    private val networkLevelSupplier: ly.a_2<NetworkLevelViewModel> = ViewModelSupplier(appComponent, 4)
    private val ratingSupplier: ly.a_2<RatingViewModel> = ViewModelSupplier(appComponent, 5)
    private val signalLevelSupplier: ly.a_2<SignalLevelViewModel> = ViewModelSupplier(appComponent, 6)
    override fun createViewModelMap(): ma.s_2<String, Any> {
        // 7 is the number of entries added below. Keep it in step when adding or removing a view
        // model.
        cz.m_2.d(7, "expectedSize")
        // Each key is the fully qualified name of the view model class its supplier returns.
        val builder = ma.l_2.a_2<String, Any>(7)
        builder.a(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.BatteryLevelViewModel",
            batteryLevelSupplier
        )
        builder.a(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.FirmwareVersionScreenViewModel",
            firmwareVersionSupplier
        )
        builder.a(
            "com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel",
            forecastSupplier
        )
        builder.a(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.GatewaySettingsViewModel",
            gatewaySettingsSupplier
        )
        builder.a(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.NetworkLevelViewModel",
            networkLevelSupplier
        )
        builder.a(
            "com.dordatix.android.newui.viewmodel.RatingViewModel",
            ratingSupplier
        )
        builder.a(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.SignalLevelViewModel",
            signalLevelSupplier
        )
        // A recorded duplicate key fails the build before and after the map is created.
        val duplicateKey = builder.c
        if (duplicateKey != null) {
            throw duplicateKey.a()
        }
        val viewModelMap = ma.s_2.a(builder.b, builder.a, builder)
        val duplicateKeyAfterBuild = builder.c
        if (duplicateKeyAfterBuild != null) {
            throw duplicateKeyAfterBuild.a()
        }
        return viewModelMap
    }
}
