package app.injection

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.google.firebase.remoteconfig.d_2
import com.dordatix.dordatix.R

/**
 * Inflates R.xml.weathermap_preferences once at construction. The screen goes to whichever view is
 * attached later.
 */
class WeathermapPreferenceInteractor(
    context: Activity
) : ComponentInjector {

    var view: PreferenceInjector? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    val preferenceManager: PreferenceManager = PreferenceManager(context)

    init {
        preferenceManager.onDisplayPreferenceDialogListener = d_2(this)
        val prefsScreen = preferenceManager.preferenceScreen

        // Commits are held during inflation and applied once; the parser is closed even if
        // inflation throws, and the screen is attached to the manager.
        val screen: PreferenceScreen =
            preferenceManager.inflateFromResource(context, R.xml.weathermap_preferences, prefsScreen)

        // A different screen replaces the current one, which is detached.
        preferenceManager.setPreferences(screen)
    }

    override fun inject() {
        preferenceManager.preferenceScreen?.apply {
            // Posted rather than called directly, so injectScreen runs on the main thread after
            // the caller returns.
            handler.post(ScreenUpdateRunnable(this@WeathermapPreferenceInteractor, this))
        }
    }

    override fun injectActivity(internalContractView: FragmentPreferenceView) {
        // Only one view is held. An earlier one is detached first.
        view?.let {
            injectFragmentHost(it)
        }
        view = internalContractView
    }

    override fun injectFragmentHost(internalContractView: PreferenceInjector) {
        // Identity check, so a stale view detaching can't clear a newer one.
        if (view === internalContractView) {
            view = null
        }
    }
}
