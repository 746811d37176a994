/*
 * Runs the screen that sets up a home-screen widget. A concrete subclass names the widget type.
 * onCreate builds the preview for that type, marks the result as cancelled and, if the user is
 * logged in, asks the injected interactor for the widget's configuration. The interactor answers
 * through the WidgetContract.View methods, which either fill the preview and the ConfigurationView
 * or show an error state, while the ConfigurationView reports edits through its Listener methods.
 * The chosen configuration is kept in widgetConfig and the chosen interval in
 * currentUpdateInterval, and both reach the interactor only when the user confirms.
 */
package com.dordatix.dordatix.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.base.kit.routing.DashboardRoute
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import com.dordatix.dordatix.widget.module.WeatherStationWidgetView
import com.dordatix.dordatix.widget.utils.WidgetViewFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class WidgetConfActivity : Hilt_WidgetConfActivity(), WidgetContract.View, ConfigurationView.Listener {

    /**
     * Supplies the widget type used both to build the preview and to request the configuration;
     * each concrete subclass decides it.
     */
    abstract fun getType(): CommonWidgetProvider.WidgetType

    /**
     * Latest configuration from the interactor or the ConfigurationView; null until one arrives,
     * and set back to null when the view reports none, which makes confirming show the selection
     * error.
     */
    private var widgetConfig: WidgetConfiguration? = null

    private lateinit var appwidgetConfigurationView: ConfigurationView
    private lateinit var rootView: FrameLayout
    private lateinit var confirmButton: Button
    private lateinit var previewerTitle: TextView
    private lateinit var previewerHelpText: TextView
    private lateinit var previewerLayoutIcon: ImageView
    private lateinit var warningImage: ImageView

    /**
     * Assigned once in onCreate; kept nullable, so every use goes through a safe call.
     */
    private var widgetPreviewView: WeatherStationWidgetView? = null

    /**
     * Interval picked in the ConfigurationView; starts at 30, onCreate replaces it with the
     * interactor's stored value, and it is only saved when the user confirms a valid
     * configuration.
     */
    private var currentUpdateInterval = UPDATE_INTERVAL_DEFAULT

    @Inject
    lateinit var widgetInteractor: WidgetContract.Interactor

    //cancel configuration
    private fun cancelAction() {
        // Sets a cancelled result carrying the widget id up front, so leaving early (back, login
        // redirect, error snackbar) reports a cancellation to the widget host, which on Android
        // does not add a widget whose configuration was cancelled.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(Activity.RESULT_CANCELED, resultValue)
    }

    private fun initializeViewIds() {
        // Must run after setContentView, since each lookup searches the inflated layout; the last
        // four ids come from the widget library's R class, not the app's.
        appwidgetConfigurationView = findViewById(R.id.appwidget_configuration_view)
        rootView = findViewById(R.id.root_view)
        warningImage = findViewById(R.id.appwidget_configuration_warning)
        confirmButton = findViewById(com.dordatix.widget.R.id.wl_activity_widget_configuration_confirm_button)
        previewerTitle = findViewById(com.dordatix.widget.R.id.widget_previewer_view_layout_title)
        previewerHelpText = findViewById(com.dordatix.widget.R.id.widget_previewer_view_warning)
        previewerLayoutIcon = findViewById(com.dordatix.widget.R.id.widget_previewer_view_layout_button)
    }

    private fun noConnectionAction() {
        val explainMsg = getString(R.string.__CONNECTION_ISSUE_SERVER_NOT_REACHABLE)
        showSnackBar(explainMsg)
    }

    private fun noWidgetTypeInAccountAction() {
        val explainMsg = getString(R.string.__ANDROID_WIDGET_ERROR_NO_CORRESPONDING_MODULE)
        showSnackBar(explainMsg)
    }

    private fun showSnackBar(explainMsg: String) {
        // LENGTH_INDEFINITE keeps the message up until the user taps OK, and that action finishes
        // the activity, so both error paths end the screen with the cancelled result set in
        // onCreate.
        val snackbar = Snackbar.make(rootView, explainMsg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(snackbar.context.getText(android.R.string.ok)) {
            finish()
        }

        val snackbarView = snackbar.view

        // Lets long error messages wrap up to five lines; the safe call skips this if the Snackbar
        // layout has no view with that id.
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView?.apply {
            maxLines = 5
        }
        snackbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any sub-activity returning cancelled closes this screen too, whatever the requestCode,
        // leaving the cancelled result in place.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widget_configuration)
        initializeViewIds()
        setTheme(R.style.AppTheme)

        // Re-anchors the help text to the bottom of its FrameLayout parent with equal left, right
        // and bottom margins, and gives it a background and equal padding on every side.
        with(resources) {
            val helpMargin = getDimensionPixelOffset(R.dimen.widget_configuration_activity_help_text_margin)
            val helpPadding = getDimensionPixelOffset(R.dimen.widget_configuration_activity_help_text_padding)

            val newLp = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = helpMargin
                rightMargin = helpMargin
                bottomMargin = helpMargin
            }
            newLp.gravity = Gravity.BOTTOM
            previewerHelpText.layoutParams = newLp
            previewerHelpText.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(applicationContext, R.drawable.textview_background)
            previewerHelpText.setPadding(helpPadding, helpPadding, helpPadding, helpPadding)

            // Phones are locked to portrait; when the is_tablet resource is true the orientation
            // is left to the system.
            if (getBoolean(R.bool.is_tablet).not())
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // init UI
        with (confirmButton) {
            setText(R.string.__VALIDATE)
            // Zero scale makes the button unseen at first while its visibility stays VISIBLE.
            scaleX = 0f
            scaleY = 0f
        }

        with (appwidgetConfigurationView) {
            // Routes the ConfigurationView's selection changes, confirm taps and interval changes
            // to the Listener overrides below.
            listener = this@WidgetConfActivity
        }

        //basic widget init
        val widgetView = WidgetViewFactory(this).createWidget(getType())
        // preview
        with(previewer) {
            // The same view instance goes to the previewer and into widgetPreviewView, so later
            // setData calls change what the previewer shows.
            setWidgetView(widgetView)
        }
        widgetPreviewView = widgetView

        // Must run before any path can finish the activity, including the logged-out branch just
        // below.
        cancelAction()

        // init widget configuration
        when {
            // Logged-out users get a toast, this screen closes with the cancelled result and the
            // dashboard opens; otherwise the configuration is requested, before onResume attaches
            // this view. After either branch the stored interval replaces the default 30.
            widgetInteractor.isUserLogged().not() -> {
                Toast.makeText(applicationContext, R.string.login_needed, Toast.LENGTH_LONG).show()
                finish()
                startActivity(DashboardRoute().createIntent(applicationContext))
            }
            else -> widgetInteractor.requestWidgetConfiguration(widgetId, getType())
        }

        // default widget update interval
        currentUpdateInterval = widgetInteractor.getWidgetUpdateInterval()
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachView in onResume, so this view is registered with the interactor only
        // while the activity is resumed.
        widgetInteractor.detachView(this)
    }

    override fun onResume() {
        super.onResume()
        widgetInteractor.attachView(this)
    }

    /**
     * Called when the user confirms: with a valid configuration the interval is saved first and
     * then the update requested; a null or invalid one only shows a toast and keeps the screen
     * open, since the comparison with true treats null as invalid.
     */
    override fun onUpdateWidgetRequested() {
        when {
            widgetConfig?.isConfigurationValid() == true -> {
                widgetInteractor.setWidgetUpdateInterval(currentUpdateInterval)
                widgetConfig?.let { widgetInteractor.requestWidgetUpdate(it) }
            }
            else -> Toast.makeText(this, getString(R.string.__ANDROID_WIDGET_ERROR_SELECTION), Toast.LENGTH_LONG).show()
        }
    }

    override fun onWidgetConfigurationChanged(widgetConfiguration: WidgetConfiguration?) {
        // update widget configuration (if needed)
        widgetConfiguration?.let {
            // A null configuration skips the preview refresh but is still stored below; here
            // setData gets false as a second argument, unlike the one-argument call in
            // showWidgetConfiguration.
            val widgetData = widgetInteractor.getWidgetData(widgetConfiguration)
            widgetPreviewView?.setData(widgetData, false)
        }
        widgetConfig = widgetConfiguration
    }

    override fun showNoConnectionError() {
        // Both error methods hide the same four views, show the warning image and open an
        // indefinite snackbar whose OK closes the screen.
        stopLoading(false)

        widgetPreviewView?.visibility = View.INVISIBLE
        confirmButton.visibility = View.INVISIBLE
        previewerTitle.visibility = View.INVISIBLE
        previewerLayoutIcon.visibility = View.INVISIBLE
        warningImage.visibility = View.VISIBLE
        noConnectionAction()
    }

    override fun showNoWidgetTypeInAccountError() {
        stopLoading(false)

        widgetPreviewView?.visibility = View.INVISIBLE
        confirmButton.visibility = View.INVISIBLE
        previewerTitle.visibility = View.INVISIBLE
        previewerLayoutIcon.visibility = View.INVISIBLE
        warningImage.visibility = View.VISIBLE
        noWidgetTypeInAccountAction()
    }

    override fun showWidgetConfiguration(widgetConfiguration: WidgetConfiguration, stations: List<WeatherStation>) {
        // update data
        widgetPreviewView?.apply {
            // The preview is filled and its layout updated for this widget id before the
            // ConfigurationView receives the configuration, the stations and the current interval;
            // the configuration is stored afterwards and loading stops with true.
            setData(widgetInteractor.getWidgetData(widgetConfiguration))
            updateWidgetLayout(widgetConfiguration.widgetId)
        }
        appwidgetConfigurationView.setData(widgetConfiguration, stations, currentUpdateInterval)
        this.widgetConfig = widgetConfiguration
        stopLoading(true)
    }

    override fun onWidgetUpdateIntervalChanged(internalInMinutes: Int) {
        // Kept only in memory here; onUpdateWidgetRequested saves it through the interactor.
        currentUpdateInterval = internalInMinutes
    }

    /**
     * The widgetId argument is ignored.
     */
    override fun showWidgetUpdated(widgetId: Int) {
        widgetUpdated(true)
    }

    companion object {
        /**
         * Fallback until onCreate reads the stored interval; WidgetPersistor keeps its own default
         * of the same value.
         */
        private const val UPDATE_INTERVAL_DEFAULT = 30
    }

}
