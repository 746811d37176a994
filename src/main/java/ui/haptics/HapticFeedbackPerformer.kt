/*
 * Implements HapticPerformer by asking the wrapped View for TEXT_HANDLE_MOVE haptic feedback
 * whenever performHaptic is called.
 */
package ui.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(val view: View) : HapticPerformer {

    override fun performHaptic() {
        view.performHapticFeedback(
            HapticFeedbackConstants.TEXT_HANDLE_MOVE,
        )
    }
}
