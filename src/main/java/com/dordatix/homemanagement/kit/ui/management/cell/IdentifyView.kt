/*
 * Settings row titled with the identify string and a leading identify icon. Its click handling is
 * handed to an IdentifyClickListener together with this view and a blink animation.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import drawable.DrawableLoader
import app.ui.listeners2.IdentifyClickListener

class IdentifyView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE
) : SettingsRowView(context, attrs, defStyleAttr) {
    // The listener is never stored; reads always give null
    var listener: Listener?
        get() = null
        set(value) {}

    init {
        setTitle(context.getString(R.string.HMT__IDENTIFY))
        setLeadingIcon(DrawableLoader.load(context, R.drawable.nui_ic_identify))

        // The blink animation is loaded once here, and that single instance goes to the click
        // listener for every click.
        val blinkAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.hmt_blink)
        setOnClickListener(IdentifyClickListener(this, blinkAnimation))
    }

    interface Listener

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
