/*
 * Produces a d_2 from a given horizontal Alignment.
 */
package layout;

import align.Alignment;

import androidx.compose.ui.d_2;

public interface ModifierFactory {
    d_2 createModifier(Alignment horizontal);
}
