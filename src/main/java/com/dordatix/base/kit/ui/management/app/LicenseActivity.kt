/*
 * Shows the bundled licenses.html asset in a WebView under a toolbar. The toolbar's up button acts
 * like back.
 */
package com.dordatix.base.kit.ui.management.app

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R

/**
 * Activity to display license information
 */
internal class LicenseActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar

    private lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kui_activity_license)

        toolbar = findViewById(R.id.license_toolbar)
        webview = findViewById(R.id.license_webview)
        // Enabled before loadUrl, so scripts in the asset page can run on the first load.
        webview.settings.javaScriptEnabled = true
        webview.loadUrl("file:///android_asset/licenses.html")

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL)
        }
    }

    /**
     * Only the home item is handled. Every other item returns false without calling super, so this
     * activity handles no other menu actions.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    companion object {

        private const val DEFAULT_CODE = 0
    }

}
