/*
 * Estimates 10 to the power of the match length, capped at Double.MAX_VALUE on overflow, with a
 * floor of 11 for one character and 51 otherwise.
 */
package passwordstrength;

import estimation.CostEstimator;
import matches.Match;

public final class PowerOfTenCost extends CostEstimator {
    public PowerOfTenCost(Object context, int kind) {
        super(context, kind);
    }

    @Override
    public final double estimate(Match match) {
        double pow = Math.pow(10.0d, (double) match.length());
        if (Double.isInfinite(pow)) {
            pow = Double.MAX_VALUE;
        }
        return Math.max(pow, match.length() == 1 ? 11d : 51d);
    }
}
