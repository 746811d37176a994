/*
 * Serves a weather map screen. It requests public station measures for the visible map bounds,
 * drops stations whose latest reading for the chosen sensor is more than four hours old, draws a
 * tinted pin bitmap for each remaining station and posts the list to the main thread for the
 * attached view. The usual data path is setMeasureType storing type, bounds and zoom, then
 * fetchMeasures, its callback filling publicMeasures, updateMarkers, and finally
 * DeferredMarkersRunnable calling view.showMarkers. It also runs place search through the Places
 * SDK with one autocomplete session token shared by findPlaces and selectPlace, positions the
 * camera from device location or the selected station, and shares a map snapshot. init restores
 * camera center, zoom and station id from storage, saveState writes them back, and onStart and
 * onStop bind and unbind the preferences listener.
 */
package app.weathermap

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.dordatix.R
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.dordatix.logger.Logger
import app.provider.ComponentProvider
import app.location2.LocationHelper
import app.location2.ForwardFailureListener
import app.location2.LocationSettingsSuccessListener
import app.share.ImageSharer
import app.injection.WeathermapPreferencesManager
import app.injection.WeathermapPreferences
import app.injection.RainMeasurement
import app.injection.WindMeasurement
import app.graph.units.UnitSystem
import app.json2.WeatherMapRequest
import app.time.clock.Clock
import app.weather.StationValidator
import app.tutorial2.TutorialManager
import app.errors2.ErrorFormatter
import app.sync.ModuleType
import json.mapping.RequestParams
import app.json.ImmutableListAdapter
import app.api.callback.ResultCallback
import api.error.ApiError
import app.melrelix.ZonesHolder
import com.google.common.collect.ImmutableList
import app.navigation2.ErrorForwarder
import app.navigation2.MultiCallbackAdapter
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Every collaborator is injected through the constructor. Camera center, zoom and station id are
 * restored once in init from the same storage component that saveState writes to, so a new
 * instance resumes where the last saved one left off.
 */
class WeathermapPresenter(
    val context: Context,
    val storageManager: ComponentProvider,
    val locationManager: LocationHelper,
    val sharingHelper: ImageSharer,
    val weathermapPreferencesNotifier: WeathermapPreferencesManager,
    val weathermapMarkerIconFactory: WeathermapResources,
    val publicMeasuresApi: WeatherMapRequest,
    val timeServer: Clock,
    val currentStationNotifier: StationValidator,
    val tutorialManager: TutorialManager,
    val weathermapSelection: WeatherMapSelectionSource,
    val formattedErrorManager: ErrorFormatter
) : WeathermapActions {

    /**
     * Bound to the main looper. updateMarkers and attachView post their view work here, so
     * showMarkers and openTutorial run on the main thread after the current call has returned.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by attachView. detachView clears it only for the same instance. Every view call goes
     * through a null-safe access, so results that arrive while no view is attached are dropped.
     */
    var view: WeathermapScreen? = null
    /**
     * Assigned at the end of init, after the Places SDK has been initialized when an API key is
     * present in the manifest meta-data.
     */
    val placesClient: PlacesClient
    /**
     * Shared between autocomplete queries and the following place fetch. A new token is made only
     * when sessionTokenPending is true.
     */
    var sessionToken: AutocompleteSessionToken? = null
    /**
     * Passed to bindUser in onStart and replaced by null in onStop.
     */
    val preferencesListener = PreferencesListener(this)
    /**
     * Starts true so the first findPlaces or selectPlace call creates a token. It is set back to
     * true only after a place fetch returns a location, which makes the next search start a new
     * session.
     */
    var sessionTokenPending = true
    var measureType = MeasureType.TEMPERATURE
    /**
     * Only the center of these bounds is persisted. After a restart this is a single-point bounds
     * until setMeasureType provides the real visible bounds.
     */
    var latLngBounds: LatLngBounds
    /**
     * Restored from storage, or 2 when nothing is stored. It is overwritten by setMeasureType, and
     * set to 13 in moveToDefaultLocation when a location is found.
     */
    var zoom: Float
    /**
     * Id of the station the saved camera belongs to. showCurrentStation compares it with the
     * current valid station to decide whether to reuse the saved camera or jump to the station.
     */
    var stationId: String?
    var weathermapPreferences: WeathermapPreferences
    /**
     * Replaced by the fetch callback with the filtered response and read by updateMarkers. It
     * keeps its previous content when a response carries no value.
     */
    var publicMeasures = emptyList<PublicMeasures>()

    /**
     * Records a share event, saves the bitmap, then builds a share intent that pairs the image
     * with a link describing the current sensor, zoom and map center.
     */
    override fun shareMap(bitmap: Bitmap) {
        EventTracker.track(
            AnalyticsEvent("SHARE", 1).apply {
                params.putString("from", "weather_map")
            }
        )
        // A null uri means the bitmap could not be saved, and a generic error is shown instead of
        // the chooser.
        val uri = sharingHelper.saveBitmap(bitmap)
        // The loading indicator is hidden before either branch, so it never stays visible after a
        // failed save.
        view?.hideLoading()
        if (uri == null) {
            view?.showError(formattedErrorManager.createGenericError())
        } else {
            // This when expression is exhaustive over MeasureType, so adding a new type forces a
            // choice of sensor name here.
            val sensor = when (measureType) {
                MeasureType.TEMPERATURE -> "temp"
                MeasureType.RAIN -> "rain"
                MeasureType.WIND -> "wind"
            }
            // linkedMapOf keeps insertion order, so the parameters are handed over in the order
            // type, zoom, lat, lng.
            val qsuffix = linkedMapOf<String, String>()
            qsuffix["type"] = sensor
            qsuffix["zoom"] = zoom.toString()
            // Latitude and longitude come from the center of the last bounds stored by
            // setMeasureType or init. They are not taken from the live camera.
            qsuffix["lat"] = latLngBounds.center.latitude.toString()
            qsuffix["lng"] = latLngBounds.center.longitude.toString()
            val url = ImageSharer.buildWeatherUrl(qsuffix)
            val intent = sharingHelper.createShareIntent(uri, url)
            view?.startChooser(intent)
        }
    }

    /**
     * Blocks the calling thread for up to 60 seconds. Tasks.await throws when called on the main
     * thread, and like a timeout, a failure or an interruption, that exception is caught here and
     * the method returns null. An empty query is passed through as is.
     */
    override fun findPlaces(query: String?): List<AutocompletePrediction>? {
        val requestBuilder = FindAutocompletePredictionsRequest.builder()

        // Reuses the current token across keystrokes. Only the first call after a completed place
        // selection makes a new one.
        if (sessionTokenPending) {
            sessionTokenPending = false
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        requestBuilder.setSessionToken(sessionToken)
        requestBuilder.query = query
        val request = requestBuilder.build()

        val place = placesClient.findAutocompletePredictions(request)
        try {
            // A task that does not finish within 60 seconds produces a TimeoutException, which is
            // logged and turns into a null result.
            Tasks.await(place, 60, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Logger.warn(e.message)
            return null
        }
        try {
            // Returns the prediction list from the completed task. A RuntimeExecutionException
            // raised while reading the result is logged and falls through to the null return.
            return place.result?.autocompletePredictions
        } catch (e: RuntimeExecutionException) {
            Logger.warn(e.message)
        }
        return null
    }

    /**
     * Hands the tapped station's measures to weathermapSelection. The callback shows a connection
     * error when hasError is true. Otherwise it refreshes stationId and closes the view when asked
     * to.
     */
    override fun selectMeasures(publicMeasures: PublicMeasures) {
        val closeCallback = object : PublicMeasuresCallback {
            override fun onResult(hasError: Boolean, shouldClose: Boolean) {
                if (hasError) {
                    view?.showError(formattedErrorManager.createConnectionIssueError())
                } else {
                    // Reads the station again after the selection, so saveState and
                    // showCurrentStation see the new station id. A null station clears the id.
                    stationId = currentStationNotifier.getValidStation()?.id()
                    if (shouldClose) {
                        view?.close()
                    }
                }
            }
        }
        // The selection outcome is only reported through closeCallback, so stationId changes only
        // when that callback runs.
        weathermapSelection.handleSelection(publicMeasures, closeCallback)
    }

    /**
     * Called with the camera's current bounds and zoom whenever the sensor or viewport changes. It
     * logs the sensor key and then refetches.
     */
    override fun setMeasureType(measureType: MeasureType, latLngBounds: LatLngBounds, zoom: Float) {
        EventTracker.track(
            AnalyticsEvent("WEATHERMAP_UPDATE", 1).apply {
                params.putString("sensor", measureType.key)
            }
        )
        // All three fields must be assigned before fetchMeasures, because it reads the bounds
        // corners, the zoom and the type.
        this.measureType = measureType
        this.latLngBounds = latLngBounds
        this.zoom = zoom
        // Each call sends a new request. Earlier responses still arriving later overwrite
        // publicMeasures in arrival order.
        fetchMeasures()
    }

    /**
     * Detaches any previous view first, so only one view is held at a time.
     */
    override fun attachView(view: WeathermapNavigator) {
        this.view?.let {
            detachView(it)
        }
        this.view = view
        // The tutorial flag is read only while the tutorial manager still reports incomplete
        // tutorials.
        if (tutorialManager.incompleteTutorials.isNotEmpty()) {
            val isTutoDoneValue =
                tutorialManager.storageManager.getThirdComponent().getString2(
                    "ViewTutoPager__TUTO_TITLE_WMAP_2",
                    "dordatix_telephone_storage_key"
                )
            // A missing value counts as not done. Otherwise the string must equal "true", ignoring
            // case, for the tutorial to be considered done, so any other text shows the tutorial
            // again.
            val isTutoDone = isTutoDoneValue != null && isTutoDoneValue.toBoolean()
            // Posted to the handler, so openTutorial runs after attachView returns and after the
            // view field has been set.
            if (!isTutoDone) handler.post(ShowTutorialRunnable())
        }
    }

    /**
     * Starts preference updates for this presenter. It is paired with onStop, which passes null.
     */
    override fun onStart() {
        weathermapPreferencesNotifier.bindUser(preferencesListener)
    }

    /**
     * The identity check keeps a late detach of an old view from clearing a newer view that was
     * attached in between.
     */
    override fun detachView(view: WeathermapScreen) {
        if (this.view === view) this.view = null
    }

    /**
     * Needs fine location permission. Without it, the view is asked to request the permission and
     * nothing else happens.
     */
    override fun moveToCurrentLocation() {
        if (locationManager.hasFinePermission()) {
            val locationListener = object : LocationHelper.LocationListener2 {

                // Centers on the device location and keeps the current zoom field.
                override fun onLocation(latitude: Double, longitude: Double) {
                    view?.moveCamera(LatLng(latitude, longitude), zoom, true)
                }

                override fun onFailure(exception: Exception) {
                    // A ResolvableApiException is handed to the view so it can open the location
                    // settings resolution. Any other failure shows a formatted error with an empty
                    // action list.
                    if (exception is ResolvableApiException) {
                        view?.resolveLocationSettings(exception)
                    } else {
                        // The error is built only while a view is attached. With no view attached,
                        // the failure is ignored.
                        view?.let { view ->
                            val title = context.getString(R.string.__MAP_ERROR_LOC)
                            val actions = ArrayList<FormattedErrorAction>()
                            if (title == null) {
                                throw IllegalStateException("Error title is null.")
                            }
                            val error = FormattedError.Builder(R.drawable.nui_ic_error_circle, title).build()
                            error.actions = actions
                            view.showError(error)
                        }
                    }
                }
            }
            // Failures are forwarded to locationListener.onFailure through ForwardFailureListener.
            // LocationSettingsSuccessListener receives both the location manager and the listener.
            locationManager.requestLocationSettings(
                ForwardFailureListener(locationListener),
                LocationSettingsSuccessListener(locationManager, locationListener)
            )
        } else {
            // Only asks for permission. The camera is not moved in this branch.
            view?.requestLocationPermission()
        }
    }

    /**
     * Two independent steps. First the location mode is updated, or disabled when permission is
     * missing. Then the camera is positioned for the current station, or a default location is
     * used when there is no station.
     */
    override fun showCurrentStation() {
        // location
        if (locationManager.hasFinePermission()) {
            // A single LocationCallback2 instance is wrapped both as the error forwarder and as
            // the success adapter.
            val locationFallback = LocationCallback2(this)
            locationManager.requestLocationSettings(
                ErrorForwarder(locationFallback),
                MultiCallbackAdapter(locationFallback)
            )
        } else {
            // Without fine permission only the location mode changes. The station positioning
            // below still runs.
            view?.setLocationMode(LocationMode.DISABLED)
        }

        // station
        var positioned = false
        // positioned records whether the camera has been moved, so moveToDefaultLocation runs at
        // most once below.
        val station = currentStationNotifier.getValidStation()
        station?.let { validStation ->
            if (stationId != null && stationId == validStation.id()) {
                view?.let { view ->
                    WeathermapScreen.Helper.moveCamera(view, latLngBounds.center, zoom)
                    positioned = true
                }
            } else {
                // Coordinates are read as index 1 for latitude and index 0 for longitude. For
                // example [2.35, 48.85] centers on latitude 48.85 and longitude 2.35 at zoom 13.
                validStation.getCoordinates()?.let { coordinates ->
                    view?.let { view ->
                        WeathermapScreen.Helper.moveCamera(
                            view,
                            LatLng(coordinates[1].toDouble(), coordinates[0].toDouble()),
                            13f
                        )
                        positioned = true
                    }
                }
                // Without coordinates or without a view, the default location is used for the new
                // station.
                if (!positioned) {
                    moveToDefaultLocation()
                }
                // The new station id is remembered whatever happened. Setting positioned to true
                // then stops the final check from calling moveToDefaultLocation a second time.
                stationId = validStation.id()
                positioned = true
            }
        }
        // Reached with positioned false when there is no valid station, or when the station
        // matched but no view was attached.
        if (!positioned) {
            moveToDefaultLocation()
        }
    }

    /**
     * Unbinds the preferences listener by passing null. It mirrors onStart.
     */
    override fun onStop() {
        weathermapPreferencesNotifier.bindUser(null)
    }

    /**
     * Fetches only the types and location of the place, using the same session token as the
     * preceding autocomplete queries.
     */
    override fun selectPlace(placeId: String) {
        val requestBuilder =
            FetchPlaceRequest.builder(
                placeId,
                listOf(Place.Field.TYPES, Place.Field.LOCATION)
            )
        // Creates a token only when none is active, for example when a place is selected without a
        // prior search in this session.
        if (sessionTokenPending) {
            sessionTokenPending = false
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        requestBuilder.setSessionToken(sessionToken)

        val request = requestBuilder.build()
        val task = placesClient.fetchPlace(request)
            .addOnFailureListener(com.google.android.material.internal.IconOrUserIdGetterOrFailureLogger(3))
            .addOnSuccessListener { result ->
                val latLngResult = result.place.location
                // A place without a location leaves both the camera and the session token
                // unchanged.
                latLngResult?.let { latLng ->
                    var zoom: Float? = null
                    val types = result.place.placeTypes
                    types?.let {
                        // The local zoom shadows the field, so the presenter's zoom field is not
                        // changed here. Countries get zoom 6 and every other place gets 13.
                        if (it.contains(PlaceTypes.COUNTRY)) zoom = 6f
                    }
                    view?.moveCamera(latLng, zoom ?: 13f, false)
                    // Ends the session after a successful selection, so the next findPlaces
                    // creates a new token.
                    sessionTokenPending = true
                }
            }
    }

    /**
     * Persists only the center, zoom and station id. init reads the same three keys back.
     */
    override fun saveState() {
        val latLng = latLngBounds.center
        // Stored as longitude, then latitude, separated by a space. For example, a center at
        // 48.85, 2.35 is stored as "2.35 48.85", and init parses index 1 as latitude.
        val bounds = "${latLng.longitude} ${latLng.latitude}"
        storageManager.getSecondComponent().values["weathermap_bounds"] = bounds
        storageManager.getSecondComponent().values["weathermap_zoom"] = zoom.toString()

        // A null stationId removes the key, so the next init restores null instead of an old
        // station.
        stationId?.let {
            storageManager.getSecondComponent().values["weathermap_id"] = it
        } ?: run {
            storageManager.getSecondComponent().values.remove("weathermap_id")
        }
    }

    /**
     * With permission, the camera moves to the device location at zoom 13. If locating fails, or
     * without permission, it moves to the saved center and zoom.
     */
    fun moveToDefaultLocation() {
        if (locationManager.hasFinePermission()) {
            val locationListener = object : LocationHelper.LocationListener2 {
                override fun onLocation(latitude: Double, longitude: Double) {
                    // Writes the field before moving, so later calls and saveState use zoom 13.
                    zoom = 13f
                    view?.moveCamera(LatLng(latitude, longitude), zoom, true)
                }

                // Falls back to the saved center and zoom without showing an error.
                override fun onFailure(exception: Exception) {
                    view?.moveCamera(latLngBounds.center, zoom, false)
                }
            }
            locationManager.requestLocationSettings(
                ForwardFailureListener(locationListener),
                LocationSettingsSuccessListener(locationManager, locationListener)
            )
        } else {
            // Without permission this branch does not ask for it, unlike moveToCurrentLocation.
            view?.moveCamera(latLngBounds.center, zoom, false)
        }
    }

    /**
     * Builds the public measures query from the corners of the current bounds and sends it. The
     * callback filters stale stations and then rebuilds the markers.
     */
    fun fetchMeasures() {
        val lat_ne = latLngBounds.northeast.latitude
        val lon_ne = latLngBounds.northeast.longitude
        val lat_sw = latLngBounds.southwest.latitude
        val lon_sw = latLngBounds.southwest.longitude

        val filter = measureType.key
        val moduleType: ModuleType = when (measureType) {
            MeasureType.TEMPERATURE -> ModuleType.WeatherStationOutdoor
            MeasureType.RAIN -> ModuleType.WeatherStationRainGauge
            MeasureType.WIND -> ModuleType.WeatherStationRenmeren
        }

        // Sends the constant as the quality value only when the station filter preference is
        // enabled. Otherwise it sends 0.
        val qs = if (weathermapPreferences.filterStations) SYNTHETIC_CRITICAL_ALT_QS else 0
        // Sends divider 9 for zoom below 6 and 6 for anything closer. For example, zoom 5.9 sends
        // 9 and zoom 6 sends 6.
        val nSubDiv = if (zoom < 6) 9 else 6
        // Sent as limit, with a value of 1.
        val nLimit = 1

        val callback = object : ResultCallback<ZonesHolder<ImmutableList<PublicMeasures>>> {

            override fun onError(error: ApiError, retryRequested: Boolean): Boolean {
                view?.showError(formattedErrorManager.createConnectionIssueError())
                Logger.error(error)
                return false
            }

            override fun onSuccess(response: ZonesHolder<ImmutableList<PublicMeasures>>?) {
                val publicMeasuresResult = response as ZonesHolder<ImmutableList<PublicMeasures>>
                val value = publicMeasuresResult.value
                value?.let {
                    val pType = measureType
                    // With no clock value, or an epoch of 0, publicMeasures becomes empty, and
                    // updateMarkers then posts an empty marker list.
                    publicMeasures = timeServer.getEpochSeconds()?.let { now ->
                        if (now != 0L) {
                            // Keeps a station only when the newest timestamp for the selected
                            // sensor lies within MAX_MEASURES_AGE seconds of now. For example, now
                            // 100000 and newest 90000 give a difference of 10000, which is below
                            // 14400, so the station is kept.
                            it.filter {
                                val timestamp = when (pType) {
                                    // For temperature, only entries that carry a temperature value
                                    // count toward the newest timestamp.
                                    MeasureType.TEMPERATURE -> it.publicModuleMeasures.map {
                                        if (it.temperature != null) it.timestamp
                                            ?: Long.MIN_VALUE
                                        else Long.MIN_VALUE
                                    }.maxOrNull()

                                    MeasureType.RAIN -> it.publicModuleMeasures.map {
                                        it.rainTimeUtc ?: Long.MIN_VALUE
                                    }.maxOrNull()

                                    MeasureType.WIND -> it.publicModuleMeasures.map {
                                        it.windTimeUtc ?: Long.MIN_VALUE
                                    }.maxOrNull()
                                }
                                // A station with no module measures gives a null maximum and is
                                // dropped. The abs allows timestamps slightly ahead of the clock.
                                timestamp?.let { (abs(now - timestamp) < MAX_MEASURES_AGE) } == true
                            }
                        } else emptyList()
                    } ?: emptyList()
                    // Runs only when the response carries a value. A response without a value
                    // leaves both the list and the markers as they were.
                    updateMarkers()
                }
            }
        }
        // Each put takes the value first and the parameter name second.
        val params = RequestParams()
        params.put(lat_ne, "lat_ne")
        params.put(lon_ne, "lon_ne")
        params.put(lat_sw, "lat_sw")
        params.put(lon_sw, "lon_sw")
        params.put(qs, "quality")
        params.put(nSubDiv, "divider")
        params.put(nLimit, "limit")
        // The type parameter is omitted when the measure type has no key.
        if (filter != null) {
            params.put(filter, "type")
        }
        params.put(moduleType.value, "required_module")
        // The path is appended encoded to the API base URI, and the query parameters are passed
        // separately through the parameters mapper.
        val url = publicMeasuresApi.urlProvider.baseUri.buildUpon()
            .appendEncodedPath("api/getpublicmeasures").toString()
        publicMeasuresApi.executeRequest(
            url,
            publicMeasuresApi.headers,
            publicMeasuresApi.parametersMapper,
            params,
            ImmutableListAdapter(publicMeasuresApi.publicMeasuresMapper),
            callback
        )
    }

    /**
     * Builds one marker icon for each station that has both coordinates, according to measureType.
     * Stations whose icon turns out null are skipped, and the list is then posted to the main
     * thread.
     */
    fun updateMarkers() {
        val markers = mutableListOf<Pair<PublicMeasures, WeathermapMarkerIcon>>()
        // Stations without a latitude or longitude never reach the drawing code.
        publicMeasures.filter { it.latitude != null && it.longitude != null }.forEach { measure ->
            run {
                when (measureType) {
                    MeasureType.TEMPERATURE -> {
                        // Uses the newest entry that has a temperature. An entry without a
                        // timestamp ranks lowest.
                        val latestMeasure = measure.publicModuleMeasures.filter {
                            it.temperature != null
                        }.maxByOrNull {
                            it.timestamp ?: Long.MIN_VALUE
                        }

                        latestMeasure?.let {
                            val temperature = latestMeasure.temperature!!
                            val colors = weathermapMarkerIconFactory.temperatureColors
                            // The palette index is the temperature plus 40, clamped to the palette
                            // bounds. For example, 21.7 gives 61 when the palette has more than 61
                            // colors, and -45 gives 0.
                            val index = (temperature + 40).let {
                                if (it < 0) 0
                                else if (it >= colors.size) colors.size - 1
                                else it.toInt()
                            }
                            val rainColor = colors[index]

                            val opacity = 1.0f
                            val r = Color.red(rainColor).toFloat()
                            val g = Color.green(rainColor).toFloat()
                            val b = Color.blue(rainColor).toFloat()
                            // Keeps each channel and alpha and adds the palette color's channel to
                            // it, clamped to 255, so dark pixels of the pin take the palette
                            // color.
                            val rainMatrix = floatArrayOf(
                                opacity, 0f, 0f, 0f, r,
                                0f, opacity, 0f, 0f, g,
                                0f, 0f, opacity, 0f, b,
                                0f, 0f, 0f, opacity, 0f
                            )
                            // pinDrawable is shared by every station and every sensor, so its
                            // color filter has to be set right before each draw.
                            weathermapMarkerIconFactory.pinDrawable.colorFilter = ColorMatrixColorFilter(
                                rainMatrix
                            )

                            // Metric rounds the Celsius value. Imperial converts it first, so 21.7
                            // becomes 71.06 and then 71. Any other unit is logged and shown as
                            // Celsius.
                            val templStr = when (weathermapPreferences.unit) {
                                UnitSystem.Metric -> temperature.roundToInt()
                                    .toString()

                                UnitSystem.Imperial -> (
                                    temperature * 9 / 5 + 32
                                ).roundToInt().toString()

                                else -> {
                                    Logger.warn(
                                        "Unhandled unit ${weathermapPreferences.unit}."
                                    ).let { temperature.roundToInt().toString() }
                                }
                            }
                            // Text containing a "1" is shifted left by 5% of the pin width, other
                            // text by 1%. With a width of 100 that is 5 px or 1 px.
                            val xOffset =
                                if (templStr.contains("1")) weathermapMarkerIconFactory.pinDrawable.intrinsicWidth * CENTERING_1_DIGIT
                                else weathermapMarkerIconFactory.pinDrawable.intrinsicWidth * CENTERING_2_DIGITS

                            val textBounds = Rect()

                            val markerIconBitmap = Bitmap.createBitmap(
                                weathermapMarkerIconFactory.pinDrawable.intrinsicWidth,
                                weathermapMarkerIconFactory.pinDrawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(markerIconBitmap)

                            val paint = Paint().apply {
                                isAntiAlias = true
                                color = Color.WHITE
                                typeface = Typeface.DEFAULT
                                // The text size is the canvas width divided by 2.2, so a 110 px
                                // wide pin gets 50 px text.
                                textSize = canvas.width / WEATHER_MAP_THERMOMETER_TEXT_SIZE_RATIO
                                // The bounds are measured inside the same apply block, after
                                // textSize is set, so they match the size used for drawing.
                                textBounds.apply {
                                    getTextBounds(templStr, 0, templStr.length, this)
                                }
                            }

                            // Draw shadow
                            weathermapMarkerIconFactory.pinShadowDrawable.draw(canvas)

                            weathermapMarkerIconFactory.pinDrawable.draw(canvas)
                            // The y value uses the canvas width, not its height, so the text is
                            // centered vertically within the top width-by-width square of the pin.
                            canvas.drawText(
                                templStr,
                                (canvas.width - textBounds.width()) / 2f - xOffset,
                                (canvas.width + textBounds.height()) / 2f,
                                paint
                            )

                            // The icon is scaled to 90% of the drawn size before it becomes a map
                            // bitmap descriptor.
                            WeathermapMarkerIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.createScaledBitmap(
                                        markerIconBitmap,
                                        (canvas.width * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                        (canvas.height * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                        true
                                    )
                                ), anchorV = 1.0f
                            )
                        } ?: run {
                            Logger.warn("No temperature for these measures: $measure")
                            null
                        }
                    }

                    MeasureType.RAIN -> {
                        // The rain preference picks both the measurement field and the threshold
                        // list used to choose a color. The newest entry is ranked by rainTimeUtc.
                        val colors = weathermapMarkerIconFactory.rainColors
                        val rainMeasurement = weathermapPreferences.rainMeasurement
                        val steps = when (rainMeasurement) {
                            RainMeasurement.DAY ->
                                measure.publicModuleMeasures.filter {
                                    it.rain24h != null
                                }.maxByOrNull {
                                    it.rainTimeUtc ?: Long.MIN_VALUE
                                }?.rain24h to weathermapMarkerIconFactory.rainAmountSteps

                            RainMeasurement.HOUR ->
                                measure.publicModuleMeasures.filter {
                                    it.rain60min != null
                                }.maxByOrNull {
                                    it.rainTimeUtc ?: Long.MIN_VALUE
                                }?.rain60min to weathermapMarkerIconFactory.rainRateSteps

                            RainMeasurement.LIVE ->
                                measure.publicModuleMeasures.filter {
                                    it.rainLive != null
                                }.maxByOrNull {
                                    it.rainTimeUtc ?: Long.MIN_VALUE
                                }?.rainLive to weathermapMarkerIconFactory.windSpeedSteps
                        }

                        val (value, thresholds) = steps
                        // The value is truncated before comparison, and the first threshold it
                        // does not exceed picks the color. With thresholds [0, 2, 5], a value of 3
                        // picks colors[2], 2.9 truncates to 2 and picks colors[1], and 9 picks the
                        // last color.
                        value?.toInt()?.let { value ->
                            val rainColor =
                                thresholds.indices.firstOrNull { value <= thresholds[it] }?.let {
                                    colors[it]
                                } ?: run {
                                    colors.last()
                                }

                            val opacity = 1.0f
                            val r = Color.red(rainColor).toFloat()
                            val g = Color.green(rainColor).toFloat()
                            val b = Color.blue(rainColor).toFloat()
                            val rainMatrix = floatArrayOf(
                                opacity, 0f, 0f, 0f, r,
                                0f, opacity, 0f, 0f, g,
                                0f, 0f, opacity, 0f, b,
                                0f, 0f, 0f, opacity, 0f
                            )
                            weathermapMarkerIconFactory.pinDrawable.colorFilter = ColorMatrixColorFilter(
                                rainMatrix
                            )

                            val markerIconBitmap = Bitmap.createBitmap(
                                weathermapMarkerIconFactory.pinDrawable.intrinsicWidth,
                                weathermapMarkerIconFactory.pinDrawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(markerIconBitmap)

                            // Draw shadow
                            weathermapMarkerIconFactory.pinShadowDrawable.draw(canvas)

                            weathermapMarkerIconFactory.pinDrawable.draw(canvas)

                            // The raindrop is drawn last, on top of the shadow and the tinted pin.
                            weathermapMarkerIconFactory.raindropDrawable.draw(canvas)

                            WeathermapMarkerIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.createScaledBitmap(
                                        markerIconBitmap,
                                        (canvas.width * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                        (canvas.height * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                        true
                                    )
                                ), anchorV = 1.0f
                            )
                        } ?: run {
                            // Reached when the chosen rain field is null on every entry, or when
                            // the station has no entries at all.
                            if (rainMeasurement == RainMeasurement.DAY) {
                                Logger.warn("No day rain measurement for these measures: $measure")
                            } else {
                                Logger.warn("No hour rain measurement for these measures: $measure")
                            }
                            null
                        }
                    }

                    MeasureType.WIND -> {
                        val windMeasurement = weathermapPreferences.windMeasurement
                        // Strength and angle are both taken from the newest entry that has both
                        // values, ranked by windTimeUtc.
                        val windMeasure = when (windMeasurement) {
                            WindMeasurement.WIND -> {
                                measure.publicModuleMeasures.filter {
                                    it.windStrength != null && it.windAngle != null
                                }.maxByOrNull {
                                    it.windTimeUtc ?: Long.MIN_VALUE
                                }?.windStrength to measure.publicModuleMeasures.filter {
                                    it.windStrength != null && it.windAngle != null
                                }.maxByOrNull {
                                    it.windTimeUtc ?: Long.MIN_VALUE
                                }?.windAngle
                            }

                            WindMeasurement.GUST -> {
                                measure.publicModuleMeasures.filter {
                                    it.gustStrength != null && it.gustAngle != null
                                }.maxByOrNull {
                                    it.windTimeUtc ?: Long.MIN_VALUE
                                }?.gustStrength to measure.publicModuleMeasures.filter {
                                    it.gustStrength != null && it.gustAngle != null
                                }.maxByOrNull {
                                    it.windTimeUtc ?: Long.MIN_VALUE
                                }?.gustAngle
                            }

                            else -> 0 to 0
                        }

                        // An icon is built only when both strength and angle are present.
                        // Otherwise a warning naming gust or wind is logged and the result is
                        // null.
                        windMeasure.let { (value, angle) ->
                            if (value != null && angle != null) {
                                // Values below the threshold use the calm drawable, which is drawn
                                // without rotation.
                                val lowWind = value < LOW_WIND_THRESHOLD
                                val drawable =
                                    if (lowWind) weathermapMarkerIconFactory.calmWindDrawable else weathermapMarkerIconFactory.windDrawable

                                val colors = weathermapMarkerIconFactory.windColors
                                val thresholds = weathermapMarkerIconFactory.clusterRadii
                                val rainColor =
                                    thresholds.indices.firstOrNull { value <= thresholds[it] }?.let {
                                        colors[it]
                                    } ?: colors.last()

                                val opacity = 1.0f
                                val r = Color.red(rainColor).toFloat()
                                val g = Color.green(rainColor).toFloat()
                                val b = Color.blue(rainColor).toFloat()
                                val colorMatrix = floatArrayOf(
                                    opacity, 0f, 0f, 0f, r,
                                    0f, opacity, 0f, 0f, g,
                                    0f, 0f, opacity, 0f, b,
                                    0f, 0f, 0f, opacity, 0f
                                )
                                drawable.colorFilter = ColorMatrixColorFilter(colorMatrix)

                                val outputBitmap = Bitmap.createBitmap(
                                    drawable.intrinsicWidth,
                                    drawable.intrinsicHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val outputCanvas = Canvas(outputBitmap)

                                // The calm icon is drawn straight onto the output bitmap. Other
                                // icons are drawn first into a separate bitmap and then rotated
                                // onto the output.
                                if (lowWind) {
                                    drawable.draw(outputCanvas)
                                } else {
                                    val inputBitmap = Bitmap.createBitmap(
                                        drawable.intrinsicWidth,
                                        drawable.intrinsicHeight,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    // Rotates by the angle in degrees about the drawable's center,
                                    // so the output keeps the drawable's size.
                                    val matrix = Matrix()
                                    matrix.postRotate(
                                        angle.toFloat(),
                                        drawable.intrinsicWidth / 2f,
                                        drawable.intrinsicHeight / 2f
                                    )
                                    val inputCanvas = Canvas(inputBitmap)
                                    drawable.draw(inputCanvas)

                                    // Draw the input image in the right place on the output image
                                    outputCanvas.drawBitmap(
                                        inputBitmap,
                                        matrix,
                                        Paint().apply { isAntiAlias = true }
                                    )
                                }

                                // The output bitmap is scaled by the same 0.9 ratio as the other
                                // marker types.
                                WeathermapMarkerIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        Bitmap.createScaledBitmap(
                                            outputBitmap,
                                            (outputCanvas.width * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                            (outputCanvas.height * WEATHER_MAP_MARKER_SIZE_RATIO).toInt(),
                                            true
                                        )
                                    ), anchorV = MARKER_CENTER_OFFSET_X_WIND
                                )
                            } else {
                                if (windMeasurement == WindMeasurement.GUST) {
                                    Logger.warn("No gust measurement for these measures: $measure")
                                } else {
                                    Logger.warn("No wind measurement for these measures: $measure")
                                }
                                null
                            }
                        }
                    }
                }?.let {
                    // Only stations that got an icon are paired with it and added to the list.
                    markers.add(measure to it)
                }
            }
        }
        // Posted even when the list is empty, so a new fetch with no usable stations clears the
        // shown markers.
        handler.post(DeferredMarkersRunnable(markers))
    }

    companion object {
        /**
         * Scale applied to every marker bitmap before it is handed to the map.
         */
        private const val WEATHER_MAP_MARKER_SIZE_RATIO = 0.9f
        private const val CENTERING_1_DIGIT = 0.05f
        private const val CENTERING_2_DIGITS = 0.01f
        private const val WEATHER_MAP_THERMOMETER_TEXT_SIZE_RATIO = 2.2f
        private const val SYNTHETIC_CRITICAL_ALT_QS = 7
        private const val LOW_WIND_THRESHOLD = 2
        private const val MARKER_CENTER_OFFSET_X_WIND = 0.5f // offset wind icon by 1/2
        /**
         * Counted in seconds, 14400, and compared against the clock's epoch seconds in the fetch
         * callback.
         */
        const val MAX_MEASURES_AGE = 4 * 3600 // 4 hours
    }

    /**
     * Holds the finished list and reads the view field only when it runs. A view detached before
     * then receives nothing.
     */
    private inner class DeferredMarkersRunnable(
        private val markers: List<Pair<PublicMeasures, WeathermapMarkerIcon>>
    ) : Runnable {
        override fun run() {
            view?.showMarkers(markers)
        }
    }

    /**
     * Looks up the view at run time, so the tutorial opens only if a view is still attached when
     * the posted task runs.
     */
    private inner class ShowTutorialRunnable : Runnable {
        override fun run() {
            view?.openTutorial()
        }
    }

    init {
        // Parses the "longitude latitude" string written by saveState. When no value is stored,
        // the fallback center depends on whether the default locale's country is US.
        latLngBounds =
            storageManager.getSecondComponent().values["weathermap_bounds"]?.split(" ")?.let {
                LatLngBounds.builder()
                    .include(LatLng(it[1].toDouble(), it[0].toDouble())).build()
            } ?: let {
                LatLngBounds.builder()
                    .include(
                        if (Locale.getDefault().country == "US")
                            LatLng(38.0, -95.0) else LatLng(50.0, 10.0)
                    ).build()
            }
        // Zoom falls back to 2 when no zoom was saved.
        zoom = storageManager.getSecondComponent().values["weathermap_zoom"]?.let { it.toFloat() } ?: run {
            2.0f
        }
        // A missing key gives null, which matches saveState removing the key for a null station.
        stationId = storageManager.getSecondComponent().values["weathermap_id"]
        weathermapPreferences = weathermapPreferencesNotifier.current
        // Initialize the SDK
        if (!Places.isInitialized()) {
            // Reads the API key from the application's manifest meta-data. Initialization is
            // skipped when the SDK is already initialized or when no key is present.
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // Initialization goes through the variant that enables the new Places API.
            val apiKey = applicationInfo.metaData?.get("com.google.android.geo.API_KEY")
            apiKey?.let {
                // Initialize the SDK
                Places.initializeWithNewPlacesApiEnabled(context, apiKey as String)
            }
        }
        // The client is created whether or not this instance performed the initialization.
        placesClient = Places.createClient(context)
    }
}
