package app.compose

import java.io.Serializable

/**
 * mục dữ liệu được reorder
 *
 * @property itemId mã id mục
 * @property title nhan đề item
 * @property icon biểu tượng res
 */
data class ReorderableItemData(
    val itemId: String,
    val title: String,
    val icon: Int,
): Serializable

/** The older name of the item type, still used by the list mappers. */
typealias Reorderable = ReorderableItemData
