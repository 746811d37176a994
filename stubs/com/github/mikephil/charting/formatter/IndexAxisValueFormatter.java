/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels whole x values with the value-th string; others get none. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(java.util.Arrays.asList(values));
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        setValues(values);
    }

    public void setValues(Collection<String> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size() || index != (int) value) {
            return "";
        }
        return values.get(index);
    }
}
