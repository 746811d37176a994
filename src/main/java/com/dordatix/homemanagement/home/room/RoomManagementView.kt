/*
 * Builds the room screen's body as a vertical LinearLayout. It inflates its layout into itself and
 * exposes the header, the empty-state view and a CellAdapter-backed list, which the activity fills
 * in renderScreen.
 */
package com.dordatix.homemanagement.home.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R
import app.rooms2.CellAdapter

class RoomManagementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val headerView: SettingsHeaderView
    val noModulesView: View
    val cellAdapter: CellAdapter

    init {
        orientation = VERTICAL

        // With this as the root, the layout's children are added to this view. That must happen
        // before the findViewById calls below.
        View.inflate(context, R.layout.hmt_room_management_view, this)

        headerView = findViewById(R.id.header_view)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        noModulesView = findViewById(R.id.no_modules_view)

        cellAdapter = CellAdapter()

        recyclerView.apply {
            val v = this
            val layoutManager = LinearLayoutManager(v.context)
            v.layoutManager = layoutManager
            adapter = cellAdapter
            // The divider takes the layout manager's orientation, which is vertical by default, so
            // lines fall between rows.
            addItemDecoration(DividerItemDecoration(v.context, layoutManager.orientation))
        }
    }
}
