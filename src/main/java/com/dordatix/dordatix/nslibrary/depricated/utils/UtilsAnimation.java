package com.dordatix.dordatix.nslibrary.depricated.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dordatix.interfaces.GenericListener;

/**
 * Animator listeners of the legacy tutorial views: each one calls back when the animation ends
 * (the tutorial pulses restart or hide themselves from there).
 */
public final class UtilsAnimation {

    /** Called when the animation ends. */
    public interface Callback {
        void onAnimationEnd();
    }

    private UtilsAnimation() {
    }

    /** The listener gets the ended animator as its event. */
    public static Animator.AnimatorListener createEndListener(final GenericListener listener) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEvent(animation);
            }
        };
    }

    public static Animator.AnimatorListener createListener(final Callback callback) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        };
    }
}
