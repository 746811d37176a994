/*
 * Compares error actions, which may be null, by their integer style so that buttons can be sorted.
 */
package com.dordatix.base.kit.ui.error

import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.logger.Logger
import java.util.Comparator

// Orders actions by descending style value: style 3 first, then 2, then 1.
class FormattedErrorActionComparator : Comparator<FormattedErrorAction?> {
    override fun compare(leftAction: FormattedErrorAction?, rightAction: FormattedErrorAction?): Int {
        val leftStyle = leftAction?.style
        val rightStyle = rightAction?.style

        if (leftStyle == rightStyle) {
            return 0
        }

        // The left style mostly decides the result. A 3 always sorts before a differing style and
        // a 1 always after it, so left 3 against right null gives -1. A left 2 is ordered only
        // against 1 or 3. A null or unknown style on the deciding side logs a warning and counts
        // as equal, so left 2 against right 5 gives 0.
        return when (leftStyle) {
            3 -> -1
            2 -> when (rightStyle) {
                1 -> -1
                3 -> 1
                else -> {
                    Logger.warn("Unhandled error action level: %s.", rightStyle)
                    0
                }
            }
            1 -> 1
            else -> {
                Logger.warn("Unhandled error action level: %s.", leftStyle)
                0
            }
        }
    }
}
