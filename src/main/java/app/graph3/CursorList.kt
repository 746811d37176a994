/*
 * Gives per-position access to cursor entries tied to a holder and unit. Each getter tolerates a
 * null entry and returns null, 0, false or an empty string for it.
 */
package app.graph3

import android.graphics.Bitmap
import com.google.common.collect.ImmutableList

class CursorList(val holderId: String?,
                 val unit: String?,
                 @JvmField val cursors: ImmutableList<CursorValue?>) {

    fun getTitleAt(pos: Int): String? {
        return cursors[pos]?.title
    }

    fun getImageAt(pos: Int): Bitmap? {
        return cursors[pos]?.image
    }

    /**
     * Empty when the entry or its value is null. A null unit adds nothing, so value "12" with unit
     * "%" gives "12%".
     */
    fun getValueLabelAt(pos: Int): String {
        val cursorValue = cursors[pos]
        return if (cursorValue != null && cursorValue.value != null) {
            "%s%s".format(cursorValue.value, cursorValue.unit ?: "")
        } else {
            ""
        }
    }

    fun getColorAt(pos: Int): Int {
        return cursors[pos]?.color ?: 0
    }

    fun isSumAt(pos: Int): Boolean {
        return cursors[pos]?.sum ?: false
    }
}
