package app.callbacks;

import app.animation.AnimationListener;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use); kind tells which
 * caller built it. As the graph's top-icon fade listener (kind 4) there is nothing to do when the fade ends.
 */
public final class FloatArrayPool implements AnimationListener {
    public final int kind;

    public FloatArrayPool(int kind) {
        this.kind = kind;
    }
}
