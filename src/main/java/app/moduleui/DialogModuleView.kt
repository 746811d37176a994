/*
 * Implements RenameView by driving the widgets of a RenameModuleDialogFragment. Completion
 * dismisses it, loading toggles its spinner and whether it can be cancelled, and errors replace
 * the dialog content with an error view.
 */
package app.moduleui

import android.view.View
import app.home.model.HomeData
import app.sync.SyncState
import com.dordatix.base.model.error.FormattedError
import com.dordatix.logger.Logger
import net.sydalor.HomeNameSuggestion

class DialogModuleView(
    private val host: RenameModuleDialogFragment,
) : RenameView {
    override fun onRenameComplete() {
        host.dismiss()
    }

    override fun setLoading(loading: Boolean) {
        // Passing false only makes the dialog cancelable again. The loading view stays visible
        // until showErrors hides it.
        if (loading) {
            host.dialogView.loadingView.setVisibility(View.VISIBLE)
        }
        host.dialog!!.setCancelable(!loading)
    }

    override fun showErrors(errors: ArrayList<FormattedError>) {
        host.dialog!!.setCancelable(true)
        val dialogView = host.dialogView
        // Only the first error is shown, and an empty list throws IndexOutOfBoundsException.
        val error = errors[0]
        dialogView.errorView.showError(error)
        dialogView.dialogView.setVisibility(View.GONE)
        dialogView.loadingView.setVisibility(View.INVISIBLE)
        dialogView.errorView.setVisibility(View.VISIBLE)
    }

    override fun showModule(
        home: HomeData,
        module: SyncState,
    ) {
        // A null priority is only logged, and the naming parameters are still set.
        if (module.priority == null) {
            Logger.log("Module has no type.")
        }
        host.dialogView.nameInput.setNamingParameters(HomeNameSuggestion.Input(home, module.deviceId), module.summary)
    }
}
