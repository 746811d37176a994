/*
 * Dispatches a three-argument call for a chart box. Unless skipped, a non-null chartData sends
 * every stored value except empty to ChannelSelectionBridge.chartContent, together with p2 and
 * fixed integers. A null chartData falls back to the stored empty function instead. Each branch
 * runs between a call to p2.t with its own constant and a call to p2.H.
 */
package chart

import animation.Animator2
import chart.axis.Axis
import chart.axis2.AxisPosition
import marker.ChartModel
import model.ChartData
import app.scroll.AutoScroller
import app.scroll.ScrollPositionState
import style.StyleOptions
import app.chart3.ChartValuesProvider
import xaxis.XAxisMode

class ChartBoxContent(
    val chartData: ChartData?,
    val xAxis: Animator2<Any>,
    val x: Axis<AxisPosition.Vertical.Start>,
    val y: Axis<AxisPosition.Horizontal.Top>,
    val label: Axis<AxisPosition.Vertical.End>,
    val color: Axis<AxisPosition.Horizontal.Bottom>,
    val clickPos: ChartModel,
    val clickValues: AutoScroller<Any>,
    val clickEnabled: Boolean,
    val formatter: ChartData,
    val styles: StyleOptions,
    val resScope: ScrollPositionState,
    val colors: XAxisMode,
    val updateGeneration: ChartValuesProvider,
    val empty: Function3<i0.j_2, y0.j_2, Int, Unit>
) : Function3<i0.j_2, y0.j_2, Int, Unit> {
    override fun invoke(p1: i0.j_2, p2: y0.j_2, p3: Int) {
        var p3 = p3
        if (p3 and 0xe == 0) p3 = p3 or if (p2.I(p1)) 4 else 2
        if (p3 and 0x5b == 18 && p2.h()) {
            // nothing changed since the last composition: skip this group
            p2.C()
        } else if (chartData != null) {
            p2.t(664956197)
            ChannelSelectionBridge.chartContent(
                xAxis,
                chartData,
                x,
                y,
                label,
                color,
                clickPos,
                clickValues,
                clickEnabled,
                formatter,
                styles,
                resScope,
                colors,
                updateGeneration,
                p2,
                153391624,
                2392576,
                0
            )
            p2.H()
        } else {
            p2.t(664957021)
            // Only the 0xe bits of p3 reach empty.
            empty.invoke(p1, p2, p3 and 0xe)
            p2.H()
        }
    }
}
