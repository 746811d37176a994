/*
 * Holds a graph screen's rendering state and restores the last viewed timestamp and zoom from
 * string storage reached through the hosting activity's event tracker. The activity is found by
 * unwrapping the context, and both getters fall back to defaults when there is no activity,
 * nothing is stored, or the stored value is rejected. lastZoom also writes its default back
 * through storeZoom. SurfaceHandler drives a GraphScreen through integer message codes, and a stop
 * message queues a release message on the same handler.
 */
package app.kit.graph

import adapters.TouchState
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Message
import android.view.VelocityTracker
import app.device.isAvailable
import app.graph.input.GraphicsRenderer
import graphview.GraphView2
import app.animation.TranslationAnimator
import com.dordatix.base.graph.gui.GraphDefines
import com.dordatix.graph.view.AbstractGraphActivity
import com.dordatix.logger.Logger
import java.util.Date

/////////////////////////
// CLASS: GraphRenderer
/////////////////////////

class GraphRenderer(
    val context: Activity,
    val bridge: GraphicsRenderer
) {
    //ui
    private var listener: RendererListener? = null
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renderer: GraphView2

    //screen
    private val velocityTracker: VelocityTracker
    private var controller: TouchState? = null

    //handler
    private var mainHandler: Handler? = null
    private var workerHandler: Handler? = null

    //timefield
    var model: TranslationAnimator? = null
    private var frameTime: Long = 0
    private var zoomLevel: Int = 0

    //activity
    val activity: AbstractGraphActivity?
        get() {
            // Walks the baseContext chain until it reaches an Activity; because context is itself
            // an Activity, the first pass already returns it. The first Activity found must be an
            // AbstractGraphActivity, or the cast throws.
            var current: Context = context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current as AbstractGraphActivity
                }
                current = current.baseContext
            }
            return null
        }

    /**
     * Timestamps and store times are kept as strings in seconds since the epoch, so toLong throws
     * on a non-numeric stored value.
     */
    val lastTimestamp: Long
        get() {
            // STORAGE_NO_RESULT marks "no usable stored timestamp"
            var lastTimestamp = GraphDefines.STORAGE_NO_RESULT.toLong()
            if (activity == null) {
                Logger.error("Could not get the activity in GraphGLRenderer")
                lastTimestamp = 0L
            } else {
                //TRY to restore last time
                val lastg = activity!!.eventTracker.thirdComponent.getString2("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", "dordatix_telephone_storage_key")
                val lastgtime = activity!!.eventTracker.thirdComponent.getString2("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", "dordatix_telephone_storage_key")

                if (lastg != null && lastgtime != null)
                    // A store time ahead of the current clock is treated as nothing stored, which
                    // leaves the sentinel in place.
                    if (Date().time / 1000 < lastgtime.toLong())
                        Logger.debug("retrieve last timestamp: (none)... stored sometime in the future")
                    else if (Date().time / 1000 - lastgtime.toLong() <= GraphDefines.STORAGE_TIMESTAMP_VALIDITY) { // stored less than an hour ago
                        Logger.debug("retrieve last timestamp: (" + lastg.toLong() + ")")
                        lastTimestamp = lastg.toLong()
                    } else
                        Logger.debug("retrieve last timestamp: (none)... too long since storage")
                else
                    Logger.debug("retrieve last timestamp: (none)... nothing stored")
            }

            // Every path that left the sentinel (nothing stored, stored in the future, or too old)
            // falls back to the current time in seconds.
            if (lastTimestamp == GraphDefines.STORAGE_NO_RESULT.toLong())
                lastTimestamp = Date().time / 1000//current time

            return lastTimestamp
        }

    val lastZoom: Float
        get() {
            // STORAGE_NO_RESULT marks "no stored zoom"
            var lastZoom = GraphDefines.STORAGE_NO_RESULT.toFloat()

            if (activity == null) {
                Logger.error("Could not get the activity in GraphGLRenderer")
                lastZoom = 0.0f
            } else {
                val lastg = activity!!.eventTracker.thirdComponent.getString2("GLSURFACEVIEW_STORAGE_KEY_ZOOM", "dordatix_telephone_storage_key")
                if (lastg == null)
                    Logger.debug("retrieve last zoom: (none)")
                else {
                    lastZoom = lastg.toFloat()
                    Logger.debug("retrieve last zoom: ($lastZoom)")
                }
            }

            // Stored zooms are parsed with toFloat, so non-numeric text throws here before any
            // range check.
            if (lastZoom == GraphDefines.STORAGE_NO_RESULT.toFloat())
                lastZoom = 0.005f

            // Rejects non-finite values, values above 1 and values below bridge.getTimeSeconds();
            // for example, a stored "2.5" becomes 0.005 and is written back, so the next read
            // accepts it. With no activity, storeZoom only logs.
            if (lastZoom.isInfinite() || lastZoom.isNaN() || lastZoom > 1.0f || lastZoom < bridge.getTimeSeconds()) {
                lastZoom = 0.005f
                storeZoom(lastZoom)
                Logger.error("INVALID ZOOM in Storage, reinitializing")
            }

            return lastZoom
        }

    /**
     * The VelocityTracker is taken from the platform pool once, when the renderer is constructed.
     */
    init {
        //trace to debug
        Logger.debug("MAX MEMORY: " + Runtime.getRuntime().maxMemory())

        //get a velocity tracker
        velocityTracker = VelocityTracker.obtain()
    }

    /**
     * Writes the zoom as a string under the same key lastZoom reads, so the value round-trips
     * through toString and toFloat.
     */
    fun storeZoom(zoom: Float) {
        if (activity == null)
            Logger.error("Could not get the activity in GraphGLRenderer")
        else {
            Logger.debug("storing current zoom: ($zoom)")
            activity?.eventTracker?.thirdComponent?.putTelephoneStorageKey("GLSURFACEVIEW_STORAGE_KEY_ZOOM", zoom.toString())
        }
    }

    /////////////////////////
    // INNER CLASS: SurfaceHandler
    /////////////////////////

    class SurfaceHandler(private val surfaceView: GraphScreen, private val context: Context) : Handler() {

        /**
         * The no-argument Handler constructor binds to the creating thread's Looper, so every case
         * runs on that thread in arrival order.
         */
        override fun handleMessage(msg: Message) {
            val ctx = context
            val view = surfaceView
            when (msg.what) {
                // start rendering
                3784 -> if (ctx.isAvailable()) {
                    view.enable()

                    if (ctx.isAvailable())
                        view.resume()

                    view.start()
                }
                // stop rendering
                3785 -> {
                    if (ctx.isAvailable())
                        view.pause()

                    // stop runs even when the context is unavailable; only pause depends on
                    // isAvailable.
                    view.stop()

                    // release the surface once the stop has been handled
                    sendEmptyMessage(597)
                }
                // release the surface
                597 -> view.release()
                // notify layout
                3786 -> view.refresh()
                else -> Logger.error("unknown message ${msg.what}")
            }
        }
    }

    /////////////////////////
    // INTERFACE LISTENER
    /////////////////////////

    interface RendererListener {
        fun onStart()
        fun onStep(progress: Int)
        fun onStop()
    }

}/////////////////////////
// CLASS END
/////////////////////////
