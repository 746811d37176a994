/*
 * Serves two callbacks through one stored object: it marks a graph view's axis labels for refresh
 * and passes ready map snapshots on.
 */
package app.module.merge

import graphview.GraphView2
import android.graphics.Bitmap
import app.animation.AnimationListener
import com.google.android.gms.maps.GoogleMap
import com.dordatix.logger.Logger
import com.dordatix.dordatix.weathermap.WeathermapView

class MapSnapshotListener(@JvmField val callingObject: Any) : AnimationListener,
    GoogleMap.SnapshotReadyCallback {
    override fun onAnimationFinished() {
        // callingObject must be a GraphView2 here and a WeathermapView in onSnapshotReady, or the
        // cast throws.
        val graphView = callingObject as GraphView2
        Logger.debug("TRANSLATE ANIMATION FINISHED")
        graphView.verticalAxisManager.needsLabelsUpdate = true
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        val weathermapView = callingObject as WeathermapView
        bitmap?.let {
            weathermapView.listener?.saveSnapshot(it)
        }
    }
}
