package com.dordatix.homemanagement.api.cell.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import app.crypto.suites.ModuleCell
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

/**
 * View representing a smart device item.
 * With its device status issue if any.
 */

class RoomModuleView : SettingsRowView {

    private companion object {
        // Constant for unset states
        const val UNSET_STATE = 0
    }

    var listener: OnModuleSelectedListener? = null

    internal var cell: ModuleCell? = null

    /**
     * Constructor.
     *
     * @see SettingsRowView.SettingsRowView
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, UNSET_STATE)
    /**
     * A click reaches listener only after bindCell has stored a cell and a listener is set. Unlike
     * the other rows, setOnClickListener is not overridden here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setOnClickListener {
            cell?.run {
                listener?.onModuleSelected(moduleId)
            }
        }
    }

    /**
     * The cell is kept for click routing, then the title and icons are refreshed from it.
     */
    fun bindCell(cell: ModuleCell) {
        this.cell = cell

        setTitle(cell.name)
        setLeadingIcon(
            if (cell.index == UNSET_STATE) {
                null
            } else {
                AppCompatResources.getDrawable(context, cell.index)?.mutate()
            }
        )
        // The alert badge is shown only for highlighted cells.
        if (cell.highlighted) {
            setValueIcon(
                AppCompatResources.getDrawable(context, R.drawable.hmt_ic_alert_badge)?.mutate()
            )
        } else {
            setValueIcon(null)
        }
    }

    /**
     * Interface definition for a callback to be invoked when a module is selected.
     */
    interface OnModuleSelectedListener {
        /**
         * Handle a click on the button
         * @param moduleId module id
         */
        fun onModuleSelected(moduleId: String)
    }
}
