/*
 * Shows an illustrated instruction screen whose single action button checks the state of the
 * injected interactor. The interactor is tied to the activity lifecycle: the activity registers as
 * its observer in onCreate and unregisters in onDestroy, and the interactor is started in onStart
 * and stopped in onStop. When the button is pressed, interactor.isActive() picks the outcome. If
 * it is true, the app is relaunched from its launcher entry in a fresh task. Otherwise a popup is
 * shown that closes with OK.
 */
package com.dordatix.base.kit.ui.addproducts.invitation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.invitation.DismissListener
import app.invitation.RequestInvitationView
import app.invitation.SessionListener
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RequestInvitationActivity : Hilt_RequestInvitationActivity(), RequestInvitationView {

    /**
     * Both views are bound in onCreate right after setContentView, and reading them earlier throws
     * because they are lateinit.
     */
    private lateinit var requestInvitationToolbar: Toolbar
    private lateinit var requestInvitationInstructionView: InstallerInstructionView

    /**
     * Hilt fills this during super.onCreate, so every use below comes after that call.
     */
    @Inject
    lateinit var interactor: SessionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kui_activity_request_invitation)
        requestInvitationToolbar = findViewById(R.id.request_invitation_toolbar)
        requestInvitationInstructionView = findViewById(R.id.request_invitation_instruction_view)

        setSupportActionBar(requestInvitationToolbar)

        requestInvitationInstructionView.setContent(
            AppCompatResources.getDrawable(this, R.drawable.nui_illu_full_large_general_get_access),
            getString(R.string.KIT__JOIN_HOME_TITLE),
            getString(R.string.KIT__JOIN_HOME_TXT),
            getString(R.string.KIT__JOIN_HOME_REFRESH_BTN)
        )

        requestInvitationInstructionView.listener = object : InstallerInstructionView.InstallerListener {
            override fun onAction() {
                // The event is tracked on every press, before the active check, so it counts both
                // outcomes.
                EventTracker.track(AnalyticsEvent("INSTALLATION_INVITED", 0))

                when {
                    interactor.isActive() -> {
                        // The launch intent can be null, in which case nothing is started but the
                        // activity still finishes. NEW_TASK with CLEAR_TASK drops the activities
                        // of the current task, so the app starts over from its launcher screen.
                        packageManager.getLaunchIntentForPackage(packageName)?.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(this)
                        }

                        finish()
                    }
                    else -> NuiDialogBuilder(this@RequestInvitationActivity).apply {
                        setTitle(R.string.KIT__JOIN_HOME_REFRESH_BTN_POPUP_TITLE)
                        setMessage(R.string.KIT__JOIN_HOME_REFRESH_BTN_POPUP_TXT)
                        setPositiveButton(R.string.KIT__OK, DismissListener())
                        show()
                    }
                }

            }
        }
        // This is registered last, so callbacks through it arrive only after the views and the
        // button listener are set up.
        interactor.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.removeObserver(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home item acts like the back key, and other items return false so
            // default handling continues.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        interactor.start()
    }

    override fun onStop() {
        super.onStop()
        interactor.stop()
    }
}
