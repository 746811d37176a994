package app.callbacks;

import app.animation.AnimationListener;

/**
 * Listener of the graph's fling (TranslationAnimator); kind tells which graph scope built it. Nothing to do
 * when the fling ends.
 */
public final class FlingListener implements AnimationListener {
    public final int kind;

    public FlingListener(int kind) {
        this.kind = kind;
    }
}
