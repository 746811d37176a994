/*
 * A room row for the settings list whose constructor builds a centred horizontal strip, alert
 * badge first and then a square count image, and adds it to the inherited valueLayout. Clicks go
 * through one listener set on the superclass. At click time that listener reads presenter and
 * passes its roomId to listener, and does nothing when either of them is null. Outside calls to
 * setOnClickListener throw, so callers set listener and presenter instead.
 */
package com.dordatix.homemanagement.api.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.crypto.suites.RoomCell
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

/**
 * View representing a room item.
 */

class HomeConfigurationRoomView : SettingsRowView {

    // region Constants

    private companion object {
        // Constant for unset states
        const val UNSET_STATE = 0
    }

    // endregion


    // region Variables

    lateinit var countView: ImageView
    lateinit var alertBadgeView: ImageView

    var listener: OnRoomSelectedListener? = null

    /**
     * Read at each click rather than captured, so swapping it changes which roomId is reported.
     */
    var presenter: RoomCell? = null
    // endregion

    /**
     * Constructor.
     *
     * @see SettingsRowView.SettingsRowView
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, UNSET_STATE)

    /**
     * The two-argument constructor delegates here with defStyleAttr 0; there is no context-only
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Calls the superclass directly because this class's override throws, which would abort
        // construction.
        super.setOnClickListener {
            presenter?.run {
                listener?.onRoomSelected(roomId)
            }
        }

        val layout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            // Added before countView, so in the horizontal strip the badge sits at the start, with
            // a default_margin gap before the count.
            alertBadgeView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = context.resources.getDimensionPixelSize(R.dimen.default_margin) }
                // mutate keeps later changes to this drawable from reaching other users of the
                // same resource.
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.hmt_ic_alert_badge
                    )?.mutate()
                )
            }
            addView(alertBadgeView)

            val countSize = context.resources.getDimensionPixelSize(R.dimen.hmt_management_module_count_size)
            countView = ImageView(context).apply {
                layoutParams =LinearLayout.LayoutParams(countSize, countSize)
            }

            addView(countView)
        }
        valueLayout.addView(layout)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        throw IllegalStateException("Click listener already used for view events. see listener")
    }

    /**
     * Interface definition for a callback to be invoked when a rom is selected.
     */
    interface OnRoomSelectedListener {
        /**
         * Handle a click on the button
         * @param roomId room id
         */
        fun onRoomSelected(roomId: String)
    }
}
