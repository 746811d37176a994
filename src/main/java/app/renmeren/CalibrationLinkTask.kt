/*
 * Posted by RenmerenPresenter.reset, it opens link in a web view screen titled with the
 * calibration string. It does nothing if no view is attached when it runs.
 */
package app.renmeren

import com.dordatix.dordatix.R

class CalibrationLinkTask(
        val presenter: RenmerenPresenter,
        val link: String
) : Runnable {

    override fun run() {
        val callback = presenter.activeView ?: return

        (callback as RenmerenCallbackImpl).activity.startActivity(
                app.module.intents.ModuleIntentFactory.createWebViewIntent(
                        presenter.context,
                        link,
                        presenter.context.getString(R.string.KW__DASHBOARD_CO2_CALIBRATING)
                )
        )
    }
}
