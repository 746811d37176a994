/*
 * Inflates the create-room row layout into itself and lays its children out side by side, so the
 * layout can be used as a single custom view.
 */
package com.dordatix.dordatix.management.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dordatix.dordatix.R

class CreateRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_create_room_row, this)
        orientation = HORIZONTAL
    }
}
