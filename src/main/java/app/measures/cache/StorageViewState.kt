/*
 * Restores the graph's last saved timestamp and zoom from string storage reached through
 * storageManager.getThirdComponent(), checking each value and substituting a default when it is
 * missing or unusable. getTimestamp accepts a saved timestamp only if its save time is not in the
 * future and is within STORAGE_TIMESTAMP_VALIDITY seconds of now. Otherwise it returns the current
 * epoch second. getValue falls back to 0.005 and writes that back to storage when the stored zoom
 * is out of range.
 */
package app.measures.cache

import app.graph.input.GraphicsRenderer
import app.provider.ComponentProvider
import com.dordatix.base.graph.gui.GraphDefines
import com.dordatix.logger.Logger

class StorageViewState(
    private val storageManager: ComponentProvider,
    private val bridge: GraphicsRenderer
) : TimestampedValue {

    override fun getTimestamp(): Long {
        Logger.info("Retrieving the last timestamp stored...")
        // Both keys must be present. The save time, not the timestamp itself, decides freshness.
        val storedTimestamp = storageManager.getThirdComponent()
            .getString2(
                "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP",
                "dordatix_telephone_storage_key"
            )

        val timestampSavedTime = storageManager.getThirdComponent()
            .getString2(
                "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME",
                "dordatix_telephone_storage_key"
            )

        // STORAGE_NO_RESULT marks "no usable timestamp" and is replaced by the current time
        // below. toLong throws on non-numeric text.
        val timestamp = if (storedTimestamp == null || timestampSavedTime == null) {
            Logger.info("Nothing stored")
            GraphDefines.STORAGE_NO_RESULT.toLong()
        } else if ((java.util.Date().getTime() / 1000) < timestampSavedTime.toLong()) {
            Logger.info("Stored sometime in the future")
            GraphDefines.STORAGE_NO_RESULT.toLong()
        } else if ((java.util.Date().getTime() / 1000) - timestampSavedTime.toLong() <= GraphDefines.STORAGE_TIMESTAMP_VALIDITY) {
            Logger.info("Found last timestamp: $storedTimestamp")
            storedTimestamp.toLong()
        } else {
            Logger.info("Too long since storage")
            GraphDefines.STORAGE_NO_RESULT.toLong()
        }

        // A stored timestamp of exactly STORAGE_NO_RESULT is also replaced by the current time.
        return if (timestamp == GraphDefines.STORAGE_NO_RESULT.toLong()) java.util.Date().getTime() / 1000 else timestamp
    }

    override fun getValue(): Float {
        Logger.info("Retrieving the last zoom stored...")
        val storedZoom = storageManager.getThirdComponent()
            .getString2(
                "GLSURFACEVIEW_STORAGE_KEY_ZOOM",
                "dordatix_telephone_storage_key"
            )

        val storedZoomFloat = if (storedZoom == null) {
            Logger.info("Nothing stored")
            GraphDefines.STORAGE_NO_RESULT.toFloat()
        } else {
            Logger.info("Found zoom: $storedZoom")
            // toFloat throws NumberFormatException on non-numeric text rather than falling back.
            storedZoom.toFloat()
        }

        // A stored STORAGE_NO_RESULT also falls back to the default of 0.005.
        var zoom = if (storedZoomFloat == GraphDefines.STORAGE_NO_RESULT.toFloat()) {
            0.005f
        } else {
            storedZoomFloat
        }

        // The accepted zoom range runs from bridge.getTimeSeconds() up to 1. Anything outside it,
        // or NaN or infinite, is replaced by 0.005 and persisted so the next read finds that
        // value.
        if (java.lang.Float.isInfinite(zoom) || java.lang.Float.isNaN(zoom) || zoom > 1f || zoom < bridge.getTimeSeconds()) {
            Logger.info("Storing current zoom: 0.005")
            zoom = 0.005f
            storageManager.getThirdComponent()
                .putTelephoneStorageKey("GLSURFACEVIEW_STORAGE_KEY_ZOOM", zoom.toString())
            Logger.error("Invalid zoom in Storage, reinitializing")
        }
        return zoom
    }
}
