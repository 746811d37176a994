package app.moduleui

import android.view.View
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity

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
                if (button.wiggleOnTap) {
                    button.buttonLayout.startAnimation(button.wiggleAnimation)
                }
            }
            // Kinds 1 (dashboard temperature selector) and 2 (payment sheet button) were other
            // listeners merged into this class; no screen in this build passes them.
            else -> throw IllegalArgumentException("Unknown click kind " + pc)
        }
    }
}
