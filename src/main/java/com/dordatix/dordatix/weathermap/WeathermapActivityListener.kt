/*
 * Implements the map view's listener by passing user requests to the activity's interactor, or to
 * the activity itself for closing, starting speech recognition and showing the dialog. Only the
 * voice search and dialog paths catch exceptions. They log the exception and do not rethrow it, so
 * a failed request leaves the screen unchanged.
 */
package com.dordatix.dordatix.weathermap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.speech.RecognizerIntent
import app.injection.WeathermapPreferencesFragment
import app.weathermap.MeasureType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.dordatix.logger.Logger
import com.dordatix.dordatix.weathermap.api.PublicMeasures

class WeathermapActivityListener(val activity: WeathermapActivity) : WeathermapView.WeathermapListener {

    override fun close() = activity.finish()
    /**
     * A null result from findPlaces becomes an empty list, so the view always receives a non-null
     * list.
     */
    override fun searchPlaces(query: String?)
            : List<AutocompletePrediction> = activity.interactor.findPlaces(query) ?: emptyList()

    override fun loadMeasures(type: MeasureType, bounds: LatLngBounds, zoom: Float) {
        activity.interactor.setMeasureType(type, bounds, zoom)
    }

    override fun refresh() = activity.interactor.showCurrentStation()

    override fun saveSnapshot(snapshot: Bitmap) {
        activity.interactor.shareMap(snapshot)
    }

    override fun selectPlace(placeId: String) {
        activity.interactor.selectPlace(placeId)
    }

    override fun reset() = activity.interactor.moveToCurrentLocation()

    override fun startVoiceSearch() {
        try {
            val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The recognition result comes back through the activity's result launcher callback,
            // not through this method.
            activity.activityResultLauncher.launch(voiceIntent, null)
        } catch (anfe: ActivityNotFoundException) {
            Logger.log("No activity matching speech recognition intent.")
        }
    }

    override fun showHelpDialog() {
        val fragment = WeathermapPreferencesFragment()
        try {
            fragment.show(activity.supportFragmentManager, WeathermapPreferencesFragment.TAG)
        } catch (e: IllegalStateException) {
            Logger.logException(e)
        }
    }

    override fun showMeasures(measures: PublicMeasures) {
        activity.interactor.selectMeasures(measures)
    }
}
