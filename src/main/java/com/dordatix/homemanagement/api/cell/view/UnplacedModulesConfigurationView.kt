package com.dordatix.homemanagement.api.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.crypto.suites.UnplacedModulesCell
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

/**
 * View representing the "non placed smart devices" item.
 */

class UnplacedModulesConfigurationView : SettingsRowView {

    // region Constants

    private companion object {
        // Constant for unset states
        const val UNSET_STATE = 0
    }

    // endregion


    // region Variables

    lateinit var iconView: ImageView
    var listener: OnUnplacedModulesSelectedListener? = null

    var presenter: UnplacedModulesCell? = null
    // endregion

    /**
     * Constructor.
     *
     * @see SettingsRowView.SettingsRowView
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, UNSET_STATE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A click passes the whole moduleIds list, but only while both presenter and listener are
        // set; otherwise it is ignored.
        super.setOnClickListener {
            presenter?.run {
                listener?.onModulesSelected(moduleIds)
            }
        }

        // This uses the same size dimension as the room count icon, so both rows line up.
        val countSize = context.resources.getDimensionPixelSize(R.dimen.hmt_management_module_count_size)
        iconView = ImageView(context).apply {
            // The icon is square, countSize on each side, and centred within its parent.
            layoutParams = FrameLayout.LayoutParams(countSize, countSize).apply {
                gravity = Gravity.CENTER
            }
        }

        // The icon is shown in valueLayout, which comes from SettingsRowView.
        valueLayout.addView(iconView)
    }

    /**
     * This always throws. Callers observe clicks by setting listener instead.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        throw IllegalStateException("Click listener already used for view events. see listener")
    }

    /**
     * Interface definition for a callback to be invoked when unplaced modules are selected.
     */
    interface OnUnplacedModulesSelectedListener {
        /**
         * Handle a click on the button
         * @param moduleIds unplaced module ids
         */
        fun onModulesSelected(moduleIds: List<String>)
    }
}
