/*
 * Builds a list of module cells for one home and passes it to the navigation listener. showError
 * stores the home id, which hideLoading later reads. hideLoading then takes that home's data from
 * the notifier, keeps modules that have no source and have the Assignable capability, and turns
 * each into a cell whose action opens a manage intent through the listener. showLoading drops the
 * listener, so any list built afterwards is discarded until setNavigationListener runs again.
 */
package home.modules

import android.content.Context
import app.crypto.suites.ModuleCell
import app.devices.DeviceIconResolver
import app.devices.DeviceNameResolver
import app.events2.CardListBinder
import app.home.model.HomeData
import app.module.intents.ModuleIntentFactory
import app.sync.ModuleCapability
import app.sync.ModuleType
import com.dordatix.dordatix.R
import app.configurators.ConfiguratorSet
import configurators.HomeConfigurator

class HomeModulesPresenter(
    private val context: Context,
    private val homeNotifier: CardListBinder,
    private val kitIntentHelper: ModuleIntentFactory,
    private val homeConfigurators: ConfiguratorSet<HomeConfigurator>,
    private val defaultNameManager: DeviceNameResolver,
) : ModuleListListener {

    /**
     * This is lateinit, so calling hideLoading before showError has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeId: String
    private var view: ModuleNavigationListener? = null

    override fun showLoading() {
        view = null
    }

    override fun hideLoading() {
        // Null home data or a null module list yields an empty list, and onModulesSelected is
        // still called with it.
        val cells: (HomeData?) -> List<ModuleCell> = { homeData ->
            homeData?.modules
                ?.filter { it.source == null }
                ?.filter { ModuleCapability.Assignable in it.priority?.capabilities.orEmpty() }
                ?.map { device ->
                    val id = device.deviceId
                    val type = device.priority ?: ModuleType.Unknown
                    val name = device.summary ?: defaultNameManager.getUniqueName(device)
                    // The configurators run on each kept device every time the list is rebuilt,
                    // before that device's cell is created.
                    homeConfigurators.forEach { it.configureModule(device) }
                    ModuleCell(
                        moduleId = id,
                        moduleType = type,
                        name = name,
                        index = DeviceIconResolver.getDefaultIcon(context, device),
                        cellAction = { view?.let { it.handleIntent(kitIntentHelper.createManageIntent(device)) } },
                    )
                }.orEmpty()
        }
        (homeNotifier.getValue(homeId) as HomeData?)
            .run { cells(this) }
            .let { listOf(it).flatten() }
            .let { modules ->
                view?.onModulesSelected(
                    modules,
                    context.getString(R.string.HMT__UNPLACED_PRODUCTS),
                    emptyList(),
                )
            }

    }
    override fun showError(homeId: String) {
        this.homeId = homeId
    }

    override fun setNavigationListener(view: ModuleNavigationListener) {
        this.view = view
    }
}
