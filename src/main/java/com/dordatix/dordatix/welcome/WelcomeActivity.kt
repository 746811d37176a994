/*
 * Welcome screen that turns the clicks from WelcomeView into interactor calls or navigation. The
 * activity registers a WelcomeFlowListener built on itself with the interactor only while it is
 * resumed. Any sign-in result that is not a cancel replaces the whole task with the dashboard. The
 * status bar is painted in the welcome background colour.
 */
package com.dordatix.dordatix.welcome

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.dordatix.base.kit.routing.DashboardRoute
import com.dordatix.dordatix.R
import com.dordatix.dordatix.discover.DiscoverActivity
import app.welcome.injection.WelcomeFlowCallbacks
import welcomeflow.WelcomeFlowListener
import androidx.core.content.ContextCompat as ColorResolver
import javax.inject.Inject

class WelcomeActivity : Hilt_WelcomeActivity() {
    @Inject lateinit var interactor: WelcomeFlowCallbacks
    /** Set by the legacy graph (DaggerWSAppComponent, WelcomeActivity_MembersInjector). */
    @JvmField var storageManager: com.dordatix.storage.StorageManager? = null
    /**
     * Created once for the activity's lifetime, so the remove in onPause matches the object added
     * in onResume.
     */
    private val listener = WelcomeFlowListener(this)
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_welcome)

        val view = findViewById<WelcomeView>(R.id.welcome_view)

        // Three buttons map to one interactor call each; discover starts DiscoverActivity directly
        // and bypasses the interactor.
        view.listener = object : WelcomeView.WelcomeListener {
            override fun onWmapClicked() {
                interactor.showProgress()
            }

            override fun onSignupClicked() {
                interactor.reset()
            }

            override fun onSigninClicked() {
                interactor.hideProgress()
            }

            override fun onDiscoverClicked() {
                startActivity(Intent(this@WelcomeActivity, DiscoverActivity::class.java))
            }
        }

        // Android applies statusBarColor only when the window draws the system bar backgrounds, so
        // this flag must be set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorResolver.getColor(applicationContext, R.color.welcome_background)

    }

    /**
     * Removing the listener when paused means flow events reach this activity only while it is in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        interactor.removeListener(listener)
    }

    override fun onResume() {
        super.onResume()
        interactor.addListener(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for the sign-in request except a cancel sends the user on to the dashboard.
        if (requestCode == WelcomeFlowListener.REQUEST_CODE_SIGN && resultCode != RESULT_CANCELED) {
            // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task and drops this screen
            // and every activity beneath it, so back cannot return to welcome.
            val intent = DashboardRoute().toIntent(applicationContext)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            // Finishing here as well ensures the welcome screen is gone even if the task is not
            // cleared.
            finish()
        }
    }
}
