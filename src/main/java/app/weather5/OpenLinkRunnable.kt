/*
 * Posted task that opens a link in a web view activity, but only while the presenter still has a
 * view attached.
 */
package app.weather5

class OpenLinkRunnable(val owner: WeatherStationPresenter, val link: String) : Runnable {
    override fun run() {
        val graphView = owner.view
        if (graphView != null) {
            val intent = app.module.intents.ModuleIntentFactory.createWebViewIntent(owner.context, link, "")
            with(graphView as WeatherStationActivityModule) {
                activity.startActivity(intent)
            }
        }
    }
}
