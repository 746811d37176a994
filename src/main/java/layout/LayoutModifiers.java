/*
 * Declares two ways to derive a d_2: by weight and fill, or by horizontal alignment.
 */
package layout;

import align.Alignment;

import androidx.compose.ui.d_2;

public interface LayoutModifiers {
    d_2 fillWidth(d_2 modifier, float weight, boolean fill);

    d_2 alignModifier(d_2 modifier, Alignment.Horizontal align);
}
