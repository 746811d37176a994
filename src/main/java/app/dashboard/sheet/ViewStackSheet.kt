package app.dashboard.sheet

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dordatix.android.netatui.ui.dialog.DialogBuilder
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.DashboardActivity
import java.util.LinkedList

/**
 * Container of dialog that support view stack, navigation between view using animation
 */
abstract class ViewStackSheet(context: DashboardActivity) : DialogBuilder(context) {
    val viewStack = LinkedList<View>()

    val transitions = TransitionSet()
            .setDuration(250)
            .addTransition(AutoTransition())

    val container: FrameLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * view from bottomSheet.
     */
    val bottomSheet: FrameLayout?

    init {
        // Assigned before buildDialog() so the container is already set when the dialog is built.
        customView = container

        buildDialog()
        // findViewById returns null when the dialog layout has no design_bottom_sheet, and
        // showView then animates the container instead.
        bottomSheet = (dialog as Dialog).findViewById(R.id.design_bottom_sheet)
    }

    /**
     * Each call pushes the view onto viewStack and shows only that view; earlier views leave the
     * container but stay in the stack.
     */
    fun showView(view: ViewGroup) {
        viewStack.add(view)

        container.removeAllViews()

        // Animate on the bottom sheet when there is one, else on the container
        TransitionManager.beginDelayedTransition(bottomSheet ?: container, transitions)
        // Must come after beginDelayedTransition so that adding the view is animated by it.
        container.addView(view)
    }
}
