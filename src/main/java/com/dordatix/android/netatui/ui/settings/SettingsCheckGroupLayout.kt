/*
 * A LinearLayout that groups its SettingsCheckView children. Each such child gets a
 * SettingsCheckListener built from this layout and the child, which CheckChangeListener reads to
 * keep a single row checked.
 */
package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.settings.ui.SettingsCheckListener

class SettingsCheckGroupLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyle: Int = DEFAULT_STYLE) : LinearLayout(context, attrs, defStyle) {

    fun setListener(listener: OnGroupCheckListener) {
    }

    public override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only direct children of the SettingsCheckView type are handled, and other views are
        // added as usual.
        if (child is SettingsCheckView) {
            child.groupListener = SettingsCheckListener(this, child)
        }
    }

    interface OnGroupCheckListener

    companion object {

        private const val DEFAULT_STYLE = 0
    }

}
