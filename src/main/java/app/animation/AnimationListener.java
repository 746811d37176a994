package app.animation;

/**
 * Told when an animator stops running. BaseAnimator calls onAnimationEnd() once per run;
 * listeners written against the other name override onAnimationFinished(), which it forwards to.
 */
public interface AnimationListener {

    default void onAnimationEnd() {
        onAnimationFinished();
    }

    default void onAnimationFinished() {
    }
}
