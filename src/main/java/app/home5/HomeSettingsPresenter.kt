/*
 * Builds the home-settings dialog for one home. It looks up the home through the card list binder,
 * lists unplaced assignable modules first, then one cell per sorted room, and gathers menu items
 * (rename, optional room reorder, configurator items) for the navigator. showError must store
 * homeId before showItems or hideLoading run. setNavigator attaches the navigator and showLoading
 * detaches it. showItems sends a reordered room list through the dispatcher as a RoomsRequest and
 * gives a RefreshCallback to the completion tracker.
 */
package app.home5

import android.content.Context
import android.content.Intent
import app.action.CallbackTracker
import app.compose.ReorderableItemData
import app.crypto.suites.Cell
import app.crypto.suites.RoomCell
import app.crypto.suites.SpacerSuite
import app.crypto.suites.UnplacedModulesCell
import app.dispatch.CreatorDispatcher
import app.events2.CardListBinder
import app.menu.TitledIntentItem
import app.rooms.RoomsRequest
import app.sync.ModuleCapability
import com.dordatix.android.compose.reorder.ReorderActivity
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import configurators.AppManagementKitConfigurator
import configurators.HomeConfigurator
import app.room.RoomType
import app.configurators.ConfiguratorSet

class HomeSettingsPresenter(
    val context: Context,
    private val homeNotifier: CardListBinder,
    homeConfigurators: ConfiguratorSet<HomeConfigurator>,
    appManagementKitConfigurator: ConfiguratorSet<AppManagementKitConfigurator>,
    private val globalDispatcher: CreatorDispatcher
) : HomeViewCallbacks {

    /**
     * Held as plain sets; only iteration, emptiness checks and the first element are used.
     */
    private val homeConfigurators: Set<HomeConfigurator> = homeConfigurators
    private val appManagementKitConfigurator: Set<AppManagementKitConfigurator> = appManagementKitConfigurator

    var view: HomeNavigator? = null
    /**
     * lateinit, so reading it in showItems or hideLoading before showError assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeId: String

    /**
     * Only records the home id that later calls read; nothing is shown here.
     */
    override fun showError(homeId: String) {
        this.homeId = homeId
    }

    /**
     * Room ids keep the order of the given list; e.g. items [r2, r1] become RoomsRequest(homeId,
     * [r2, r1]).
     */
    override fun showItems(sortedOrders: java.util.ArrayList<ReorderableItemData>) {
        val callbackTracker = CallbackTracker()
        callbackTracker.setCompletionListener(RefreshCallback(this))
        globalDispatcher.dispatchAll(
            setOf(RoomsRequest(homeId, sortedOrders.map { it.itemId } as java.util.ArrayList<String>)), callbackTracker
        )
    }

    override fun hideLoading() {
        // A null result still yields a fallback title, but then no dialog is shown.
        val home = homeNotifier.getValue(homeId)

        val nonRenameIntentItems: List<TitledIntentItem> = if (home != null) {
            // Each home configurator adds its own items; duplicates across configurators are
            // dropped when the dialog list is assembled.
            ArrayList<TitledIntentItem>().apply { homeConfigurators.forEach { this.addAll(it.createItemsForDialog(home)) } }
        } else {
            emptyList()
        }

        val title = home?.title ?: context.getString(R.string.HMT__MY_HOME)

        val navigator = view
        // Needs both a home and an attached navigator; otherwise the method ends without effect.
        if (home != null && navigator != null) {

            val viewModels = mutableListOf<Cell>()

            val detailedRooms = home.getSortedRooms() ?: emptyList()
            val allDevices = home.modules ?: emptyList()
            // A module is unplaced when its source is null and its priority's capabilities contain
            // Assignable; a null priority or null capabilities excludes it.
            val unplaced =
                allDevices.filter { it.source == null && it.priority?.capabilities?.contains(ModuleCapability.Assignable) == true }
            Logger.info("Unplaced modules: ${unplaced.map { it.priority to it.deviceId() }}")
            if (unplaced.isNotEmpty()) {
                // Only the first app-management configurator is configured, and only when unplaced
                // modules exist.
                appManagementKitConfigurator.firstOrNull()?.configure()
                val deviceIds: List<String> = unplaced.map { it.deviceId() }
                val cell = UnplacedModulesCell(
                    moduleIds = deviceIds,
                    title = context.getString(R.string.HMT__UNPLACED_PRODUCTS),
                    description = context.getString(R.string.HMT__UNPLACED_PRODUCTS_EXPLANATION),
                    cellAction = UnplacedModulesLauncher(this)
                )
                viewModels.add(cell)
                viewModels.add(SpacerSuite())
            }

            detailedRooms.forEach { room ->
                val iconType = room.type ?: RoomType.Unknown
                val roomId: String = room.id
                // The count comes from room.deviceIds, not from the modules matched below; a null
                // list counts as 0.
                val numDevices = room.deviceIds?.size ?: 0
                val title = room.name.orEmpty()
                // Modules whose source equals this room id are passed to each home configurator's
                // configureModule.
                val devices = allDevices.filter { roomId == it.source }

                if (devices.isNotEmpty()) {
                    devices.forEach { module ->
                        homeConfigurators.forEach { it.configureModule(module) }
                    }
                }

                viewModels.add(RoomCell(roomId, title, iconType, numDevices, RoomManagementLauncher(this, roomId)))

            }

            // Throws if the home has no id; the rename intent carries this id, while showDialog
            // receives the stored homeId.
            val homeId: String = home.id!!
            val renameIntent = Intent(context, RenameHomeActivity::class.java).putExtra("arg_home_id", homeId)
            val renameList = listOf(TitledIntentItem(R.drawable.nui_ic_edit, context.getString(R.string.HMT__RENAME), renameIntent))
            val reorderList =
                if (appManagementKitConfigurator.isNotEmpty() && appManagementKitConfigurator.first().isEnabled()) {
                    val reorderString = context.getString(R.string.HMT__ROOM_ORDER)
                    // Items follow the same sorted room order as the room cells.
                    val reorderData = (home.getSortedRooms() ?: emptyList()).map { room ->
                        val roomType = room.type ?: RoomType.Unknown
                        ReorderableItemData(
                            room.id,
                            room.name.orEmpty(),
                            roomType.getIconResId(context)
                        )
                    }
                    val reorderIntent = Intent(context, ReorderActivity::class.java)
                    reorderIntent.putExtra("PARAM_ITEMS", ArrayList(reorderData))
                    reorderIntent.putExtra(
                        "PARAM_TOOLBAR_TITLE",
                        context.getString(R.string.HMT__COM_SETTINGS_MANAGE_MY_HOME)
                    )
                    reorderIntent.putExtra("PARAM_RESULT_CODE", 99)
                    listOf(
                        TitledIntentItem(
                            R.drawable.nui_ic_order_of_items,
                            reorderString,
                            reorderIntent
                        )
                    )
                } else emptyList()
            // Order is rename, then reorder, then configurator items; toSet keeps first
            // occurrences in their original order.
            val dialogItems = renameList + reorderList + nonRenameIntentItems.toSet().toList()

            navigator.showDialog(this.homeId, title, viewModels as List<Cell>, dialogItems)
        }
    }

    override fun showLoading() {
        // Detaches the navigator, so hideLoading shows nothing until setNavigator runs again.
        view = null
    }

    override fun setNavigator(view: HomeNavigator) {
        this.view = view
    }
}
