/*
 * Module cell with id, name, index and a tap callback; highlighted is always false.
 */
package app.crypto.suites

import app.sync.ModuleType

class ModuleCell(
    val moduleId: String,
    val name: String,
    moduleType: ModuleType,
    val index: Int,
    val cellAction: () -> Unit
) : Cell(CellType.MODULE) {
    val highlighted: Boolean = false
}
