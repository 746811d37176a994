/*
 * Guess estimate for a character run, derived from its first character, its direction and its
 * length; the token must be non-empty.
 */
package passwordstrength;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import estimation.CostEstimator;
import matches.Match;

public final class CharacterClassCost extends CostEstimator {
    public static final List<Character> BOUNDARY_CHARS = Arrays.asList('a', 'A', 'z', 'Z', '0', '1', '9');

    public CharacterClassCost(Object context, int kind) {
        super(context, kind);
    }

    @Override
    public final double estimate(Match match) {
        char charAt = match.token.charAt(0);
        double d = 26.0d;
        // Boundary characters are checked first, so '0', '1' and '9' get 4 rather than the digit
        // base of 10.
        if (BOUNDARY_CHARS.contains(Character.valueOf(charAt))) {
            d = 4.0d;
        } else if (Pattern.compile("\\d").matcher(String.valueOf(charAt)).find()) {
            d = 10.0d;
        }
        // For example, "abcd" ascending gives 4 × 4 = 16 and descending gives 32, while "5678"
        // ascending gives 40.
        return (match.ascending ? d : d * 2.0d) * ((double) match.length());
    }
}
