/*
 * Pans the view by a given distance in equal steps over duration times 60 frames. The distance is
 * stored as a fraction of the view's width and height, and each frame converts its step back with
 * the current size. The pan stops once the frame count reaches zero.
 */
package com.dordatix.base.graph.gui.animations;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class TranslateAnimation extends Animation {

    private float translateRatioX;
    private float translateRatioY;
    private float stepX;
    private float stepY;
    private int frames;

    public TranslateAnimation(AnimationListener listener) {
        super(listener);
    }

    public void startTranslation(float translateX, float translateY, float duration) {
        super.start();
        StringBuilder sb = new StringBuilder("startTranslate: (");
        sb.append(translateX).append(", ").append(translateY).append(") duration: ").append(duration);

        translateRatioX = translateX / GraphLibraryBridge.nativeViewGetWidth();
        translateRatioY = translateY / GraphLibraryBridge.nativeViewGetHeight();

        frames = Math.max(1, (int) (duration * 60));

        // For example, 300 on a 600-wide view over 0.5 seconds gives a ratio of 0.5 and 30 frames,
        // which is a step of 10 units per frame.
        stepX = translateRatioX / frames;
        stepY = translateRatioY / frames;
    }

    @Override
    public void process() {
        float translateX = stepX * GraphLibraryBridge.nativeViewGetWidth();
        float translateY = stepY * GraphLibraryBridge.nativeViewGetHeight();

        frames--;

        GraphLibraryBridge.nativeTransformTranslate(translateX, translateY);

        if (frames == 0) {
            stop();
        }
    }

    @Override
    public void forceFinish() {
        // Applies the steps of all remaining frames at once, so an interrupted pan still ends
        // where the full pan would have put it.
        float translateX = frames * stepX * GraphLibraryBridge.nativeViewGetWidth();
        float translateY = frames * stepY * GraphLibraryBridge.nativeViewGetHeight();
        GraphLibraryBridge.nativeTransformTranslate(translateX, translateY);
    }
}
