/*
 * When run, asks the presenter to show onboarding for the activity this task was created with.
 */
package app.dashboard2

import androidx.appcompat.app.AppCompatActivity

class DelayedActivityTask(@JvmField val dashboard: DashboardPresenter, @JvmField val activity: AppCompatActivity): Runnable {

    override fun run() {
        dashboard.showOnboarding(activity)
    }

}
