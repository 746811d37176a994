/*
 * Runs one of three deferred results, chosen by the constructor's type. Type 0 starts the intent
 * that ModuleIntentFactory.createWebViewIntent builds for the given URL from the outdoor
 * presenter's activity. Type 1 shows the first formatted error inside the room delete dialog. Any
 * other type asks a WacStepPresenter's view to finish its step with a WacError.
 */
package app.velreto

import android.view.View
import app.module.intents.ModuleIntentFactory
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.R
import discovery.WacError
import app.wifi.WacStepPresenter
import app.wifi.WacView
import app.roomdelete.RoomDeleteDialogHolder
import app.roomdelete.RoomDeletePresenter
import app.roomdelete.DialogHost as RoomDeleteView

class OutdoorResultTask
(private val type: Int, private val target: Any, private val argument: Any) : Runnable {
        override fun run() {

            when (type) {
                0 -> {
                    val presenter = target as OutdoorPresenter
                    val url = argument as String
                    // The view can be detached by the time this runs, so no activity is started
                    // without one.
                    if (presenter.view != null) {
                        val context = presenter.context
                        val title = context.getString(R.string.KW__DASHBOARD_CO2_CALIBRATING)

                        val startIntent = ModuleIntentFactory.createWebViewIntent(context, url, title)
                        (presenter.view as ActivityModule).activity.startActivity(startIntent)

                    }

                    return
                }
                1 -> {
                    val presenter = target as RoomDeletePresenter
                    val error = argument as Error
                    if (presenter.view != null) {
                        val errors = presenter.resourceProvider.formatErrors(error)
                        // An error that formats to an empty list leaves the dialog untouched.
                        if (!errors.isEmpty()) {
                            val view = presenter.view as RoomDeleteView
                            val localizedError = errors.get(0) as FormattedError
                            val fragment = (view as RoomDeleteDialogHolder).fragment
                            // The dialog is made cancelable, and the error view replaces both the
                            // loading indicator and the content; the content is INVISIBLE rather
                            // than GONE, so it keeps its space in the layout.
                            fragment.dialog!!.setCancelable(true)
                            val dialogView = fragment.dialogView
                            dialogView.errorView.showError(localizedError)
                            dialogView.loadingView.visibility = View.GONE
                            dialogView.dialogContent.visibility = View.INVISIBLE
                            dialogView.errorView.visibility = View.VISIBLE
                        }
                    }
                    return
                }
                else -> {
                    val presenter = target as WacStepPresenter
                    (presenter.view as WacView).finishStep(argument as WacError)
                    return
                }
            }
        }
    }
