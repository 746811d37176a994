/*
 * Feeds a RecyclerView from a list of Cell items and picks one of three view holders for each cell
 * by the ordinal of its CellType. getItemViewType hands that ordinal to RecyclerView, which passes
 * it back to onCreateViewHolder to build a room view, an unplaced-modules view or a spacer.
 * onBindViewHolder then routes the cell at the same position to that holder's bind. Each bind
 * fills its view from the cell, makes the cell the view's presenter and installs a listener that
 * runs the cell's cellAction.
 */
package app.home5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import app.crypto.suites.Cell
import app.crypto.suites.CellType
import app.crypto.suites.RoomCell
import app.crypto.suites.UnplacedModulesCell
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.homemanagement.api.cell.view.HomeConfigurationRoomView
import com.dordatix.homemanagement.api.cell.view.SpacerView
import com.dordatix.homemanagement.api.cell.view.UnplacedModulesConfigurationView
import com.dordatix.dordatix.R
import ui.badge.TextBadgeDrawable as BadgeDrawable
import ui.badge.CountBadgeDrawable

class HomeConfigurationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter callback reads this list by position. Assigning a new list sends no change
     * notification here, so RecyclerView only sees it once the caller notifies the adapter.
     */
    var cells: List<Cell> = emptyList()

    override fun getItemCount(): Int =
        this.cells.size

    override fun getItemViewType(position: Int): Int =
        this.cells[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CellViewHolder subclasses.
        val cellViewHolder = holder as CellViewHolder
        cellViewHolder.bind(this.cells[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType, so values()[viewType] recovers the same
        // CellType. Only ordinals 1, 3 and 4 have a view; a cell of any other type throws
        // IllegalStateException here when its holder is created.
        val cellType = CellType.values()[viewType]
        return when (cellType.ordinal) {
            1 -> {
                val context = parent.context
                val homeConfigurationRoomView = HomeConfigurationRoomView(context, null, 0)
                RoomViewHolder(homeConfigurationRoomView)
            }
            3 -> {
                val context = parent.context
                val unplacedModulesConfigurationView = UnplacedModulesConfigurationView(context, null, 0)
                UnplacedViewHolder(unplacedModulesConfigurationView)
            }
            4 -> {
                val context = parent.context
                val spacerView = SpacerView(context)
                SpacerViewHolder(spacerView)
            }
            else ->
                throw IllegalStateException("view for type is not defined, error")
        }
    }

    class RoomViewHolder(
        val roomView: HomeConfigurationRoomView,
    ) : CellViewHolder(roomView) {
        /**
         * This bind acts only on a RoomCell. For any other cell, the view keeps whatever an
         * earlier bind set on it.
         */
        override fun <T : Cell> bind(cell: T) {
            if (cell is RoomCell) {
                val roomCell: RoomCell? = cell
                val view = roomView
                view.presenter = roomCell
                if (roomCell != null) {
                    view.setTitle(roomCell.roomName)
                    val context = view.context
                    val iconContext = view.context
                    view.setLeadingIcon(AppCompatResources.getDrawable(context, roomCell.roomType.getIconResId(iconContext)))
                    // The badge shows the room's count using the module-count colours (the presenter
                    // builds the cell with the room's module count in position).
                    val badge: BadgeDrawable = CountBadgeDrawable(roomCell.position)
                    badge.setTextColor(ColorResolver.getColor(view.context, R.color.hmt_module_count_number_color))
                    badge.setTint(ColorResolver.getColor(view.context, R.color.hmt_module_count_background_color))
                    view.countView.setImageDrawable(badge)
                    val indicatorView = view.alertBadgeView
                    // showIndicator true sets the view VISIBLE, false sets it GONE.
                    if (roomCell.selected) {
                        indicatorView.setVisibility(View.VISIBLE)
                    } else {
                        indicatorView.setVisibility(View.GONE)
                    }
                }
                // The listener is replaced on every bind, so a recycled view only triggers the
                // cellAction of the cell it was last bound to. The roomId passed in is ignored.
                view.listener = object : HomeConfigurationRoomView.OnRoomSelectedListener {
                    override fun onRoomSelected(roomId: String) {
                        (cell as RoomCell).cellAction.invoke()
                    }
                }
            }
        }
    }

    abstract class CellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Every cell gets MATCH_PARENT width and WRAP_CONTENT height.
            view.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        /**
         * The method is generic so the adapter can pass any Cell, and each subclass checks the
         * concrete class itself.
         */
        abstract fun <T : Cell> bind(cell: T)
    }

    /**
     * Spacer cells carry no data, so bind leaves the view untouched.
     */
    class SpacerViewHolder(view: View) : CellViewHolder(view) {
        override fun <T : Cell> bind(cell: T) {
        }
    }

    class UnplacedViewHolder(
        val unplacedView: UnplacedModulesConfigurationView,
    ) : CellViewHolder(unplacedView) {
        override fun <T : Cell> bind(cell: T) {
            if (cell is UnplacedModulesCell) {
                val unplacedCell: UnplacedModulesCell? = cell
                val view = unplacedView
                view.presenter = unplacedCell
                if (unplacedCell != null) {
                    view.setTitle(unplacedCell.title)
                    // The description is set VISIBLE on every bind rather than relying on the
                    // view's initial state.
                    view.description.setVisibility(View.VISIBLE)
                    view.description.setText(unplacedCell.description)
                    view.setLeadingIcon(AppCompatResources.getDrawable(view.context, unplacedCell.iconRes))
                    // The badge count is the number of unplaced module ids, so three ids show 3.
                    // It is drawn in orange on iconView, not countView.
                    val badge: BadgeDrawable = CountBadgeDrawable(unplacedCell.moduleIds.size)
                    badge.setTextColor(ColorResolver.getColor(view.context, R.color.nui_orange))
                    badge.setTint(ColorResolver.getColor(view.context, R.color.nui_orange_alert_transparent))
                    view.iconView.setImageDrawable(badge)
                }
                // The moduleIds argument is ignored, and selection runs the cell's own cellAction.
                view.listener = object : UnplacedModulesConfigurationView.OnUnplacedModulesSelectedListener {
                    override fun onModulesSelected(moduleIds: List<String>) {
                        (cell as UnplacedModulesCell).cellAction.invoke()
                    }
                }
            }
        }
    }
}
