package app.torvebex

/**
 * What the share-on-map screen asks of its presenter: attach a view on resume, detach it on pause
 * and save whether the station is shared on the public map.
 */
interface TorveBexCallbacks {
    fun onShareTargetSelected(view: TorveBexListener)

    fun setSharingEnabled(sharingEnabled: Boolean)

    fun setOnMapListener(view: TorveBexListener)
}
