/*
 * A ModifierFactory that also reports a float weight and a long size.
 */
package layout;

public interface WeightedModifierFactory extends ModifierFactory {
    float getWeight();

    long getSize();
}
