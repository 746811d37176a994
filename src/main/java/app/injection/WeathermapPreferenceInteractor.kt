package app.injection

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceInflater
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
    private val handler: Handler = Handler(Looper.getMainLooper())
    val preferenceManager: PreferenceManager = PreferenceManager(context)

    init {
        preferenceManager.h = d_2(this)
        val prefsScreen = preferenceManager.g

        // e is true only during inflation and the apply() that follows it.
        preferenceManager.e = true
        val inflater = PreferenceInflater(context, preferenceManager)
        val parser = context.resources.getXml(R.xml.weathermap_preferences)
        val screen: PreferenceScreen
        // The parser is closed even if inflation throws.
        try {
            screen = inflater.c(parser, prefsScreen) as PreferenceScreen
        } finally {
            parser.close()
        }
        screen.l(preferenceManager)
        preferenceManager.d?.apply()

        preferenceManager.e = false

        val currentPrefsScreen = preferenceManager.g
        if (screen != currentPrefsScreen) {
            currentPrefsScreen?.o()
            preferenceManager.g = screen
        }
    }

    override fun inject() {
        preferenceManager.g?.apply {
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
