/*
 * Turns one-finger drags and two-finger gestures into GraphLibraryBridge calls that translate or
 * scale the graph. Callers go start, handle, stop: startMovingAt or startPinchingAt stores the
 * first positions. Each handle call compares new positions with the stored ones, sends one
 * transform and then stores the new ones. Moving and pinching share lastX and lastY. At pinch
 * start the side of the second finger is fixed, and that choice selects the per-axis separation
 * test for the whole gesture.
 */
package com.dordatix.base.graph.gui.utils;

import android.util.DisplayMetrics;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class GraphTouchHandler {

    private boolean moving = false;
    private boolean pinching = false;
    /**
     * A locked axis gets zero translation and a scale factor of 1.
     */
    private boolean lockAxisX = false;
    private boolean lockAxisY = false;

    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * Last position of the second finger, used only while pinching.
     */
    private float secondLastX = 0.0f;
    private float secondLastY = 0.0f;
    /**
     * Per-axis finger separation below which that axis is ignored during a pinch.
     */
    private float pinchThreshold;

    /**
     * Which side of the first finger the second one was on at pinch start, where Top means smaller
     * y and Left means smaller x.
     */
    enum PinchingScheme
    {
        PinchingSchemeSecondTopRight,
        PinchingSchemeSecondTopLeft,
        PinchingSchemeSecondBottomRight,
        PinchingSchemeSecondBottomLeft
    }

    /**
     * Outcome of one pinch step: which finger, if any, stayed still, whether both moved together,
     * or no match.
     */
    enum PinchingState
    {
        PinchingStatePivotNone,
        PinchingStatePivotFirst,
        PinchingStatePivotSecond,
        PinchingStateMoving,
        PinchingStateUnknown
    }

    private PinchingScheme pinchingScheme;

    public GraphTouchHandler(DisplayMetrics displayMetrics)
    {
        // With density 2 this is 120 px.
        pinchThreshold = 60.0f * displayMetrics.density; // minimum distance between both fingers, in pixels
    }

    public void setLockAxisY(boolean allow) { this.lockAxisY = allow; }

    public boolean isMoving() { return moving; }
    public boolean isPinching() { return pinching; }

    public void startMovingAt(float x, float y)
    {
        this.lastX = x;
        this.lastY = y;

        moving = true;
    }

    public void handleMovingTo(float x, float y) {
        // The delta is measured from the last stored position, so each call moves by the step
        // since the previous call. Moving from (100, 50) to (110, 45) gives (10, -5).
        float deltaX = (lockAxisX) ? 0.0f : x - this.lastX;
        float deltaY = (lockAxisY) ? 0.0f : y - this.lastY;

        this.lastX = x;
        this.lastY = y;

        GraphLibraryBridge.nativeTransformTranslate(deltaX, deltaY);
    }

    public void stopMoving() {
        moving = false;
    }

    public void startPinchingAt(float x, float y, float x2, float y2)
    {
        float rx = x;
        float ry = y;
        float rxx = x2;
        float ryy = y2;

        this.lastX = rx;
        this.lastY = ry;
        secondLastX = rxx;
        secondLastY = ryy;

        // Equal x counts as Right and equal y counts as Bottom.
        if (secondLastX < lastX) {
            if (secondLastY < lastY)
                pinchingScheme = PinchingScheme.PinchingSchemeSecondTopLeft;
            else
                pinchingScheme = PinchingScheme.PinchingSchemeSecondBottomLeft;
        }
        else {
            if (secondLastY < lastY)
                pinchingScheme = PinchingScheme.PinchingSchemeSecondTopRight;
            else
                pinchingScheme = PinchingScheme.PinchingSchemeSecondBottomRight;
        }

        GraphLibraryBridge.nativeViewPropertiesUpdateHorizontalBoundsZoom();
        pinching = true;
    }

    public void handlePinchingTo(float x, float y, float x2, float y2) {

        float rx = x;
        float ry = y;
        float rxx = x2;
        float ryy = y2;

        // ignore an axis while the fingers are too close on it
        switch (pinchingScheme) {
            case PinchingSchemeSecondTopLeft: {
                // Top-left means rxx - rx must stay at or below -pinchThreshold. Otherwise both x
                // values revert to the stored ones and that axis gives no change this step. With
                // threshold 120, rx 300 and rxx 250, the difference is -50 > -120, so x is frozen.
                if (rxx - rx > -pinchThreshold) {
                    rx = lastX;
                    rxx = secondLastX;
                }
                if (ryy - ry > -pinchThreshold) {
                    ry = lastY;
                    ryy = secondLastY;
                }
                break;
            }
            case PinchingSchemeSecondBottomLeft: {
                if (rxx - rx > -pinchThreshold) {
                    rx = lastX;
                    rxx = secondLastX;
                }
                // Bottom means the second finger has the larger y, so the test uses the positive
                // threshold.
                if (ryy - ry < pinchThreshold) {
                    ry = lastY;
                    ryy = secondLastY;
                }
                break;
            }
            case PinchingSchemeSecondTopRight: {
                if (rxx - rx < pinchThreshold) {
                    rx = lastX;
                    rxx = secondLastX;
                }
                if (ryy - ry > -pinchThreshold) {
                    ry = lastY;
                    ryy = secondLastY;
                }
                break;
            }
            case PinchingSchemeSecondBottomRight: {
                if (rxx - rx < pinchThreshold) {
                    rx = lastX;
                    rxx = secondLastX;
                }
                if (ryy - ry < pinchThreshold) {
                    ry = lastY;
                    ryy = secondLastY;
                }
                break;
            }
        }

        PinchingState pinchingState;
        // A finger counts as moved when either coordinate changed by more than 1.5 px, and a
        // frozen axis reads as unchanged. If both moved and their separation changed by under 6 px
        // on each axis, the step is a pan; otherwise it scales about the midpoint. If only one
        // finger is still, that finger is the pivot. A change of exactly 1.5 can fall through to
        // Unknown.
        if ((Math.abs(rx - lastX) > 1.5f || Math.abs(ry - lastY) > 1.5f) &&
                (Math.abs(rxx - secondLastX) > 1.5f || Math.abs(ryy - secondLastY) > 1.5f)) {
            pinchingState = Math.abs(rx - rxx - (lastX - secondLastX)) < 6f && Math.abs(ry - ryy - (lastY - secondLastY)) < 6f ? PinchingState.PinchingStateMoving : PinchingState.PinchingStatePivotNone;
        } else if (Math.abs(rx - lastX) < 1.5f && Math.abs(ry - lastY) < 1.5f) {
            pinchingState = PinchingState.PinchingStatePivotFirst;
        } else if (Math.abs(rxx - secondLastX) < 1.5f && Math.abs(ryy - secondLastY) < 1.5f) {
            pinchingState = PinchingState.PinchingStatePivotSecond;
        } else {
            pinchingState = PinchingState.PinchingStateUnknown;
        }


        switch (pinchingState) {

            case PinchingStatePivotNone: {
                // Both fingers moved: scale around their midpoint
                float deltaX = (lockAxisX || lastX == secondLastX) ? 1.0f : (rx - rxx) / (lastX - secondLastX);
                float deltaY = (lockAxisY || lastY == secondLastY) ? 1.0f : (ry - ryy) / (lastY - secondLastY);
                float focalPointX = (rx + rxx) / 2.0f;
                float focalPointY = (ry + ryy) / 2.0f;
                GraphLibraryBridge.nativeTransformScaleWithPivot(deltaX,
                        deltaY,
                        focalPointX,
                        focalPointY);
                break;
            }
            case PinchingStatePivotFirst: {
                float deltaX = (lockAxisX || lastX == secondLastX) ? 1.0f : (rx - rxx) / (lastX - secondLastX);
                float deltaY = (lockAxisY || lastY == secondLastY) ? 1.0f : (ry - ryy) / (lastY - secondLastY);
                // The still first finger is passed as the scale pivot.
                float focalPointX = rx;
                float focalPointY = ry;

                GraphLibraryBridge.nativeTransformScaleWithPivot(deltaX,
                        deltaY,
                        focalPointX,
                        focalPointY);
                break;
            }
            case PinchingStatePivotSecond: {
                float deltaX = (lockAxisX || lastX == secondLastX) ? 1.0f : (rx - rxx) / (lastX - secondLastX);
                float deltaY = (lockAxisY || lastY == secondLastY) ? 1.0f : (ry - ryy) / (lastY - secondLastY);
                float focalPointX = rxx;
                float focalPointY = ryy;

                GraphLibraryBridge.nativeTransformScaleWithPivot(deltaX,
                        deltaY,
                        focalPointX,
                        focalPointY);
                break;
            }
            case PinchingStateMoving: {
                // Two fingers moving together
                float deltaX = (lockAxisX) ? 0 : ((rx + rxx) - (lastX + secondLastX)) / 2.0f;
                float deltaY = (lockAxisY) ? 0 : ((ry + ryy) - (lastY + secondLastY)) / 2.0f;

                GraphLibraryBridge.nativeTransformTranslate(deltaX, deltaY);
                break;
            }
            // No transform is sent, but the positions are still stored below.
            case PinchingStateUnknown:
                break;
        }


        // The stored values are those after axis freezing, so a frozen axis keeps its old
        // reference until the fingers separate enough.
        lastX       = rx;
        lastY       = ry;
        secondLastX = rxx;
        secondLastY = ryy;
    }

    /**
     * Only clears the flag; the stored positions remain until the next start call.
     */
    public void stopPinching() {
        pinching = false;
    }
}
