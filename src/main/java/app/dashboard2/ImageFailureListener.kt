/*
 * When an image fails to load, posts a RedrawHomeSettingsTask for the presenter with argument 2 to
 * the presenter's handler, then returns true.
 */
package app.dashboard2

import requestcallbacks.ErrorCallback

class ImageFailureListener(@JvmField val dashboard: DashboardPresenter): ErrorCallback {

    override fun onError(resourceType: Any, error: Error, isError: Boolean): Boolean {
        dashboard.handler.post(com.google.android.material.search.RedrawHomeSettingsTask(dashboard, 2))
        return true
    }
}
