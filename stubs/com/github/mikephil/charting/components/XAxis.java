/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.components;

/** The horizontal axis; labels go at whole x values (the entry indexes). */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** 2.x: the number of characters left free between labels. */
    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
