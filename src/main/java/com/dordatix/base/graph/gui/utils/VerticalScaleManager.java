package com.dordatix.base.graph.gui.utils;

/**
 * The vertical axis of a graph: the value range shown and the scale and offset that map values to
 * the drawing area. It keeps three states: the initial one the vertex buffers were filled with,
 * the current one on screen, and the new one the axis animates towards after data changed.
 */
public class VerticalScaleManager {
    private float initialScale;
    private float initialOffset;

    private float currentMinimumBound;
    private float currentMaximumBound;

    private float newScale;
    private float newOffset;
    private float newMinimumBound;
    private float newMaximumBound;

    private float drawingAreaY;
    private float drawingAreaHeight;

    public void setInitialValues(float scale, float offset, float minimumBound, float maximumBound) {
        this.initialScale = scale;
        this.initialOffset = offset;
    }

    public void setCurrentValues(float scale, float offset, float minimumBound, float maximumBound) {
        this.currentMinimumBound = minimumBound;
        this.currentMaximumBound = maximumBound;
    }

    public void setNewValues(float scale, float offset, float minimumBound, float maximumBound) {
        this.newScale = scale;
        this.newOffset = offset;
        this.newMinimumBound = minimumBound;
        this.newMaximumBound = maximumBound;
    }

    public void setDrawingAreaY(float drawingAreaY) {
        this.drawingAreaY = drawingAreaY;
    }

    public void setDrawingAreaHeight(float drawingAreaHeight) {
        this.drawingAreaHeight = drawingAreaHeight;
    }

    public float getInitialScale() {
        return initialScale;
    }

    public float getInitialOffset() {
        return initialOffset;
    }

    public float getCurrentMinimumBound() {
        return currentMinimumBound;
    }

    public float getCurrentMaximumBound() {
        return currentMaximumBound;
    }

    public float getNewScale() {
        return newScale;
    }

    public float getNewOffset() {
        return newOffset;
    }

    public float getNewMinimumBound() {
        return newMinimumBound;
    }

    public float getNewMaximumBound() {
        return newMaximumBound;
    }

    /** Height in pixels of a value difference on the current axis; 0 when the range is empty. */
    public float getMagnitudeInPixels(float valueDelta) {
        float range = currentMaximumBound - currentMinimumBound;
        if (range == 0f) {
            return 0f;
        }
        return valueDelta * drawingAreaHeight / range;
    }

    /** Vertical pixel position of a value on the current axis, from the top of the drawing area. */
    public float getPositionInPixels(float value) {
        return drawingAreaY + getMagnitudeInPixels(value - currentMinimumBound);
    }
}
