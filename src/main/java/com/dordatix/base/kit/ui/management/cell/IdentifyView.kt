/*
 * Settings row with an identify icon. Each tap plays a blink animation on the row and then
 * notifies the optional listener.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class IdentifyView : SettingsRowView {
  var listener: BlinkListener? = null

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    setTitle(context.getString(R.string.KIT__IDENTIFY))
    setTitleIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.nui_ic_identify))
    // The animation is loaded once here and reused for every tap.
    val animationBlink = AnimationUtils.loadAnimation(context, R.anim.kui_blink)
    setOnClickListener { v ->
      v.startAnimation(animationBlink)
      listener?.onBlink()
    }
  }

  /**
   * Called on every tap, after the blink has started. Nothing is called while listener is null.
   */
  interface BlinkListener {
    fun onBlink()
  }
}
