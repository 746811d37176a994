/*
 * Presenter for a room management screen that builds the room's module cells and menu actions and
 * pushes them to the attached view. setRoomKeys must be called before loadCells, because both ids
 * are lateinit and reading them earlier throws. attachView sets the view that receives
 * renderScreen, finish and launched intents, and clear drops it. loadCells reads the room and home
 * from the two binders, splits the room's assignable modules into controllable and measuring
 * cells, and renders the controllable ones first.
 */
package app.rooms2

import android.content.Context
import android.content.Intent
import app.configurators.ConfiguratorSet
import app.crypto.suites.Cell
import app.crypto.suites.ModuleCell
import app.crypto.suites.SectionCell
import app.devices.DeviceIconResolver
import app.devices.DeviceNameResolver
import app.events2.CardListBinder
import app.events2.ChannelEventBinder
import room.Holder
import app.menu.TitledIntentItem
import app.module.intents.ModuleIntentFactory
import app.sync.ModuleCapability
import app.sync.ModuleType
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomActivity
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

class RoomCellsPresenter(
        private val context: Context,
        private val homeNotifier: CardListBinder,
        private val roomNotifier: ChannelEventBinder,
        private val kitIntentHelper: ModuleIntentFactory,
        private val homeConfigurators: ConfiguratorSet<RoomIntentHelper>,
        private val defaultNameManager: DeviceNameResolver
) : RoomManagementInteractor {

    /**
     * Null before attachView and after clear; every call on it goes through ?., so output produced
     * then is discarded.
     */
    private var listener: RoomManagementContract? = null

    private lateinit var homeId: String
    private lateinit var roomId: String

    override fun clear() {
        this.listener = null
    }

    override fun loadCells() {
        val moduleCells = mutableListOf<ModuleCell>()
        val measuringCells = mutableListOf<ModuleCell>()

        val room = roomNotifier.loadValue(RoomKey(homeId, roomId))
        // A missing room closes the screen instead of rendering an empty list.
        if (room == null) {
            Logger.error("room is not available? let's leave it")
            listener?.finish()
            return
        }

        val home = homeNotifier.getValue(homeId)
        // Only modules whose type has the Assignable capability and whose source contains roomId
        // are listed. A missing home gives no modules.
        for (module in home?.modules
                ?.filter { it.priority != null && ModuleCapability.Assignable in it.priority!!.capabilities }
                ?.filter { it.source?.contains(roomId) ?: false }.orEmpty()) {

            val moduleId = module.id()
            // The filter above guarantees priority is non-null here, so the Unknown fallback is
            // not reached.
            val moduleType = module.priority ?: ModuleType.Unknown
            // A module without a summary gets a generated name from DeviceNameResolver.
            val moduleName = module.summary ?: defaultNameManager.getUniqueName(module)
            // Every configurator configures each listed module before its icon is resolved.
            homeConfigurators.forEach {
                it.configureModule(module)
            }
            val moduleIcon = DeviceIconResolver.getDefaultIcon(context, module)

            // Uncontrollable types go to the measuring list shown under the header. Both kinds
            // open the same manage intent when tapped.
            if (ModuleCapability.Uncontrollable in moduleType.capabilities) {
                // measuring modules
                measuringCells.add(ModuleCell(moduleId, moduleName, moduleType, moduleIcon, {
                    // The listener is read at tap time, not when the cell is built, so a tap after
                    // clear does nothing.
                    listener?.let {
                        val intent = kitIntentHelper.createManageIntent(module)
                        it.launchIntent(intent)
                    }
                }))
            } else {
                moduleCells.add(ModuleCell(moduleId, moduleName, moduleType, moduleIcon, {
                    listener?.let {
                        val intent = kitIntentHelper.createManageIntent(module)
                        it.launchIntent(intent)
                    }
                }))
            }
        }

        // The room is loaded again as a Holder; a null result gives an empty name and no extra
        // menu items.
        val roomHolder = roomNotifier.loadValue(RoomKey(homeId, roomId)) as Holder?
        val roomName = roomHolder?.name ?: ""

        // The header is added only when there are measuring cells, so a room without any shows no
        // empty section.
        val otherDevices =
                if (measuringCells.isEmpty()) {
                    mutableListOf<Cell>()
                } else {
                    mutableListOf<Cell>().apply {
                        add(SectionCell(context.getString(R.string.HMT__OTHER_PRODUCTS)))
                    }
                }

        val additionalIntentItems =
                if (roomHolder != null) {
                    val additionalItems = mutableListOf<TitledIntentItem>()
                    for (helper in homeConfigurators) {
                        additionalItems += helper.provideAdditionalIntentItems(roomHolder)
                    }
                    additionalItems
                } else {
                    listOf()
                }

        // Final order is controllable modules, then the optional header, then measuring modules.
        val cellList = listOf(moduleCells, otherDevices, measuringCells).flatten()
        // Edit and delete always come first, followed by the items each configurator provides for
        // the room.
        val listIntentItems = listOf(
                TitledIntentItem(R.drawable.nui_ic_edit,
                        context.getString(R.string.HMT__EDIT),
                        EditRoomActivity.IntentFactory.createIntent(context, homeId, roomId, null)),
                TitledIntentItem(R.drawable.nui_ic_delete,
                        context.getString(R.string.HMT__DELETE),
                        Intent(context, DeleteRoomActivity::class.java).apply {
                            // The delete screen reads the home and room ids from these two extras.
                            putExtra("keyHomeId", homeId)
                            putExtra("keyRoomId", roomId)
                        })

        ) + additionalIntentItems
        listener?.renderScreen(cellList, roomName, listIntentItems)
    }

    override fun setRoomKeys(homeId: String, roomId: String) {
        this.homeId = homeId
        this.roomId = roomId
    }

    override fun attachView(view: RoomManagementContract) {
        this.listener = view
    }
}
