package com.dordatix.graph.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import actionbar.ui.SpinnerCallbacks
import app.graph.input.HomesSpinnerAdapter
import app.graph.input.TypesSpinnerAdapter
import app.graph.model.Measure2
import app.graph3.GraphSelection

/**
 * The graph screen's action bar: a back button, the homes spinner (shown once there is more than one home),
 * the measures spinner (rows of [TypesSpinnerAdapter]) and the row of cursor values. The selection it shows
 * comes from its [ActionBarSelectionSource], which it tells about the user's choices.
 */
class GraphActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @JvmField val contentLayout = LinearLayout(context)
    @JvmField val backButton = ImageButton(context)
    @JvmField val homesSpinner = Spinner(context)
    @JvmField val homesAdapter = HomesSpinnerAdapter()
    @JvmField val spinner = Spinner(context)
    @JvmField val adapter = TypesSpinnerAdapter()
    /** The cursor values, one item view each, with the selected holder's title and the values' unit. */
    @JvmField val cursorContainer = LinearLayout(context)
    @JvmField val titleView = TextView(context)
    @JvmField val unitView = TextView(context)

    @JvmField var selectionSource: ActionBarSelectionSource? = null

    /** Set once the measures spinner is bound and its selection set. */
    @JvmField
    var ready = false

    /** A measure is dispatched only once the measures spinner is ready. */
    val measureSelectionEnabled: Boolean
        get() = ready

    /** Holder (module or room) of the measure row selected in the measures spinner. */
    val selectedMeasureHolderId: String?
        get() = adapter.items?.getOrNull(spinner.selectedItemPosition)?.id

    /** Measure of the selected row; section headers select none. */
    val selectedMeasureType: Measure2?
        get() = adapter.items?.getOrNull(spinner.selectedItemPosition)?.dataType
            ?.takeUnless { it is Measure2.UnknownMeasure }

    init {
        contentLayout.orientation = HORIZONTAL
        contentLayout.gravity = Gravity.CENTER_VERTICAL
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        backButton.setOnClickListener { selectionSource?.onClose() }
        homesSpinner.visibility = View.INVISIBLE
        spinner.visibility = View.INVISIBLE
        homesAdapter.listener = ActionBarOwner(this)
        adapter.listener = SpinnerCallbacks(this)
        cursorContainer.orientation = HORIZONTAL
        contentLayout.addView(backButton)
        contentLayout.addView(homesSpinner)
        contentLayout.addView(spinner)
        contentLayout.addView(titleView)
        contentLayout.addView(cursorContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        contentLayout.addView(unitView)
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(source: ActionBarSelectionSource) {
        selectionSource = source
    }

    /** What the bar shows and where it hands the user's choices. */
    interface ActionBarSelectionSource {
        fun onClose()

        fun getSelection(): GraphSelection?

        fun onHomeIdSelected(homeId: String)

        fun onSelectionChanged()

        fun isContractReady(): Boolean
    }

    companion object {
        /** Home of the source's current selection. */
        @JvmStatic
        fun selectedHomeId(actionBar: GraphActionBarView): String? = actionBar.selectionSource?.getSelection()?.homeId

        /** Measure of the source's current selection. */
        @JvmStatic
        fun selectedType(actionBar: GraphActionBarView): Measure2? =
            actionBar.selectionSource?.getSelection()?.measureHolder?.dataType
    }
}
