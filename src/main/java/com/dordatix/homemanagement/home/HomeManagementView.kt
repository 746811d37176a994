package com.dordatix.homemanagement.home

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R
import app.home5.HomeConfigurationAdapter

/**
 * View for the whole configuration home page.
 */

class HomeManagementView : LinearLayout {
    // region Variables

    val adapter: HomeConfigurationAdapter
    val headerView: SettingsHeaderView
    /**
     * Reading this before it is assigned throws. The activity sets it right after finding this
     * view.
     */
    lateinit var listener: OnIntentRequestedListener

    // endregion

    /**
     * Constructor.
     *
     * @see LinearLayout.LinearLayout
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById calls below can find them.
        View.inflate(context, R.layout.hmt_home_management_view, this)

        this.orientation = VERTICAL

        headerView = findViewById(R.id.header_view)

        // Recycler
        val homeConfigRecyclerView: RecyclerView = findViewById(R.id.recycler_view)
        adapter = HomeConfigurationAdapter()
        val layoutManager = LinearLayoutManager(context)
        homeConfigRecyclerView.layoutManager = layoutManager
        homeConfigRecyclerView.adapter = adapter
        // The divider follows the layout manager's orientation, which is vertical by default.
        homeConfigRecyclerView.addItemDecoration(DividerItemDecoration(homeConfigRecyclerView.context, layoutManager.orientation))
    }

    /**
     * Interface definition for a callback to be invoked when a linked intent is requested.
     */
    interface OnIntentRequestedListener {
        /**
         * Handle a click on an item
         * @param intent the requested intent with result expectation
         */
        fun onIntentRequested(intent: Intent)
    }
}
