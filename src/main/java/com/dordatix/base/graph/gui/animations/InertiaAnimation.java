/*
 * Carries a fling on by translating the view every frame with a velocity that shrinks by a factor
 * of 1.02 per frame. It stops once a frame moves the view by less than one unit on both axes.
 */
package com.dordatix.base.graph.gui.animations;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class InertiaAnimation extends Animation {

    private float velocityX = 0f;
    private float velocityY = 0f;

    public InertiaAnimation(AnimationListener listener) {
        super(listener);
    }

    public void startWithVelocity(float velocityX, float velocityY) {
        super.start();
        // Velocity is stored as a fraction of the view size divided by 150, and process turns it
        // back into distance with the current size. For example, 3000 on a 1000-wide view gives
        // 0.02, a first step of 20.
        this.velocityX = velocityX / GraphLibraryBridge.nativeViewGetWidth() / 150;
        this.velocityY = velocityY / GraphLibraryBridge.nativeViewGetHeight() / 150;
    }

    @Override
    public void process() {

        float translateX = velocityX * GraphLibraryBridge.nativeViewGetWidth();
        float translateY = velocityY * GraphLibraryBridge.nativeViewGetHeight();

        velocityX /= 1.02f;
        velocityY /= 1.02f;

        float previousTranslateX = GraphLibraryBridge.nativeViewGetTranslationX();
        float previousTranslateY = GraphLibraryBridge.nativeViewGetTranslationY();

        GraphLibraryBridge.nativeTransformTranslate(translateX, translateY);

        // Measuring the translation before and after the call means the stop test uses the
        // movement the library actually applied, not the one requested.
        float deltaDX = GraphLibraryBridge.nativeViewGetTranslationX() - previousTranslateX;
        float deltaDY = GraphLibraryBridge.nativeViewGetTranslationY() - previousTranslateY;

        if (deltaDX < 1 && deltaDX > -1 && deltaDY < 1 && deltaDY > -1) {
            stop();
        }
    }

    public float getVelocityX(){
        return velocityX;
    }

    @Override
    public void forceFinish() {

    }
}
