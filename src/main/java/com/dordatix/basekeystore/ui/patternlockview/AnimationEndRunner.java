/*
 * Runs an optional action when an animation ends. This is how a DelayedAnimationRunner starts the
 * next dot animation after the current one finishes.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.Nullable;

public final class AnimationEndRunner extends AnimatorListenerAdapter
{
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        Runnable action = this.action;
        // A null action makes the end event do nothing.
        if(action != null)
        {
            action.run();
        }
    }

    @Nullable
    public final Runnable action;

    public AnimationEndRunner(@Nullable DelayedAnimationRunner runnable)
    {
        super();
        this.action = runnable;
    }
}
