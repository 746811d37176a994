/*
 * Callback that stop calls when an animation that was running ends.
 */
package com.dordatix.base.graph.gui.animations;

public interface AnimationListener {
    void onAnimationFinish();
}
