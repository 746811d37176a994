/*
 * Builds the settings menu model for a module role, and each entry's position follows only from
 * the order of addEntry calls, so reordering shifts every later position. Simulation or community
 * mode leaves out entries 1, 3, 4, 5, 13 and 8, and entries 1, 3 and 5 also need ADMIN. Inbox
 * marketing messages follow an EMPTY entry, and a second EMPTY is added only when messages exist.
 */
package home.menu

import android.app.Application
import app.actions.MarketingInbox
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.base.kit.MultiKitApplication
import com.dordatix.dordatix.R

class MenuFactory(private val application: Application, private val marketingMessagingInbox: MarketingInbox) {
    fun buildMenu(role: ModuleRole, isCommunity: Boolean): MenuModel {
        val entries = MenuModel()
        // Simulation counts only when the Application is a MultiKitApplication with simulationMode
        // set.
        val isSimulation = application is MultiKitApplication && application.simulationMode

        entries.mode = MenuModel.MODE_SINGLE_LIST
        if (role == ModuleRole.ADMIN && !isSimulation && !isCommunity) {
            entries.addEntry(MenuEntry(1, R.string.__COM_SETTINGS_MANAGE_MY_HOME, R.drawable.ic_products))
        }
        entries.addEntry(MenuEntry(2, R.string.__COM_SETTINGS_GRAPH, R.drawable.nui_ic_graph))
        if (!isSimulation && !isCommunity) {
            if (role == ModuleRole.ADMIN) {
                entries.addEntry(MenuEntry(3, R.string.__WS_MENU_ALERT_SETTINGS_BUTTON, R.drawable.nui_ic_notifications))
            }
            // GUEST also gets entry 4, while roles other than ADMIN and GUEST get none of entries
            // 3 to 5.
            if (role == ModuleRole.ADMIN || role == ModuleRole.GUEST) {
                entries.addEntry(MenuEntry(4, R.string.__MANAGE_GUEST, R.drawable.nui_ic_users))
            }
            if (role == ModuleRole.ADMIN) {
                entries.addEntry(MenuEntry(5, R.string.__SETTINGS_COMMUNITY, R.drawable.nui_ic_community))
            }
        }
        entries.addEntry(MenuEntry(6, R.string.__WEATHERMAP, R.drawable.nui_ic_weathermap))
        if (!isSimulation && !isCommunity) {
            // Both branches use id 13, and only the string resource differs by role.
            if (role == ModuleRole.ADMIN) {
                entries.addEntry(MenuEntry(13, R.string.__INSTALL_NEW_PRODUCTS, R.drawable.nui_ic_add))
            } else {
                entries.addEntry(MenuEntry(13, R.string.__WS_MENU_ADD_STATION_BUTTON, R.drawable.nui_ic_add))
            }
        }
        entries.addEntry(MenuEntry.EMPTY)
        if (marketingMessagingInbox.hasMessages()) {
            for (m in marketingMessagingInbox.getMessages()) {
                // Count includes marketingMessages.size(), so each put raises the next key by one:
                // for ADMIN outside simulation and community, the entries take positions 1 to 7,
                // the EMPTY takes 8, and two messages take 9 and 10.
                entries.marketingMessages.put(entries.count - entries.offset, m)
            }
            entries.addEntry(MenuEntry.EMPTY)
        }
        if (!isSimulation && !isCommunity) {
            entries.addEntry(MenuEntry(8, R.string.__COM_SETTINGS_MY_ACCOUNT, R.drawable.nui_ic_account))
        }
        entries.addEntry(MenuEntry(14, R.string.__THEME_PICKER_TITLE, R.drawable.nui_ic_theme))
        entries.addEntry(MenuEntry(9, R.string.__COM_SETTINGS_HELP_CENTER, R.drawable.nui_ic_help))
        entries.addEntry(MenuEntry(10, R.string.__COM_SETTINGS_SHOP, R.drawable.nui_ic_shop))
        entries.addEntry(MenuEntry(11, R.string.__COM_SETTINGS_RATE_US, R.drawable.nui_ic_rate))
        entries.addEntry(MenuEntry(12, R.string.__LOGOUT_BTN, R.drawable.nui_ic_log_out))

        return entries
    }
}
