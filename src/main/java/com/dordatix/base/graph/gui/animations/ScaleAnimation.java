/*
 * Zooms the view about a pivot by a total factor over duration times 60 frames, applying the same
 * per-frame factor each time, so the zoom grows geometrically. The pivot is kept as a fraction of
 * the view size. The last frame, or forceFinish, rescales directly to the target scale recorded at
 * start, so rounding in the per-frame factor never adds up.
 */
package com.dordatix.base.graph.gui.animations;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class ScaleAnimation extends Animation {

    private float targetScaleX;
    private float targetScaleY;
    private float scaleFactorX;
    private float scaleFactorY;
    private float pivotRatioX;
    private float pivotRatioY;
    private int frames;

    public ScaleAnimation(AnimationListener listener) {
        super(listener);
    }

    public void startScale(float factorX, float factorY, float pivotX, float pivotY, float duration) {
        super.start();

        scaleFactorX = 1;
        scaleFactorY = 1;
        // Storing the pivot as a ratio lets each frame turn it back into coordinates using the
        // view's current width and height.
        pivotRatioX = (pivotX / GraphLibraryBridge.nativeViewGetWidth());
        pivotRatioY = (pivotY / GraphLibraryBridge.nativeViewGetHeight());

        if (targetScaleX <= 0) {
            targetScaleX = 0.1f;
        }

        if (targetScaleY <= 0) {
            targetScaleY = 0.1f;
        }

        frames = Math.max(1, (int) (duration * 60));
        if (factorX != 1) {
            // The per-frame factor is the frames-th root of the total. A factor of 2 over 10
            // frames gives about 1.0718, and 1.0718 to the tenth power is about 2.
            scaleFactorX = (float) Math.pow(factorX, 1.0d / (double) frames);
        }

        if (factorY != 1) {
            scaleFactorY = (float) Math.pow(factorY, 1.0d / (double) frames);
        }

        // The target is the starting scale times the factor, read before any frame has been
        // applied.
        targetScaleX = factorX * GraphLibraryBridge.nativeViewGetScaleX();
        targetScaleY = factorY * GraphLibraryBridge.nativeViewGetScaleY();
    }

    @Override
    public void process() {
        frames--;

        if (frames == 0) {
            // The last factor is whatever ratio takes the current scale exactly to the target.
            scaleFactorX = targetScaleX / GraphLibraryBridge.nativeViewGetScaleX();
            scaleFactorY = targetScaleY / GraphLibraryBridge.nativeViewGetScaleY();
        }

        GraphLibraryBridge.nativeTransformScaleWithPivot(scaleFactorX, scaleFactorY, pivotRatioX * GraphLibraryBridge.nativeViewGetWidth(), pivotRatioY * GraphLibraryBridge.nativeViewGetHeight());

        if (frames == 0) {
            stop();
        }
    }

    @Override
    public void forceFinish() {

        // Applies in one step the ratio between the current scale and the target, so an
        // interrupted zoom still ends at the intended scale.
        scaleFactorX = targetScaleX / GraphLibraryBridge.nativeViewGetScaleX();
        scaleFactorY = targetScaleY / GraphLibraryBridge.nativeViewGetScaleY();

        GraphLibraryBridge.nativeTransformScaleWithPivot(scaleFactorX, scaleFactorY, pivotRatioX * GraphLibraryBridge.nativeViewGetWidth(), pivotRatioY * GraphLibraryBridge.nativeViewGetHeight());
    }
}
