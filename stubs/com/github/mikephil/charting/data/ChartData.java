/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart, and (2.x) the labels of the x indexes. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();
    protected final List<String> xVals = new ArrayList<>();

    protected ChartData() {
    }

    protected ChartData(List<String> xVals) {
        if (xVals != null) {
            this.xVals.addAll(xVals);
        }
    }

    public void addDataSet(T set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** 2.x x labels, one per index; empty with the 3.x API. */
    public List<String> getXVals() {
        return xVals;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max;
    }
}
