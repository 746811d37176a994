/*
 * Fades a set of line ids toward one target alpha, one step per frame, over duration times 60
 * frames. The per-frame step comes from the first line's alpha alone and is added to every line.
 * So lines that start at different alphas keep their offsets until the last frame, which writes
 * the exact target to all of them and stops.
 */
package com.dordatix.base.graph.gui.animations;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

import java.util.ArrayList;

public class FadeLineAnimation extends Animation {

    private ArrayList<Integer> lineIds;
    private float targetAlpha;
    private float alphaStep;
    private int frames;

    public FadeLineAnimation(AnimationListener listener) {
        super(listener);
    }

    public void startToFadeLines(ArrayList<Integer> lineIds, float targetAlpha, float duration) {
        super.start();

        // An empty list or a first line already within 0.001 of the target ends the animation at
        // once, and the listener is still notified.
        if(lineIds.size() == 0 || (targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(lineIds.get(0)) < 0.001f &&
                targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(lineIds.get(0)) > -0.001f)){
            stop();
            return;
        }

        this.lineIds = lineIds;
        this.targetAlpha = targetAlpha;
        frames = Math.max(1, (int) (duration * 60));
        // For example, alpha 1 fading to 0 over 0.25 seconds gives 15 frames and a step of about
        // -0.0667.
        alphaStep = (this.targetAlpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(this.lineIds.get(0))) / (float) frames;
    }

    @Override
    public void process() {

        float currentAlphaStep = alphaStep;
        frames--;

        if (frames == 0) {
            currentAlphaStep = targetAlpha;
        }

        for (Integer lineId : lineIds) {
            // On the last frame every line gets the exact target, which removes the float drift
            // that builds up from repeated additions.
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(lineId, frames == 0 ? targetAlpha : GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(lineId) + currentAlphaStep);
        }

        if (frames == 0) {
            // A target below 0.001 is forced to exactly 0 so that faded-out lines read as fully
            // hidden.
            if (this.targetAlpha < 0.001f) {
                for (Integer lineId : lineIds) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(lineId, 0f);
                }
            }
            stop();
        }
    }

    @Override
    public void forceFinish() {
        if (this.targetAlpha < 0.001f) {
            for (Integer lineId : lineIds) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(lineId, 0f);
            }
        }
    }
}
