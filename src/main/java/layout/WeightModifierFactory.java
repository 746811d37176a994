/*
 * Derives a d_2 from a given one, a weight and a fill flag.
 */
package layout;

import androidx.compose.ui.d_2;

public interface WeightModifierFactory {
    d_2 createWeight(d_2 modifier, float weight, boolean fill);
}
