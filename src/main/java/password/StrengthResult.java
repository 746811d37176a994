package password;

import java.util.Set;

public final class StrengthResult
{
    /** Password strength score. */
    public final int score;
    /** Password suggestions for strengthening password. */
    public final Set<String> suggestions;

    /**
     * Parameter order is suggestions first, then score, the reverse of the field order.
     */
    public StrengthResult(Set<String> strings, int score)
    {
        this.suggestions = strings;
        this.score = score;
    }
}
