/*
 * Placeholder for a room with no products; it inflates its layout into itself and stacks the
 * children vertically from the top. RoomManagementView toggles its visibility from the feed size.
 */
package com.dordatix.dordatix.management.room

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dordatix.dordatix.R

class EmptyRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_empty_placeholder, this)
        orientation = VERTICAL
        gravity = Gravity.TOP
    }
}
