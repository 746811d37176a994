/*
 * Connects a graph screen to the selection state held by the base coordinator and keeps that state
 * in step with stored preferences. onDataLoaded attaches the view, registers a result handler,
 * restores the last home, measure holder and measure type from storage into selection, and then
 * notifies the worker. onRefresh and onClose turn the current period's homes into id/name pairs
 * and typed list items for the attached view. onMeasureTypeSelected saves the choice, updates
 * selection, resolves a scale and a holder label, and forwards them to the worker. It only acts
 * once selection has a home id, which onDataLoaded restores.
 */
package app.graph.input

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.graph.input.GraphMeasuresCoordinator as BaseGraphPresenter
import app.graph.input.GraphEventListener as DashboardView
import app.graph.input.GraphPeriodProvider as GraphInputsManager
import app.graph.input.GraphicsRenderer as GraphBridge
import app.graph.input.GraphCallback as ChannelsViewBridge
import app.graph.model.GraphMeasureHolder
import app.graph.model.GraphValueHolder
import app.graph.model.Measure2
import app.graph.model.MeasureModule
import app.graph2.MeasureScaleResolver
import app.graph3.GraphDisplayState
import app.graph3.GraphRequestTag
import app.graph3.GraphSelection
import app.graph3.GraphTypeListItem
import app.graph3.NameWithAlias
import app.graph3.StringPair
import app.measures.cache.MeasureCache
import app.provider.ComponentProvider
import app.util2.MeasureHolderHelper
import com.dordatix.graph.view.AbstractGraphActivity
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import com.dordatix.measures.MeasuresManager
import com.dordatix.dordatix.R

/**
 * Adds view wiring, storage restore and list building on top of the base coordinator, and exposes
 * the current selection through the callback interface.
 */
class GraphPresenter(
	context: Context,
	private val storageManager: ComponentProvider,
	graphMeasuresWorker: DashboardView,
	private val graphInputsManager2: GraphInputsManager,
	private val graphSettings2: GraphDisplayState,
	private val graphUtils: MeasureScaleResolver,
	cacheStorage: MeasureCache,
	measuresManager: MeasuresManager,
	private val bridge: GraphBridge,
) : BaseGraphPresenter(
	context,
	storageManager,
	graphMeasuresWorker,
	graphInputsManager2,
	graphSettings2,
	cacheStorage,
	measuresManager,
), ChannelsViewBridge {

	/** The screen attached to the presenter (onDataLoaded), if any: the base's listener. */
	var graphView: DataCallback?
		get() = listener as DataCallback?
		set(value) { listener = value }

	/**
	 * Sends one pair per home, with first as the home id and second as its name, in period order.
	 * No homes still sends an empty list, and without an attached view nothing is sent.
	 */
	override fun onRefresh() {
		val data = graphInputsManager2.graphPeriod
		val pairs = data.graphHomes.map {
			val first = it.id
			val second = it.name

			StringPair().apply {
				this.first = first
				this.second = second
			}
		}

		graphView?.onDataPointsLoaded(ArrayList(pairs))
	}

	override fun onMeasureTypeSelected(measureType: Measure2, measureHolderId: String) {
		// With no home id the choice is dropped entirely: nothing is persisted and the worker is
		// not notified.
		if (selection.homeId != null) {
			persistMeasureSelection(measureType, measureHolderId)

			// isRoom is recomputed for the new holder id before the state goes out, so the worker
			// never sees the previous holder's flag.
			selection = selection.copy(
				isRoom = MeasureHolderHelper.isIndoor(graphInputsManager2.graphPeriod, measureHolderId),
			)

			graphMeasuresWorker.onStateChanged(selection)

			// Get the measure scale
			val measureRequestTag = GraphRequestTag(Measure2.UnknownMeasure())
			val scaleType = graphUtils.getScaleType(
				graphSettings2,
				measureType,
			)
			// Scale types 0, 1 and 2 each pick a different bridge accessor, and any other value
			// falls back to getStringAt(0). For example, a scale type of 1 reads
			// bridge.getStringParam(0).
			val scaleString = when (scaleType) {
				0 -> bridge.getStringAt(0)
				1 -> bridge.getStringParam(0)
				2 -> bridge.getStringResource(0)
				else -> bridge.getStringAt(0)
			}
			val measureScale = MeasureScale.fromValue(scaleString)
			// On a null scale only a warning is logged. The selection has already been persisted
			// and broadcast above, but onTypeSelected is skipped.
			if (measureScale != null) {

				val displayHolderName = graphSettings2.getDisplayConfiguration(
					measureType
				).performRequest

				// When the display config asks for it, all holders of all homes are searched for
				// the id. A GraphValueHolder whose module lists this measure type gets that module
				// id as its alias. For example, holder "h1" with module "m2" gives
				// NameWithAlias("h1", "m2"), and every other case gives only the holder id.
				val holderName: NameWithAlias = if (displayHolderName) {
					val data = graphInputsManager2.graphPeriod
					val measureHolders = mutableListOf<GraphMeasureHolder>()
					data.graphHomes.forEach {
						measureHolders.addAll(it.graphMeasureHolders())
					}
					val measureHolder = measureHolders.find { it.id() == measureHolderId }
					if (measureHolder is GraphValueHolder) {
						val holderName = measureHolder.modules().find {
							it.dataTypes().contains(measureType)
						}?.id()

						if (holderName == null) {
							NameWithAlias(measureHolderId)
						} else {
							NameWithAlias(measureHolderId, holderName)
						}
					} else {
						NameWithAlias(measureHolderId)
					}
				} else {
					NameWithAlias(measureHolderId)
				}

				graphMeasuresWorker.onTypeSelected(holderName, measureType, measureScale)
			} else {
				Logger.warn("Could not get the measure scale for the following measure type: $measureType")
			}
		}
	}

	override fun onClose() {
		val data = graphInputsManager2.graphPeriod
		val home = data.graphHomes.find {
			it.id == selection.homeId
		}

		// If no home matches the selected id, only logs are written and the view receives no list.
		if (home == null) {
			Logger.error("Could not get the home corresponding to the selected home id")
			Logger.info("Home Id: ${selection.homeId}")
		} else {
			val sections = arrayListOf<GraphTypeListItem>()
			val measureHolders = home.graphMeasureHolders()
			measureHolders.forEach { measureHolder ->
				val items = when (measureHolder) {
					is MeasureModule -> {
						GraphTypeListItem.Factory.buildItems(
							measureHolder.id(),
							measureHolder.name(),
							home.name,
							measureHolder.index(),
							measureHolder.dataTypes(),
							context,
							measureHolders.size,
						)
					}

					is GraphValueHolder -> {
						// The home icon wins unless it is -1, then the holder index is used. For
						// example, a home icon of -1 with index 3 gives 3, and both at -1 gives
						// -1.
						val channel = when {
							home.drawableIcon != -1 -> home.drawableIcon
							measureHolder.index() != -1 -> measureHolder.index()
							else -> home.drawableIcon
						}
						GraphTypeListItem.Factory.buildItems(
							measureHolder.id(),
							measureHolder.name(),
							home.name,
							channel,
							measureHolder.dataTypes(),
							context,
							measureHolders.size,
						)
					}

					else -> {
						// Holders of any other type add no rows.
						emptyList()
					}
				}
				sections.addAll(items)
			}
			graphView?.onDataSeriesLoaded(sections)
		}
	}

	override fun onDataLoaded(view: DataCallback) {
		graphView = view
		// A new result handler wrapping this presenter is registered on every attach.
		graphMeasuresWorker.onCallbackSet(GraphMeasureResultHandler(this))

		// read from DB last preference
		val storage = storageManager.getThirdComponent()
		val storageKey = context.getString(R.string.GRP_LAST_HOME_ID_SELECTED)
		val eSettingName = "defaultStorageConfiguration"
		// homeId is null when nothing has been stored, and measure selection then stays inert.
		val homeId = storage.getString2(storageKey, eSettingName)

		val activeMeasureKey = context.getString(R.string.GRP_LAST_MEASURE_HOLDER_ID_SELECTED)
		val activeMeasureTypeKey = context.getString(R.string.GRP_LAST_MEASURE_TYPE_SELECTED)
		val eStorageLevel = "defaultStorageConfiguration"
		val activeMeasureId = storageManager.getThirdComponent().getString2(activeMeasureKey, eStorageLevel)
		val activeMeasureType = storageManager.getThirdComponent().getString2(activeMeasureTypeKey, eStorageLevel)

		// Any missing link (home, holder, or a type with the stored name) falls back to
		// UnknownMeasure.
		val measure = if (activeMeasureType != null) {
			graphInputsManager2.graphPeriod.graphHomes
				.firstOrNull { it.id == homeId }
				?.graphMeasureHolders()
				?.firstOrNull { it.id() == activeMeasureId }
				?.dataTypes()
				?.firstOrNull { it.name == activeMeasureType }
				?: Measure2.UnknownMeasure()
		} else {
			Measure2.UnknownMeasure()
		}

		selection = GraphSelection(
			homeId = homeId,
			measureHolder = GraphSelection.MeasureHolder(

				id = activeMeasureId,
				dataType = measure,
			),
			isRoom = MeasureHolderHelper.isIndoor(graphInputsManager2.graphPeriod, activeMeasureId),
		)

		// The restored home id goes to onErrorMessage before the state update.
		graphMeasuresWorker.onErrorMessage(homeId)
		graphMeasuresWorker.onStateChanged(selection)
	}

	override fun onActivityAttached(activity: AbstractGraphActivity) {
		// Read from DB if first use
		val firstZoomPreferenceKey: String = "eTutoFirstUseZoomPinch"
		val storage = storageManager.getThirdComponent()
		val value = storage.getString2(
			firstZoomPreferenceKey,
			"dordatix_telephone_storage_key",
		)
		// The pinch-zoom toast is shown only while the key is absent. Storing "true" afterwards
		// keeps later attaches from showing it again.
		if (value == null) {
			// Display a toast
			val toast = Toast(activity.applicationContext)
			toast.setGravity(Gravity.CENTER, 0, 0)
			toast.view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(
					R.layout.grp_pinch_toast,
					activity.findViewById<ViewGroup>(R.id.graph_view_tutorial_toast_layout),
				)
			toast.duration = Toast.LENGTH_LONG
			toast.show()

			// Save the value
			storage.putString(
				firstZoomPreferenceKey,
				true.toString(),
				"dordatix_telephone_storage_key",
			)
		}
	}

	/**
	 * Detaches only when the same instance is passed, so a newer view attached meanwhile is kept.
	 * Both the requested and received sets are cleared regardless.
	 */
	override fun onDataUpdated(view: DataCallback) {
		if (graphView === view) {
			graphView = null
		}

		requestedMeasureTypes.clear()
		receivedMeasures.clear()
	}

	/**
	 * Returns the live selection as last set by onDataLoaded or onMeasureTypeSelected.
	 */
	override fun getGraphState(): GraphSelection {
		return selection
	}
}
