/*
 * Holds one shared tween spec: 500 ms long, no start delay, fast-out-slow-in easing.
 */
package animation2;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

public final class SizeConstants {
    public static final TweenSpec defaultSize = AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing());
}
