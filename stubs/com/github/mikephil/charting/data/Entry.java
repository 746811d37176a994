/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.data;

/** One point: x and y. */
public class Entry {
    private float x;
    private float y;

    public Entry() {
    }

    /** 3.x: a point at (x, y). */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** 2.x: value val at x index xIndex. */
    public Entry(float val, int xIndex) {
        this.x = xIndex;
        this.y = val;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** 2.x name of getY. */
    public float getVal() {
        return y;
    }

    /** 2.x name of the x position. */
    public int getXIndex() {
        return (int) x;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
