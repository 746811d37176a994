/*
 * Click listener that keeps the identify view and blink animation it was given at construction.
 */
package app.ui.listeners2

import android.view.View
import android.view.animation.Animation
import com.dordatix.homemanagement.kit.ui.management.cell.IdentifyView

class IdentifyClickListener(
    private val view: IdentifyView,
    private val blinkAnimation: Animation
): View.OnClickListener {

    // Clicking has no effect.
    override fun onClick(v: View?) {
    }

}
