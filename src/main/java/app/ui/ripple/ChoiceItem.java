/*
 * Supplies a ripple alpha and a color packed in a long, each read under a Composer.
 */
package app.ui.ripple;

import app.compose.runtime.Composer;

public interface ChoiceItem {
  RippleAlpha rippleAlpha(Composer $composer, int $changed);
  long defaultColor_WaAFU9c(Composer $composer, int $changed);
}
