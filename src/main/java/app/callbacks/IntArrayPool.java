package app.callbacks;

import app.animation.AnimationListener;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use); kind tells which
 * caller built it. As the graph's line fade-in listener (kind 4) there is nothing to do when the fade ends.
 */
public final class IntArrayPool implements AnimationListener {
    public final int kind;

    public IntArrayPool(int kind) {
        this.kind = kind;
    }
}
