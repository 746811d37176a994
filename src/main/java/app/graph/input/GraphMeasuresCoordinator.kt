/*
 * Tracks the user's graph selection and turns a batch of measure requests into calls on the
 * measure worker. It saves the last home, holder and measure type to preferences as they change.
 * onItemsLoaded resets requestedMeasureTypes and receivedMeasures before it sends requests.
 * GraphMeasureResultHandler then fills receivedMeasures and tells the listener when the counts
 * match. The listener is assigned from outside, and work for it is skipped while it is null.
 */
package app.graph.input

import android.content.Context
import app.graph.model.GraphValueHolder
import app.graph.model.Measure2
import app.graph.model.MeasureModule
import app.graph3.GraphDisplayState
import app.graph3.GraphMeasures
import app.graph3.GraphRequestTag
import app.graph3.GraphSelection
import app.graph3.MeasureRequest
import app.graph3.NameWithAlias
import app.measures.cache.MeasureCache
import app.provider.ComponentProvider
import app.timezone.TimeZoneUtils
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasuresManager
import com.dordatix.dordatix.R

abstract class GraphMeasuresCoordinator(
    val context: Context,
    val preferenceStore: ComponentProvider?,
    val graphMeasuresWorker: GraphEventListener,
    val graphInputsManager: GraphPeriodProvider,
    val graphSettings: GraphDisplayState,
    val cacheStorage: MeasureCache,
    val measuresManager: MeasuresManager
) : PanelCallback {
    var listener: SettingsCallback? = null
    var selection: GraphSelection = GraphSelection()
    /**
     * Holds the types asked for in the latest batch; its size is the number of measure sets needed
     * before the listener is told.
     */
    val requestedMeasureTypes: HashSet<Measure2>
    /**
     * Holds the sets received for the latest batch, filled by GraphMeasureResultHandler; as a
     * HashSet it keeps each equal set only once.
     */
    val receivedMeasures: HashSet<GraphMeasures>

    init {
        GraphRequestTag(Measure2.UnknownMeasure())
        requestedMeasureTypes = HashSet()
        receivedMeasures = HashSet()
    }

    /**
     * Writes nothing when there is no preference store or no selected holder, and updates and
     * saves only the values that differ from the holder.
     */
    fun persistMeasureSelection(measureType: Measure2, measureHolderId: String) {
        val preferenceStore = this.preferenceStore
        if (preferenceStore != null) {
            val measureHolder = selection.measureHolder
            if (measureHolder != null) {
                if (measureHolderId != measureHolder.id) {
                    measureHolder.id = measureHolderId
                    preferenceStore.thirdComponent.putDefault(
                        context.getString(
                            R.string.GRP_LAST_MEASURE_HOLDER_ID_SELECTED
                        ), measureHolderId
                    )
                }
                // The type is compared by identity, so an equal type held in a different instance
                // is still stored and saved again.
                if (measureType !== measureHolder.dataType) {
                    measureHolder.dataType = measureType
                    preferenceStore.thirdComponent.putDefault(
                        context.getString(
                            R.string.GRP_LAST_MEASURE_TYPE_SELECTED
                        ), measureType.copy().name
                    )
                }
            }
        }
    }

    override fun onTitleChanged(homeId: String) {
        // The worker is told and the preference is written only when the home changes, but the
        // listener below gets the home's time zone on every call.
        if (!homeId.equals(selection.homeId)) {
            selection.homeId = homeId
            graphMeasuresWorker.onErrorMessage(homeId)
            val preferenceStore = this.preferenceStore
            preferenceStore?.thirdComponent?.putDefault(
                context.getString(
                    R.string.GRP_LAST_HOME_ID_SELECTED
                ), homeId
            )
        }
        val listener = this.listener
        if (listener != null) {
            val homes = graphInputsManager.graphPeriod.graphHomes
            listener.onTimeZoneChanged(TimeZoneUtils.getTimeZoneForHome(homes, homeId))
        }
    }

    override fun onItemsLoaded(measureHolderId: String, measureRequests: ArrayList<MeasureRequest>) {
        var moduleList: List<MeasureModule>
        // Only GraphValueHolder entries are searched; if none has the id, the module list stays
        // empty.
        val measureHolders: List<GraphValueHolder> = graphSettings.measureHolders.filterIsInstance<GraphValueHolder>()
        val iterator = measureHolders.iterator()
        var graphValueHolder: GraphValueHolder? = null
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id == measureHolderId) {
                graphValueHolder = next
                break
            }
        }
        moduleList = graphValueHolder?.modules ?: ArrayList()
        // Cleared before the new requests go out, so that the completion count in
        // GraphMeasureResultHandler starts from zero for this batch.
        requestedMeasureTypes.clear()
        receivedMeasures.clear()
        requestedMeasureTypes.addAll(measureRequests.map { it.measureType })
        for (request in measureRequests) {
            Logger.debug("Requesting measures for measure type: " + request.measureType)
            // Without a selected home, no request is sent and nothing is saved.
            if (selection.homeId != null) {
                persistMeasureSelection(request.measureType, measureHolderId)
                // An inclusive request targets the holder's first module: holder "r1" with modules
                // [m1, m2] gives NameWithAlias("r1", "m1"). With no modules, the request is
                // skipped.
                val nameWithAlias = if (request.inclusive) {
                    if (moduleList.isEmpty()) {
                        Logger.warn("Could not request measures on the first module of the room")
                        continue
                    }
                    NameWithAlias(measureHolderId, moduleList[0].id)
                } else {
                    NameWithAlias(measureHolderId)
                }
                graphMeasuresWorker.onRangeLoaded(
                    nameWithAlias,
                    request.measureType,
                    request.measureScale,
                    request.startTime,
                    request.endTime
                )
            }
        }
    }
}
