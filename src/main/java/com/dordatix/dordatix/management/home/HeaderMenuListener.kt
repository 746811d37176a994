/*
 * Routes the home name header's menu selections to the view's listener, passing the id of the home
 * the view currently shows.
 */
package com.dordatix.dordatix.management.home

import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R

internal class HeaderMenuListener(private val view: HomeManagementView) :
    SettingsHeaderView.OnMenuItemSelectedListener {

    override fun onMenuItemSelected(id: Int) {
        // With no home set, the selection is dropped silently; any id outside the three menu items
        // throws IllegalStateException.
        view.home?.let { home ->
            when (id) {
                R.id.home_management_rename -> {
                    view.listener?.onRenameHome(home.id())
                }
                R.id.home_management_home_location -> {
                    view.listener?.onHomeLocationSelected(home.id())
                }
                R.id.home_management_home_timezone -> {
                    view.listener?.onHomeTimezoneSelected(home.id())
                }
                else -> throw IllegalStateException("Unrecognized item id: $id")
            }
        }
    }
}
