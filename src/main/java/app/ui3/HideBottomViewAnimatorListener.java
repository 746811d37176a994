/*
 * Animator listener that sets the field j on the given HideBottomViewOnScrollBehavior to null once
 * an animation ends.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end callback is overridden; other animator events keep the adapter's empty
        // defaults.
        this.behavior.j = null;
    }
}
