/*
 * Marker bitmap plus its anchor point; anchorU defaults to the horizontal centre, and anchorV must
 * always be given.
 */
package app.weathermap

import com.google.android.gms.maps.model.BitmapDescriptor

data class WeathermapMarkerIcon(
    val iconDescriptor : BitmapDescriptor,
    val anchorU: Float = 0.5f,
    val anchorV: Float
)
