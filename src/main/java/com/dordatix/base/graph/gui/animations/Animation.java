/*
 * Holds the enabled flag that every animation shares: start first has a running animation jump to
 * its end through forceFinish, and stop notifies the listener only when the animation was running.
 */
package com.dordatix.base.graph.gui.animations;

public class Animation {

    private AnimationListener listener;

    private boolean enabled;

    public Animation(AnimationListener listener) {
        this.listener = listener;
        enabled = false;
    }

    public void start() {
        if (enabled) {
            forceFinish();
        }
        enabled = true;
    }

    public void stop() {
        boolean wasEnabled = enabled;
        enabled = false;
        if (wasEnabled) {
            listener.onAnimationFinish();
        }
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void process() {}

    public void forceFinish() {}

}
