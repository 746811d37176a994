/*
 * Estimates 365 guesses per year between match.year and 2000, at least 20 years, times 4 when a
 * separator is present; 1990 gives 7300.
 */
package passwordstrength;

import estimation.CostEstimator;
import matches.Match;

public final class LifetimeCost extends CostEstimator {
    public LifetimeCost(Object context, int kind) {
        super(context, kind);
    }

    @Override
    public final double estimate(Match match) {
        double max = Math.max(Math.abs(match.year - 2000), 20) * 365.0d;
        if (match.separator == null || match.separator.isEmpty()) {
            return max;
        }
        return max * 4.0d;
    }
}
