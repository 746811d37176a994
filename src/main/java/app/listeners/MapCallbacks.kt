/*
 * Holds one object and casts it to the type each callback expects: a finished animation marks a
 * GraphView2's vertical axis dirty, and a marker click hands that marker's measures to a
 * WeathermapView's listener. A callback run with an owner of another type throws
 * ClassCastException. ClickDispatcher also reads owner as a WacErrorFragment.
 */
package app.listeners

import graphview.GraphView2
import app.animation.AnimationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dordatix.android.kit.weather.install.hardware.error.wac.ShowWacErrorView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.weathermap.WeathermapView

/**
 * Callbacks shared by [GraphView2], [ShowWacErrorView] and [WeathermapView];
 * [owner] is the object the callback belongs to.
 */
class MapCallbacks(val owner: Any) :
    ShowWacErrorView.Listener,
    AnimationListener,
    GoogleMap.OnMarkerClickListener {

    override fun onAnimationFinished() {
        val graphView = owner as GraphView2
        Logger.info("SCALE ANIMATION FINISHED")
        // The axis is only flagged here; nothing is redrawn in this method.
        graphView.verticalAxisManager.isDirty = true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val weathermapView = owner as WeathermapView
        val publicMeasures = weathermapView.markers?.get(marker.id)
        // Nothing is forwarded if the map holds no markers or none under this id.
        if (publicMeasures != null) {
            val listener = weathermapView.listener
            listener?.showMeasures(publicMeasures)
        }
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true
    }
}
