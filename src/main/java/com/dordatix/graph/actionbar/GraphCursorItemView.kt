/*
 * Shows one cursor readout for a graph action bar: an optional title, a value text and an optional
 * icon, all inflated from one layout. The setters toggle visibility so that missing parts take no
 * space. A text color is applied to the title and the value together.
 */
package com.dordatix.graph.actionbar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.R

class GraphCursorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView

    @JvmField val textView: TextView

    @JvmField val iconView: ImageView

    init {

        inflate(context, R.layout.grp_action_bar_cursor_item, this)

        // These lookups run after inflate because the child views exist only once the layout has
        // been attached to this view.
        titleView = findViewById(R.id.graph_value_title)
        textView = findViewById(R.id.graph_value_text)
        iconView = findViewById(R.id.graph_value_image)
    }


    /**
     * A null bitmap hides the icon with GONE. The earlier image stays set on the ImageView but is
     * not shown until a new bitmap makes it visible again.
     */
    fun setIcon(bitmap: Bitmap?) {
        if (bitmap != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageBitmap(bitmap)
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun getTextLength(): Int {
        return textView.text.length
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
        titleView.setTextColor(color)

    }

    fun setTitle(title: String?) {
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    fun setValue(value: String) {
        textView.text = value
    }
}
