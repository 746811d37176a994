/*
 * RecyclerView adapter for a flat list of cells, of which only module cells can be displayed. The
 * view type is the cell type's ordinal, and onCreateViewHolder turns it back into a CellType.
 * Module holders wrap a room module view, stretch it to full width, and route its selection
 * callback to the cell's own action.
 */
package home.modules

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crypto.suites.Cell
import app.crypto.suites.CellType
import app.crypto.suites.ModuleCell
import com.dordatix.homemanagement.api.cell.view.RoomModuleView

class ModuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var cells: List<Cell> = emptyList()

    override fun getItemCount(): Int = cells.size

    override fun getItemViewType(position: Int): Int = cells[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModuleViewHolder).bind(cells[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (CellType.values()[viewType]) {
            // Any other cell type throws here, so the list may contain only MODULE cells.
            CellType.MODULE -> RoomModuleViewHolder(
                itemView = RoomModuleView(context = parent.context)
            )
            else -> throw IllegalStateException("view for type is not defined, error")
        }
    }

    private sealed class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun <T : Cell> bind(cell: T)

        init {
            itemView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    private class RoomModuleViewHolder(itemView: RoomModuleView) : ModuleViewHolder(itemView) {

        private val roomView = with(itemView) { this }

        override fun <T : Cell> bind(cell: T) {
            // Non-module cells are ignored, which leaves the view with its previous binding.
            if (cell is ModuleCell) {
                roomView.bindCell(cell)
                // Each bind installs a new listener, so a recycled view always acts on the cell it
                // currently shows.
                roomView.listener = RoomModuleListener(cell = cell)
            }
        }

        private class RoomModuleListener(private val cell: Cell) : RoomModuleView.OnModuleSelectedListener {
            override fun onModuleSelected(moduleId: String) {
                (cell as ModuleCell).cellAction()
            }
        }
    }
}
