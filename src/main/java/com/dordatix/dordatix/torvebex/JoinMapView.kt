/*
 * Inflates view_share_join_map into itself as a vertical LinearLayout, giving a layout-only page
 * with no behaviour of its own.
 */
package com.dordatix.dordatix.torvebex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordatix.dordatix.R

class JoinMapView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_join_map, this)
        orientation = VERTICAL
    }
}
