package app.measures2

import app.measures2.GraphEventHandler as ChannelsViewBridge
import app.graph.input.MeasureCallback
import app.graph.model.Measure2
import com.dordatix.measures.Measure
import com.dordatix.measures.MeasureKey

/**
 * Reports the time of the first returned measure for the target.
 */
internal class RoomGraphCallback(
    private val manager: ChannelsViewBridge,
    private val targetId: String,
    private val sink: Measure2
) : MeasureCallback {
    override fun onKeyError(key: MeasureKey) {
        manager.reportRequestError(1, targetId)
    }

    override fun onMeasureReady(key: MeasureKey, measures: List<Measure>) {
        if (measures.isEmpty()) {
            // Code 2 marks an empty response, while code 1 marks a failed request.
            manager.reportRequestError(2, targetId)
        } else {
            // The first element is reported as the oldest, so the result depends on the response
            // order. Its time is in seconds; the oldest measure goes on in milliseconds, as the home
            // measures' (MeasureTimestamps) does.
            ChannelsViewBridge.onOldestMeasureDownloaded(manager, measures.first().time() * 1000L, targetId, sink)
        }
    }
}
