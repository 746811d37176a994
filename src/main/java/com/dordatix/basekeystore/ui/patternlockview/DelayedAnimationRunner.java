/*
 * Runs a dot animation for one state, using the start, end, duration and interpolator settings
 * held on the PatternLockView. It is handed to AnimationEndRunner so it runs after another
 * animation ends.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import androidx.annotation.NonNull;

public final class DelayedAnimationRunner implements Runnable
{
    @Override
    public final void run()
    {
        PatternLockView view = this.view;
        // The settings are read from the view when this runs, not when it is built, and the final
        // argument is null.
        view.animateDot(view.dotAnimationStart, view.dotAnimationEnd, view.dotAnimationDuration, view.dotAnimationInterpolator, this.state, null);
    }

    @NonNull
    public final PatternLockView view;
    @NonNull
    public final PatternLockView.DotState state;

    public DelayedAnimationRunner(@NonNull PatternLockView view, @NonNull PatternLockView.DotState state)
    {
        this.view = view;
        this.state = state;
    }
}
