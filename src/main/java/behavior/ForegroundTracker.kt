package behavior

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells its listener when the app comes to the foreground (first activity started) and goes to
 * the background (last activity stopped).
 */
class ForegroundTracker : Application.ActivityLifecycleCallbacks {

	interface Listener {
		fun onForeground()
		fun onBackground()
	}

	var listener: Listener? = null
	private var startedActivityCount = 0

	override fun onActivityStarted(activity: Activity) {
		if (startedActivityCount == 0) {
			listener?.onForeground()
		}
		startedActivityCount++
	}

	override fun onActivityStopped(activity: Activity) {
		startedActivityCount--
		if (startedActivityCount == 0) {
			listener?.onBackground()
		}
	}

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
	override fun onActivityResumed(activity: Activity) {}
	override fun onActivityPaused(activity: Activity) {}
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
	override fun onActivityDestroyed(activity: Activity) {}
}
