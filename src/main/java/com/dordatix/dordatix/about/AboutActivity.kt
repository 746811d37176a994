/*
 * Shows the bundled licenses page in a WebView under a toolbar that acts as the action bar, and
 * whose up arrow simply goes back.
 */
package com.dordatix.dordatix.about

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R

class AboutActivity : AppCompatActivity() {

    lateinit var webView: WebView
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        webView = findViewById(R.id.activity_about_webview)
        toolbar = findViewById(R.id.activity_about_toolbar)

        // JavaScript is turned on before loading, so any scripts in the asset page can run.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/licenses.html")

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // supportActionBar can be null, so the up arrow and its spoken label are set only when it
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Other items return false without calling super.
        return false
    }

    companion object {
        const val initialValue = 0
    }
}
