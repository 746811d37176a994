/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The line data sets of a chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(LineDataSet... dataSets) {
        for (LineDataSet set : dataSets) {
            addDataSet(set);
        }
    }

    /**
     * Takes either the 3.x list of data sets or the 2.x list of x labels (one String per index):
     * the two constructors have the same erasure, and the code calls both.
     */
    public LineData(List<?> dataSetsOrXVals) {
        super(strings(dataSetsOrXVals));
        if (dataSetsOrXVals != null) {
            for (Object item : dataSetsOrXVals) {
                if (item instanceof LineDataSet) {
                    addDataSet((LineDataSet) item);
                }
            }
        }
    }

    static List<String> strings(List<?> items) {
        List<String> strings = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof String) {
                    strings.add((String) item);
                }
            }
        }
        return strings;
    }
}
