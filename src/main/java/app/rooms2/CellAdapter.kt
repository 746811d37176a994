/*
 * Shows a flat list of cells in a RecyclerView, using each cell's type ordinal as its view type.
 * onCreateViewHolder maps that ordinal back to a CellType and builds either a room module view or
 * a section header view. onBindViewHolder casts the holder to CellViewHolder and passes it the
 * cell at that position. Assigning cells does not itself notify the adapter.
 */
package app.rooms2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crypto.suites.Cell
import app.crypto.suites.CellType
import app.crypto.suites.ModuleCell
import app.crypto.suites.SectionCell
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView
import com.dordatix.homemanagement.api.cell.view.RoomModuleView

class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var cells: List<Cell> = emptyList()

    override fun getItemCount() = cells.size

    /**
     * Using the ordinal ties view types to the declaration order of CellType; onCreateViewHolder
     * reverses it with values()[index].
     */
    override fun getItemViewType(position: Int) = cells[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CellViewHolder) {

            bindCell(cells[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeIndexForCell: Int): RecyclerView.ViewHolder {
        // Only MODULE and SECTION_HEADER have views, so a cell of any other type throws when its
        // row is created.
        return when (CellType.values()[typeIndexForCell]) {
            CellType.MODULE -> {
                RoomCellViewHolder(RoomModuleView(parent.context))
            }
            CellType.SECTION_HEADER -> {
                SectionHeaderViewHolder(SettingsSectionHeaderView(
                        parent.context, null
                ))
            }
            else -> {
                throw IllegalStateException("view for type is not defined, error")
            }
        }
    }

    abstract class CellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The views are built in code without parent layout params, so each row is set here to
         * fill the list width and wrap its height.
         */
        init {
            // force the layout params
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        abstract fun <T : Cell> bindCell(cell: T)
    }

    class RoomCellViewHolder(private val roomView: RoomModuleView) : CellViewHolder(roomView) {
        override fun <T : Cell> bindCell(cell: T) {
            // A cell of any other class is ignored, and the view keeps whatever it was last bound
            // to.
            if (cell is ModuleCell) {
                roomView.bindCell(cell)
                // A new listener is set on every bind so that a recycled view runs the action of
                // its current cell. The moduleId passed to the callback is not used.
                roomView.listener = object : RoomModuleView.OnModuleSelectedListener {
                    override fun onModuleSelected(moduleId: String) {
                        (cell as ModuleCell).cellAction()
                    }
                }
            }
        }
    }

    class SectionHeaderViewHolder(private val headerView: SettingsSectionHeaderView) : CellViewHolder(headerView) {
        override fun <T : Cell> bindCell(cell: T) {
            // Non-section cells leave the header text unchanged.
            if (cell is SectionCell) {
                headerView.setText(cell.title)
            }
        }
    }
}
