/*
 * Builds the unplaced-modules screen body as a vertical LinearLayout. It inflates the room
 * screen's layout into itself and exposes the header, the empty-state view and a
 * ModuleAdapter-backed list, which the activity fills in onModulesSelected.
 */
package com.dordatix.homemanagement.home.unplacedmodules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R
import home.modules.ModuleAdapter

class UnplacedModulesManagementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val headerView: SettingsHeaderView
    val noModulesView: View
    val cellAdapter: ModuleAdapter

    init {
        orientation = VERTICAL
        // This reuses the room screen's layout, so header_view, recycler_view and no_modules_view
        // must exist there for the lookups below.
        View.inflate(context, R.layout.hmt_room_management_view, this)
        headerView = findViewById(R.id.header_view)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        noModulesView = findViewById(R.id.no_modules_view)
        cellAdapter = ModuleAdapter()
        // A vertical LinearLayoutManager with matching dividers gives the same row layout as the
        // room list.
        recyclerView.apply {
            val v = this
            val layoutManager = LinearLayoutManager(v.context)
            v.layoutManager = layoutManager
            v.adapter = cellAdapter
            v.addItemDecoration(
                DividerItemDecoration(
                    v.context,
                    layoutManager.orientation
                )
            )
        }
    }
}
