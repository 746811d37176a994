/*
 * Cell for a group of module ids with a title, description, tap callback and a fixed generic icon.
 */
package app.crypto.suites

import com.dordatix.dordatix.R

class UnplacedModulesCell(
    val moduleIds: List<String>,
    val title: String,
    val description: String,
    val cellAction: () -> Unit
) : Cell(CellType.UNPLACED_MODULES) {
    val iconRes: Int = R.drawable.nui_ic_generic
}
