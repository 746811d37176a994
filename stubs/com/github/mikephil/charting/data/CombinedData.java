/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/** Bar data and line data drawn together in one chart. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {
    }

    /** 2.x: the x labels shared by its data. */
    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    private void rebuild() {
        dataSets.clear();
        if (barData != null) {
            dataSets.addAll(barData.getDataSets());
            if (xVals.isEmpty()) {
                xVals.addAll(barData.getXVals());
            }
        }
        if (lineData != null) {
            dataSets.addAll(lineData.getDataSets());
            if (xVals.isEmpty()) {
                xVals.addAll(lineData.getXVals());
            }
        }
    }

    @Override
    public float getXMin() {
        float min = super.getXMin();
        return barData != null && barData.getEntryCount() > 0 ? Math.min(min, barData.getXMin() - barData.getBarWidth() / 2f) : min;
    }

    @Override
    public float getXMax() {
        float max = super.getXMax();
        return barData != null && barData.getEntryCount() > 0 ? Math.max(max, barData.getXMax() + barData.getBarWidth() / 2f) : max;
    }

    @Override
    public float getYMin(YAxis.AxisDependency axis) {
        float min = super.getYMin(axis);
        // bars grow from zero
        return barData != null && barData.getEntryCount() > 0 && barData.getYMin(axis) != Float.MAX_VALUE ? Math.min(min, 0f) : min;
    }
}
