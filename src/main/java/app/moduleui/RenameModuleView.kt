/*
 * Implements RenameView on top of RenameModuleActivity. Completion finishes the activity, and
 * loading switches the confirm button between LOADING and IDLE. Errors open an
 * ErrorDialogFragment, and showModule gives the name input the home together with the module's
 * deviceId and summary.
 */
package app.moduleui

import app.home.model.HomeData
import app.sync.SyncState
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity
import com.dordatix.base.model.error.FormattedError
import net.sydalor.HomeNameSuggestion

class RenameModuleView(
    private val activity: RenameModuleActivity,
) : RenameView {
    override fun onRenameComplete() {
        activity.finish()
    }

    override fun setLoading(loading: Boolean) {
        val state: LoadingButton.LoadingButtonState =
            if (loading) {
                LoadingButton.LoadingButtonState.LOADING
            } else {
                LoadingButton.LoadingButtonState.IDLE
            }
        activity.renameSimpleConfirm.setState(state)
    }

    /**
     * The whole error list goes to the dialog fragment, unlike DialogModuleView, which shows only
     * the first error.
     */
    override fun showErrors(errors: ArrayList<FormattedError>) {
        ErrorDialogFragment
            .newInstance(errors, false)
            .show(activity.supportFragmentManager)
    }

    override fun showModule(
        home: HomeData,
        module: SyncState,
    ) {
        val nameInputRenameHomeView = activity.renameSimpleName
        val input = HomeNameSuggestion.Input(home, module.deviceId)
        nameInputRenameHomeView.setNamingParameters(input, module.summary)
    }
}
