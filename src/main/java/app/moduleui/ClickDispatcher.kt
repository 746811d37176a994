package app.moduleui

import android.view.View
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureSelector
import com.stripe.android.paymentsheet.ui.PrimaryButton

/**
 * One listener serves three targets. pc picks the branch, and target must have that branch's type
 * or the cast throws ClassCastException.
 */
class ClickDispatcher(
    private val target: Any,
    private val pc: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.pc) {
            0 -> {
                val DEFAULT_VALUE = RenameModuleActivity.DEFAULT_VALUE
                val activity = target as RenameModuleActivity
                val nameInput = activity.renameSimpleName
                nameInput.clearInput()
                val name = activity.renameSimpleName.getName()
                // Only a non-null name that passes isNameValid is submitted. The return skips the
                // error animation.
                if (name != null && activity.renameSimpleName.isNameValid(name)) {
                    activity.interactor.renameModule(name)
                    return
                }
                // Invalid or missing name: play the confirm button's error animation.
                val button = activity.renameSimpleConfirm
                if (button.errorAnimationEnabled) {
                    button.contentView.startAnimation(button.errorAnimation)
                }
            }
            1 -> {
                val DEFAULT_INDEX = TemperatureSelector.DEFAULT_INDEX
                val temperatureSelector = target as TemperatureSelector
                // The selection is updated before the listener is told, and the listener may be
                // null.
                temperatureSelector.updateSelection(true)
                temperatureSelector.listener?.onSelectionChanged(true)
            }
            else ->
                PrimaryButton.a(target as PrimaryButton.UIState, view)
        }
    }
}
