package com.google.firebase;

import app.animation.AnimationListener;

/**
 * One of the project's multi-purpose listeners (its name is the one its callers use; not a Firebase class);
 * kind tells which caller built it. As the graph's line fade-out listener (kind 5) there is nothing to do when
 * the fade ends.
 */
public final class c_2 implements AnimationListener {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
