/*
 * Guess estimate for a keyboard-path match, taking starting positions and average degree from the
 * match's keyboard and scaling the result for shifted characters.
 */
package passwordstrength;

import java.util.Collections;

import estimation.CostEstimator;
import password.strength.MatcherTables;
import matches.Keyboard;
import matches.Match;

public final class CombinationCost extends CostEstimator {
    public CombinationCost(Object context, int kind) {
        super(context, kind);
    }

    @Override
    public final double estimate(Match match) {
        // match.graph must name a keyboard in the context's MatcherTables, or the lookup gives
        // null and the next line throws NullPointerException.
        Keyboard keyboard = (Keyboard) Collections.unmodifiableMap(((MatcherTables) this.context).keyboards).get(match.graph);
        int startingPositions = keyboard.startingPositions;
        double guesses = 0.0d;
        // With 10 starting positions, degree 4, length 3 and one turn, lengths 2 and 3 each add 1
        // × 10 × 4, giving 80.
        for (int length = 2; length <= match.length(); length++) {
            int min = Math.min(match.turns, length - 1);
            for (int turns = 1; turns <= min; turns++) {
                guesses += CostEstimator.binomial(length - 1, turns - 1) * startingPositions * Math.pow((double) keyboard.averageDegree, (double) turns);
            }
        }
        int shifted = match.shiftedCount.intValue();
        if (shifted > 0) {
            int unshifted = match.length() - shifted;
            if (unshifted == 0) {
                guesses *= 2.0d;
            } else {
                int variations = 0;
                int total = unshifted + shifted;
                // For 2 shifted among 5 characters, variations is C(5,1) + C(5,2) = 15; when every
                // character is shifted, guesses are only doubled.
                for (int k = 1; k <= Math.min(shifted, unshifted); k++) {
                    variations += CostEstimator.binomial(total, k);
                }
                guesses *= variations;
            }
        }
        return guesses;
    }
}
