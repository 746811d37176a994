/*
 * Sends a tracking request for each intent it receives by opening an HTTP connection to the
 * "tracking_url" extra, wrapped by Firebase Performance instrumentation. IntentService handles
 * these intents one at a time on a worker thread. Bad URLs and I/O failures are only logged, and
 * the connection is always released in finally.
 */
package com.dordatix.android.feedbackcenter

import android.app.IntentService
import android.content.Intent

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dordatix.logger.Logger

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class DordatixTrackerService : IntentService(DordatixTrackerService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return

        val trackingUrl = intent.getStringExtra("tracking_url")
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(trackingUrl)
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            // Reading responseCode is what actually sends the request; the value and the body are
            // discarded.
            urlConnection.responseCode
        } catch (e: MalformedURLException) {
            Logger.log(e)
        } catch (e: IOException) {
            Logger.log(e)
        } finally {
            urlConnection?.disconnect()
        }
    }
}
