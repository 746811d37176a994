/*
 * Shows a legal page inside a LegalsWebView. start passes a LegalsConfig extra, and onCreate
 * copies it into fields, sets up the web view with the presenter's user agent and the toolbar,
 * attaches the presenter and requests the page without auth. Back presses and the home item both
 * go to goBackOrExit, and onDestroy detaches the presenter. presenter is dereferenced with !! in
 * onCreate, onDestroy and the retry action, so it must be set before onCreate runs.
 */
package com.dordatix.legals

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import legals.web.CloseDialogListener
import legals.web.DismissDialogListener
import legals.web.LegalsActivityBase
import legals.web.LegalsPresenter
import legalsweb.LegalsView

open class LegalsWebViewActivity : LegalsActivityBase(), LegalsView, LegalsWebView.WebViewListener {
    companion object {
        /**
         * Start activity pattern (the legacy dashboard's consent route): this version reads the app type from the
         * config's name and the page from its url (the presenter loads url?app_type=appType).
         */
        @JvmStatic
        fun start(activity: androidx.fragment.app.FragmentActivity, appType: String, url: String) {
            activity.startActivity(android.content.Intent(activity, LegalsWebViewActivity::class.java)
                .putExtra("EXTRA_LEGAL_CONFIG", LegalsConfig(appType, url, null, null)))
        }
    }

    @JvmField
    var presenter: LegalsPresenter? = null
    /** Set by the legacy graph (DaggerWSAppComponent, LegalsWebViewActivity_MembersInjector). */
    @JvmField
    var interactor: LegalsWebViewContract.Interactor? = null
    /**
     * url, title, version and country are filled from the config in onCreate and stay null when
     * the extra is missing.
     */
    @JvmField
    var url: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var version: String? = null
    @JvmField
    var country: String? = null
    /**
     * When true, the toolbar is hidden after the action bar has been set up.
     */
    @JvmField
    var hideToolbar = false
    @JvmField
    var loadingIndicator: View? = null
    @JvmField
    var webView: LegalsWebView? = null

    /**
     * Builds the text as the LEG__ERROR string, a line break, then "code : message", so code 500
     * with "timeout" gives the second line "500 : timeout" and a null message prints "null". Retry
     * asks the presenter again with auth set to true.
     */
    fun showErrorSnackbar(code: Int, errorMessage: String?) {
        val mainContent = this.findViewById<View>(android.R.id.content)
        val message = "${this.getString(R.string.LEG__ERROR)} \n${code} : ${errorMessage}"
        val bar = Snackbar.make(mainContent, message, Snackbar.LENGTH_LONG)

        // LENGTH_INDEFINITE keeps the bar up until the user retries or it is dismissed.
        bar.duration = Snackbar.LENGTH_INDEFINITE
        bar.setAction(
                this.getString(R.string.LEG__RETRY)
        ) { this.presenter!!.setRequestAuth(true) }
        (bar.view.findViewById<View>(R.id.snackbar_text) as TextView)
                .setMaxLines(5)
        bar.show()
    }

    /**
     * Web history is used first; only at the first page does a confirmation dialog appear, and it
     * is not cancelable, so the user must pick log out or cancel.
     */
    fun goBackOrExit() {
        if (this.webView!!.canGoBack()) {
            this.webView!!.goBack()
        } else {
            AlertDialog.Builder(this).setTitle(R.string.LEG__LOGOUT)
                    .setMessage(R.string.LEG__WEB_LOGOUT_QUESTION).setCancelable(false)
                    .setPositiveButton(R.string.LEG__LOGOUT_BTN, CloseDialogListener(this))
                    .setNegativeButton(R.string.LEG__CANCEL, DismissDialogListener()).create()
                    .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.leg_activity_web_settings)
        val extras = this.intent.extras
        // A missing extra is only logged; onCreate goes on with null fields, so buildUserAgent
        // then receives a null url.
        if (extras != null && extras.containsKey("EXTRA_LEGAL_CONFIG")) {
            val config = extras.getParcelable<LegalsConfig>("EXTRA_LEGAL_CONFIG") as LegalsConfig
            this.url = config.name
            this.title = config.url
            this.version = config.label
            this.hideToolbar = config.accepted
            this.country = config.text
        } else {
            Logger.error("Params are missing to start the activity. Check start activity pattern.")
        }

        this.loadingIndicator = this.findViewById(R.id.activity_web_settings_loading_indicator)
        this.webView =
            this.findViewById<View>(R.id.activity_web_settings_webview) as LegalsWebView
        this.webView!!.setWebViewListener(this)
        // The user agent is built from the url field read just above, so the config must be read
        // before this line.
        this.webView!!.initWebSettings(
                this.presenter!!.buildUserAgent(this.url)
        )
        val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
        // If the theme already supplies an action bar, the layout's toolbar is hidden; otherwise
        // the toolbar becomes the action bar.
        if (this.supportActionBar == null) {
            this.setSupportActionBar(toolbar)
        } else {
            toolbar.visibility = View.GONE
        }

        val actionBar = this.supportActionBar
        // The presenter is attached and the back callback registered only when an action bar
        // exists; otherwise creation stops with IllegalStateException.
        if (actionBar != null) {
            actionBar.setTitle("")
            actionBar.setDisplayHomeAsUpEnabled(false)
            if (this.hideToolbar) {
                toolbar.visibility = View.GONE
            }

            this.presenter!!.attachView(this)
            this.presenter!!.setRequestAuth(false)
            // The callback is created enabled, so every back press goes to goBackOrExit instead of
            // finishing the activity.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackOrExit()
                }
            })
        } else {
            throw IllegalStateException("Can't initialize the action bar")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.presenter!!.detach()
    }

    /**
     * The home or up item behaves like a back press; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goBackOrExit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
