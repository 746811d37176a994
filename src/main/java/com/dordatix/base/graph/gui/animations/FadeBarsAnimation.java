/*
 * Fades the bars' alpha, which the graph library bridge stores, toward a target in duration times
 * 60 frames. startToFadeBars takes a per-frame step from the current alpha. process is called once
 * per frame and adds that step until the last frame writes the exact target and stops.
 */
package com.dordatix.base.graph.gui.animations;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class FadeBarsAnimation extends Animation {

    private float targetAlpha;
    private int frames;
    private float alphaStep;

    public FadeBarsAnimation(AnimationListener listener) {
        super(listener);

    }

    public void startToFadeBars(float targetAlpha, float duration) {
        super.start();
        // An alpha within 0.001 of the target counts as already reached, so the animation ends at
        // once and the listener still hears of it.
        if (targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars() < 0.001f && targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars() > -0.001f) {
            stop();
            return;
        }

        this.targetAlpha = targetAlpha;
        // A duration of 0.5 gives 30 frames, and any duration under 1/60 still gives one frame, so
        // the step division below never divides by zero.
        frames = Math.max(1, (int) (duration * 60));
        alphaStep = (this.targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars()) / (float) frames;
    }

    @Override
    public void process() {
        float currentAlphaStep = alphaStep;
        frames--;
        if (frames == 0) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(targetAlpha);
        } else {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars() + currentAlphaStep);
        }

        if (frames == 0) {
            if(this.targetAlpha < 0.001f) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0f);
            }
            stop();
        }
    }

    @Override
    public void forceFinish() {
        // A fade cut short jumps to zero only when the target was near zero; otherwise alpha stays
        // where it was.
        if(this.targetAlpha < 0.001f) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0f);
        }
    }
}
