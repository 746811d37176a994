/*
 * Holds every argument of one ChannelSelectionBridge.chart call so the call can be replayed as a
 * two-argument function. Each invoke forwards the stored values in constructor order and inserts
 * the composer right after content.
 */
package chart

import androidx.compose.ui.d_2
import animation.Animator2
import chart.axis.Axis
import chart.axis2.AxisPosition
import marker.ChartModel
import model.EventSource
import app.scroll.AutoScroller
import app.scroll.ScrollPositionState
import style.StyleOptions
import xaxis.XAxisMode

class ChartBoxRenderer(
    val xAxis: Animator2<Any>,
    val modifier: EventSource<Any>,
    val provider: d_2,
    val awaitFirstDown: Axis<AxisPosition.Vertical.Start>,
    val yAxisData: Axis<AxisPosition.Horizontal.Top>,
    val yAxisData2: Axis<AxisPosition.Vertical.End>,
    val zoomState: Axis<AxisPosition.Horizontal.Bottom>,
    val markerConfig: ChartModel,
    val switchState: AutoScroller<Any>,
    val chartData: Boolean,
    val animateDP: d0.l_2<Float>,
    val labelKeyStr: Boolean,
    val labelStyles: StyleOptions,
    val zoomScope: ScrollPositionState,
    val controller: XAxisMode,
    val formatter: (Any) -> Float,
    val content: Function3<i0.j_2, y0.j_2, Int, Unit>,
    val changed: Int,
    val changed1: Int,
    val default: Int
) : Function2<y0.j_2, Int, Unit> {
    override fun invoke(composer: y0.j_2, changedArg: Int) {
        // changed always has its lowest bit set before it goes through y0.r2_2.a, so 6 becomes 7
        // and 7 stays 7. changed1 goes through y0.r2_2.a without that change, and default is
        // passed as is.
        ChannelSelectionBridge.chart(
            xAxis,
            modifier,
            provider,
            awaitFirstDown,
            yAxisData,
            yAxisData2,
            zoomState,
            markerConfig,
            switchState,
            chartData,
            animateDP,
            labelKeyStr,
            labelStyles,
            zoomScope,
            controller,
            formatter,
            content,
            composer,
            y0.r2_2.a(changed or 1),
            y0.r2_2.a(changed1),
            default
        )
    }
}
