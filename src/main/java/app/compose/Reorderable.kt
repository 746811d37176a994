package app.compose

import java.io.Serializable

/**
 * mục dữ liệu được reorder
 *
 * @property id mã id mục
 * @property title nhan đề item
 * @property icon biểu tượng res
 */
data class Reorderable(
    val id: String,
    val title: String,
    val icon: Int,
): Serializable
