/*
 * Hosts a graph view in a frame layout and relays presenter data callbacks to the view's surface
 * contract and action bar. On phones it forces sensor landscape and full screen, and it finishes
 * once the device returns upright after a sideways pose has been seen. In onCreate, orientation
 * setup and setContentView come first, then graphLayout lookup and setUpGraphView. The optional
 * homeId request runs last, because it needs the listener that setUpGraphView attaches. Subclasses
 * supply the presenter, input manager, renderer and tracker, and must assign graphView before
 * setUpGraphView reads it.
 */
package com.dordatix.graph.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.graph.actionbar.ActionBarOwner
import com.dordatix.dordatix.R
import core.base.utils.GraphUtils as DeviceType
import app.graph3.GraphMeasures
import app.graph3.GraphTypeListItem
import app.graph3.StringPair
import app.graph.input.DataCallback
import app.graph.input.GraphCallback
import app.graph.input.GraphPeriodProvider
import actionbar.ui.ViewUpdateRunnable
import app.graph.model.Measure2
import app.provider.ComponentProvider
import graphview.GraphView2
import java.util.TimeZone

abstract class AbstractGraphActivity : AppCompatActivity(), DataCallback {
    /**
     * Found in onCreate after setContentView; setUpGraphView hides it and
     * ActivityGraphListener.onReady shows it again.
     */
    lateinit var graphLayout: FrameLayout
    /**
     * Must be assigned before onCreate reaches setUpGraphView, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var graphView: AbstractGraphView

    abstract val graphInputsManager: GraphPeriodProvider

    abstract val graphPresenter: GraphCallback

    abstract val eventTracker: ComponentProvider

    /**
     * Gates the upright-finish check. It becomes true when the sensor reports a sideways angle, or
     * at launch when the orientation extra is anything but portrait.
     */
    private var portraitSeen: Boolean = false
    /**
     * Stays null on tablets; enabled in onResume and disabled in onPause, so readings arrive only
     * while the activity is in the foreground.
     */
    private var orientationListener: OrientationEventListener? = null

    abstract val skiaRenderer: GraphView2

    /**
     * selectionType 0 and any unknown value deselect and 2 selects all. Type 1 shows the point
     * only when the action bar has a selected measure type, and does nothing when it is null.
     */
    override fun onRangeSelected(measureHolderId: String, selectionType: Int, dateInSeconds: Long) {
        when (selectionType) {
            0 -> graphView.surfaceViewContract.deselectAll()
            1 -> graphView.graphActionBarView.selectedMeasureType?.let {
                graphView.surfaceViewContract.showPoint(dateInSeconds, it, measureHolderId)
            }
            2 -> graphView.surfaceViewContract.selectAll()
            else -> graphView.surfaceViewContract.deselectAll()
        }
    }

    override fun onFiltersChanged(measures: Set<GraphMeasures>) {
        graphView.surfaceViewContract.setSources(measures)
    }

    companion object {
        /**
         * Accepts angles within about 10 degrees of either upright pose: 355 and 5 pass, 11 and
         * 169 fail, and 180 passes. The listener's unknown reading of -1 (device flat) also fails.
         */
        fun isUprightAngle(orientationInDegrees: Int): Boolean {
            return orientationInDegrees >= 350 && orientationInDegrees <= 360
                    || orientationInDegrees >= 0 && orientationInDegrees < 11
                    || orientationInDegrees >= 170 && orientationInDegrees <= 190
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields -1, which differs from portrait, so portraitSeen starts true and
        // the first upright reading with auto-rotation on closes the screen. Only an explicit
        // portrait extra defers closing until a sideways angle is seen.
        if (intent.getIntExtra("orientation", -1) != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            portraitSeen = true

        // Phones that start in portrait are switched to sensor landscape; tablets keep whatever
        // orientation they have.
        if (!DeviceType.isTablet(this) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        if (!DeviceType.isTablet(applicationContext)) {
            orientationListener = object : OrientationEventListener(this@AbstractGraphActivity) {
                override fun onOrientationChanged(orientation: Int) {
                    val upright = isUprightAngle(orientation)

                    // For example, 90 or 270 marks the device as having been sideways, while 45
                    // changes nothing.
                    if (!upright && (orientation >= 80 && orientation <= 100 || orientation >= 260 && orientation <= 280)) {
                        if (!portraitSeen) {
                            portraitSeen = true
                        }
                    }

                    // Leave the graph once the device is turned back upright while auto-rotation is on
                    if (upright && portraitSeen
                        && Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        finish()
                    }
                }
            }
        }

        // The layout must be inflated before graph_layout can be found below.
        setContentView(R.layout.grp_activity_graph)

        graphLayout = findViewById(R.id.graph_layout)

        // Full-screen flags apply to phones only.
        if (!DeviceType.isTablet(applicationContext)) {
            if (!DeviceType.isTablet(applicationContext)) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }

        // Attaches the listener first, because the homeId calls below go through listener with ?.
        // and would be skipped while it is null.
        setUpGraphView()
        // The sequence cancels any data in progress and sets pendingRefresh so
        // SurfaceListener.onComplete will call onReady. It then clears the surface before
        // selecting the home and requesting its data.
        intent.getStringExtra("homeId")?.let { homeId ->
            val view = graphView
            view.listener?.onDataCancelled()
            view.pendingRefresh = true
            view.surfaceViewContract.clear()
            view.listener?.onHomeIdSelected(homeId)
            view.listener?.onDataRequested()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        graphView.surfaceViewContract.release()
    }

    /**
     * onDataUpdated tells the presenter to detach from this callback while paused; onResume
     * reattaches it.
     */
    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        graphPresenter.onDataUpdated(this)
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
        // On first start this follows the onDataLoaded call in setUpGraphView, so the presenter
        // receives it twice.
        graphPresenter.onDataLoaded(this)
    }

    /**
     * The view is added invisible and only shown by onReady. listenersAttached keeps a repeat call
     * on the same view from attaching the surface and action bar listeners again.
     */
    open fun setUpGraphView() {
        graphLayout.addView(graphView)
        graphLayout.visibility = View.INVISIBLE
        graphView.setListener(ActivityGraphListener(this))
        val view = graphView
        view.surfaceViewContract.setData(skiaRenderer)
        if (!view.listenersAttached) {
            view.listenersAttached = true
            view.surfaceViewContract.setStyle(SurfaceListener(view))
            view.graphActionBarView.setListener(ActionBarListener(view))
        }
        graphPresenter.onDataLoaded(this)
    }

    override fun onTimeZoneChanged(timeZone: TimeZone) {
        graphView.surfaceViewContract.setTimeZone(timeZone)
    }

    /**
     * An empty list is ignored, leaving the previous homes and spinner state. The
     * ViewUpdateRunnable is posted only on the adapter's first fill (items were null), and the
     * adapter's listener must then be an ActionBarOwner for the cast to succeed.
     */
    override fun onDataPointsLoaded(graphHomeListItems: ArrayList<StringPair>) {
        val graphActionBarView = graphView.graphActionBarView
        if (graphHomeListItems.size != 0) {
            val homeListModel = graphActionBarView.homesAdapter
            val firstLoad = homeListModel.items == null
            homeListModel.items = graphHomeListItems
            val homeListListener = homeListModel.listener
            if (homeListListener != null && firstLoad) {
                val owner = homeListListener as ActionBarOwner
                owner.actionBar.contentLayout.post(ViewUpdateRunnable(0, owner, homeListModel))
            }
            // A single home needs no home selector
            if (graphHomeListItems.size == 1) {
                graphActionBarView.homesSpinner.visibility = View.INVISIBLE
            } else {
                graphActionBarView.homesSpinner.visibility = View.VISIBLE
            }
        }
    }

    /**
     * UnknownMeasure items act as section headers, and parentsCnt counts the entries since the
     * last header. If any section holds two or more entries, the list goes to the adapter
     * unchanged with the flag true. [H1, A, H2, B] resets the count at H2 and reaches B with 1, so
     * it is merged. [H1, A, B] reaches B, the last item, with 2, so it is kept as is.
     */
    override fun onDataSeriesLoaded(sensorList: ArrayList<GraphTypeListItem>) {
        val graphActionBarView = graphView.graphActionBarView
        // A null preference value counts as false.
        val isGraphPeriodDay = graphInputsManager.graphPeriod.graphPreferences().enabled() ?: false
        var parentsCnt = 0
        var isSingleSectionList = true

        for (i in sensorList.indices) {
            val item = sensorList[i]
            if (item.dataType is Measure2.UnknownMeasure) {
                if (parentsCnt > 1) {
                    isSingleSectionList = false
                    break
                }
                parentsCnt = 0
            } else {
                parentsCnt++
                if (i == sensorList.size-1 && parentsCnt > 1) {
                    isSingleSectionList = false
                    break
                }
            }
        }

        // Lists of zero or one item are also passed through unmerged.
        if (!isSingleSectionList || sensorList.size < 2) {
            graphActionBarView.adapter.setItems(sensorList, true, isGraphPeriodDay)
        } else {
            // Each section holds a single entry: merge every header with its entry
            val list: ArrayList<GraphTypeListItem> = ArrayList()
            // Each entry takes the name of the header before it. For [H1, A, H2, B] the result
            // is [A named H1, B named H2].
            var parent: GraphTypeListItem? = null
            for (child in sensorList) {
                if (child.dataType is Measure2.UnknownMeasure) {
                    parent = child
                    continue
                }
                // An entry with no header before it keeps its own name; a header with no entry
                // after it is dropped.
                list += GraphTypeListItem(child.id, parent?.name ?: child.name, child.icon,
                    child.dataType, child.moduleName)
            }
            graphActionBarView.adapter.setItems(list, false, isGraphPeriodDay)
        }
    }
}
