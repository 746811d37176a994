/*
 * An animator listener that clears a dot state's animator reference once the animation ends.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

public final class AnimationEndReset extends AnimatorListenerAdapter
{
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // The reference is cleared on end, so the state stops holding the finished Animator.
        this.state.animator = null;
    }

    @NonNull
    public final PatternLockView.DotState state;

    public AnimationEndReset(@NonNull PatternLockView.DotState state1)
    {
        super();
        this.state = state1;
    }
}
