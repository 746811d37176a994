package app.size;

import app.animation.AnimationListener;

/** Listener of the graph's scale animation; kind tells which graph scope built it. Nothing to do when it ends. */
public final class SizeListener implements AnimationListener {
    public final int kind;

    public SizeListener(int kind) {
        this.kind = kind;
    }
}
