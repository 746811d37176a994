/*
 * Shows the installer's create-home step as a block view driven by a CreateHomePresenter.
 * inflateView builds DefaultCreateHomeView, posts loadHomes to the presenter's handler and reports
 * a location error when permissions or providers are missing. If attachPresenter has not run by
 * then, homes are not loaded and nothing is checked. The presenter later calls back into
 * showHomes, showLoading or showCreationError, which dereference createHomeView with !!, so they
 * must only arrive after inflateView.
 */
package com.dordatix.installer.request.android.block.home.createhome.defaultview

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dordatix.android.netatui.ui.button.LoadingButton.LoadingButtonState
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import app.home.model.HomeData
import app.home.HomeTelemetrySettings
import app.blocks.BaseBlockView
import net.sydalor.HomeNameSuggestion
import steps.StepBuilder
import createhome.CreateHomePresenter
import createhome.CreateHomePresenter as CreateHomePresenterImpl
import createhome.CreateHomeScreen

class CreateHomeFragment : BaseBlockView(), CreateHomeScreen {

    var presenter: CreateHomePresenter? = null
    var createHomeView: DefaultCreateHomeView? = null

    override fun attachPresenter(presenter: CreateHomePresenter) {
        this.presenter = presenter
    }

    override fun showLoading() {
        createHomeView!!.createButton.setState(LoadingButtonState.LOADING)
    }

    /**
     * With a presenter, calls goBack on it and reports true; this requires the presenter to also
     * be a StepBuilder. Without one it returns false.
     */
    override fun isReady(): Boolean {
        if (presenter != null) {
            (presenter as StepBuilder).goBack()
            return true
        }
        return false
    }

    /**
     * When the fragment is not attached to an activity, the title is null and an error is logged.
     */
    override fun getTitle(): String? {
        val context = activity
        if (context != null) {
            return context.getString(R.string.LIR__INSTALLER_SETUP_TITLE)
        }

        Logger.error("Activity is null.")
        return null
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        val context = container.context
        createHomeView = DefaultCreateHomeView(context, null).apply {
            this.setListener(DefaultCreateHomeListener(this@CreateHomeFragment))
        }
        presenter?.let {
            val homePresenter = it as CreateHomePresenterImpl
            // loadHomes is posted to the presenter's handler, so it runs later on that handler's
            // thread and not inside inflateView.
            homePresenter.handler.post { homePresenter.loadHomes() }
            // both location permissions are needed before checking the location providers
            if (ContextCompat.checkSelfPermission(homePresenter.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(homePresenter.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // Both permissions granted but both the gps and network providers disabled gives
                // ERROR_GPS_NOT_ENABLED; one enabled provider is enough to report nothing.
                if (!homePresenter.locationManager.isProviderEnabled("gps")
                        && !homePresenter.locationManager.isProviderEnabled("network")) {
                    homePresenter.reportLocationError(CreateHomePresenterImpl.LocationError.ERROR_GPS_NOT_ENABLED)
                }
            } else {
                // Reached when either location permission is denied, before any provider is
                // checked.
                homePresenter.reportLocationError(CreateHomePresenterImpl.LocationError.ERROR_LOCATION_PERMISSION_MISSING)
            }
        }
        return createHomeView!!
    }

    override fun showHomes(existingHomes: List<HomeData>, telemetrySettings: HomeTelemetrySettings) {
        createHomeView!!.let {
            it.nameInput.setNamingParameters(HomeNameSuggestion.Suggestions(existingHomes, null), null)
            // The telemetry view and both dividers are shown or hidden together; GONE also frees
            // their layout space.
            if (telemetrySettings.enabled) {
                it.telemetryView.visibility = View.VISIBLE
                it.topDivider.visibility = View.VISIBLE
                it.bottomDivider.visibility = View.VISIBLE
            } else {
                it.telemetryView.visibility = View.GONE
                it.topDivider.visibility = View.GONE
                it.bottomDivider.visibility = View.GONE
            }
        }
    }

    /**
     * The button is reset to IDLE before the activity check, so it leaves the loading state even
     * when no dialog can be shown.
     */
    override fun showCreationError() {
        val activity = this.activity as AppCompatActivity?

        createHomeView!!.createButton.setState(LoadingButtonState.IDLE)

        if (activity == null) {
            Logger.error("Activity is null.")
            return
        }

        val errorTitle = activity.getString(R.string.LIR__ERROR)
        // The action list stays empty, so the dialog offers no actions.
        var errorAction = ArrayList<FormattedErrorAction>()
        val errorDescription = activity.getString(R.string.LIR__MY_FB_ERROR)

        if (errorTitle == null) {
            throw IllegalStateException("Error title is null.")
        }

        // The builder gets the icon and title, and apply then sets the remaining fields on the
        // built error, including the description and the empty action list.
        val error = FormattedError.Builder(R.drawable.nui_ic_error_circle, errorTitle).build().apply {
            iconResId = R.drawable.nui_ic_error_circle
            imageResId = 0
            severity = 1
            title = errorTitle
            description = errorDescription
            actions = errorAction
        }

        // create the proper dialog instance and show in the manager of the provided activity
        ErrorDialogFragment.newInstance(listOf(error), false)
                .show(activity.supportFragmentManager)
    }
}
