/*
 * Finds the oldest measure time in a home measure response and reports it to the manager. When the
 * request fails or no timestamp is found, it reports a request error instead.
 */
package app.measures2

import app.measures2.GraphEventHandler as ChannelsViewBridge
import app.graph.input.HomeMeasureCallback
import app.graph3.NameWithAlias
import app.graph.model.Measure2
import app.measures.MeasureKey2
import app.measures.MeasureTimestamps
import com.dordatix.measures.home.response.HomeMeasureResponse

/**
 * Reports the oldest measure timestamp found in a home measure response.
 */
internal class TimestampCallback(
    private val manager: ChannelsViewBridge,
    private val idSource: NameWithAlias,
    private val sink: Measure2
) : HomeMeasureCallback {

    override fun onHomeError(key: MeasureKey2) {
        // The target is named by name when set, otherwise by displayName, and both other reports
        // make the same choice.
        manager.reportRequestError(
            1,
            if (idSource.name != null) idSource.name!! else idSource.displayName
        )
    }

    override fun onMeasureReady(key: MeasureKey2, homeMeasureResponse: HomeMeasureResponse) {

        // A null result means no timestamp was found and is reported as an error below.
        val ts = MeasureTimestamps.earliestTimestamp(homeMeasureResponse)

        if (ts == null) {
            manager.reportRequestError(
                2,
                if (idSource.name != null) idSource.name!! else idSource.displayName
            )
        } else {
            ChannelsViewBridge.onOldestMeasureDownloaded(manager, 
                ts,
                if (idSource.name != null) idSource.name!! else idSource.displayName,
                sink
            )
        }
    }
}
