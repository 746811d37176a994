/*
 * Returns a match's cached guess count if one is set. Otherwise it picks an estimator by pattern
 * ordinal, raises the result to a length-based minimum, and caches the count and its base-10
 * logarithm on the match.
 */
package passwordstrength;

import estimation.CostEstimator;
import password.strength.MatcherTables;
import matches.Match;

public final class PasswordEntropyCost extends CostEstimator {
    public final CharSequence password;

    public PasswordEntropyCost(MatcherTables tables, CharSequence password) {
        super(tables, 4);
        this.password = password;
    }

    @Override
    public final double estimate(Match match) {
        if (match.guesses != null) {
            return match.guesses.doubleValue();
        }
        // A match shorter than the password needs at least 10 guesses for one character or 50
        // otherwise; a full-length match needs 1.
        int minimumGuesses = match.length() < this.password.length() ? match.length() == 1 ? 10 : 50 : 1;
        CostEstimator cost = null;
        switch (match.pattern.ordinal()) {
            case 0:
                cost = new PowerOfTenCost((MatcherTables) this.context, 4);
                break;
            case 1:
                cost = new DictionaryCost((MatcherTables) this.context, 4);
                break;
            case 2:
                cost = new CombinationCost((MatcherTables) this.context, 4);
                break;
            case 3:
                cost = new ProductCost((MatcherTables) this.context, 4);
                break;
            case 4:
                cost = new CharacterClassCost((MatcherTables) this.context, 4);
                break;
            case 5:
                cost = new RegexCost((MatcherTables) this.context, 4);
                break;
            case 6:
                cost = new LifetimeCost((MatcherTables) this.context, 4);
                break;
        }
        // Ordinals outside 0–6 leave cost null, so the minimum is used; a one-character match
        // scored 4 stores 10, with a log of 1.
        match.guesses = Double.valueOf(Math.max(cost != null ? cost.estimate(match) : 0.0d, (double) minimumGuesses));
        match.guessesLog10 = Math.log(match.guesses.doubleValue()) / Math.log(10.0d);
        return match.guesses.doubleValue();
    }
}
