/*
 * Runnable that, if the presenter still has a view, opens a web view at the given url from that
 * view's activity, titled with the CO2 calibrating string.
 */
package cyvilor

import app.module.intents.ModuleIntentFactory
import com.dordatix.dordatix.R

class CalibrationLinkLauncher(

    val target: CyvilorPresenter,

    val url: String

) : Runnable {

    override fun run() {

        with(target) {

            view?.let { dashboardModuleListener ->

                val title = context.getString(R.string.KW__DASHBOARD_CO2_CALIBRATING)

                (dashboardModuleListener as CyvilorActivityModule).activity.startActivity(ModuleIntentFactory.createWebViewIntent(context, url, title))

            }

        }

    }

}
