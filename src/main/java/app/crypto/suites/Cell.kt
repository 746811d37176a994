/*
 * Base list cell that carries only its cell type tag.
 */
package app.crypto.suites

open class Cell(val type: CellType)
