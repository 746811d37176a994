/*
 * Multiplies the match's base guesses by its repeat count, so 50 repeated 3 times gives 150.
 */
package passwordstrength;

import estimation.CostEstimator;
import matches.Match;

public final class ProductCost extends CostEstimator {
    public ProductCost(Object context, int kind) {
        super(context, kind);
    }

    @Override
    public final double estimate(Match match) {
        return match.baseGuesses * match.repeatCount;
    }
}
