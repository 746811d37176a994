/*
 * Draws a divider drawable under a row of a preference list only when that row allows a divider
 * below and the next attached row allows one above. getItemOffsets and onDrawOver use the same
 * test, hasDividerBelow, so the gap kept under a row matches the band the drawable fills. The host
 * must set divider and dividerHeight; with no divider nothing is drawn, though a gap of
 * dividerHeight is still kept.
 */
package app.injection

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration() {

    var recyclerView: RecyclerView? = null
    var divider: Drawable? = null
    var dividerHeight = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDividerBelow(view, parent)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = this.divider
        if (divider != null) {
            val size = parent.childCount
            for (i in 0 until size) {
                val child = parent.getChildAt(i)
                if (hasDividerBelow(child, parent)) {
                    // The band starts at the child's current y, which includes any translation, so
                    // the divider moves with animated rows; e.g. a row at y=120 with height 48
                    // gets a divider from 168 to 168+dividerHeight.
                    val bottom = child.y.toInt() + child.height
                    val top = bottom + dividerHeight
                    divider.setBounds(0, bottom, parent.width, top)
                    divider.draw(c)
                }

            }
        }
    }

    companion object {
        fun hasDividerBelow(view: View, parent: RecyclerView): Boolean {
            val holder = parent.getChildViewHolder(view)
            return if (holder is PreferenceViewHolder && holder.isDividerAllowedBelow) {
                val index = parent.indexOfChild(view)
                // The last attached child has no neighbour to check, so it never gets a divider
                // here.
                if (index < parent.childCount - 1) {
                    val below = parent.getChildViewHolder(parent.getChildAt(index + 1))
                    below is PreferenceViewHolder && below.isDividerAllowedAbove
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
