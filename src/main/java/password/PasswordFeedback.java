/*
 * Turns a zxcvbn strength measurement into a score and a set of localized hints. Each match in the
 * sequence the estimator returns is mapped, by its pattern type, to at most one string resource.
 * Duplicate hints collapse in the set, so a password with two keyboard runs yields a single
 * keyboard hint. The estimator's score is passed through unchanged.
 */
package password;

import android.content.Context;

import com.dordatix.dordatix.R;

import java.util.HashSet;
import java.util.Set;

import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.Zxcvbn;
import com.nulabinc.zxcvbn.matchers.Match;

import com.nulabinc.zxcvbn.guesses.DictionaryGuess;

public final class PasswordFeedback implements PasswordEvaluator
{
    public Context context;
    public Zxcvbn estimator;

    @Override
    public StrengthResult evaluate(String password)
    {
        Strength result = estimator.measure(password);
        // True when the estimator's match sequence holds exactly one match; used below to choose
        // the stronger single-word warning.
        boolean onlyOneCrack = result.getSequence().size() == 1;
        Set<String> suggestions = new HashSet<>();
        for (Match match : result.getSequence())
        {
            String message = null;
            switch (match.pattern)
            {
                case Dictionary: {
                    String term = match.token.toString();
                    // The checks are ordered, so a capitalized token gets only the capitalization
                    // hint even if it is also reversed or uses substitutions.
                    if (DictionaryGuess.START_UPPER.matcher(term).find())
                    {
                        message = context.getString(R.string.KIT__ZXCVBN_SUGG_CAPITALIZATION);
                    }
                    else if (match.reversed && match.token.length() >= 4)
                    {
                        message = context.getString(R.string.KIT__ZXCVBN_SUGG_REVERSED_WORDS);
                    }
                    else if (match.l33t)
                    {
                        message = context.getString(R.string.KIT__ZXCVBN_SUGG_SUBSTITUTIONS);
                    }
                    else
                    {
                        // A dictionary not named in these cases leaves message null and adds no
                        // hint.
                        switch (match.dictionaryName)
                        {
                            case "passwords":
                                message = context.getString(R.string.KIT__ZXCVBN_SUGG_FEW_WORDS);
                                break;
                            // With a single match, a common word gets its own warning and breaks
                            // out. Otherwise the case falls through to the names case, so a
                            // wikipedia word inside a longer password gets the names and surnames
                            // text.
                            case "english_wikipedia":
                                if (onlyOneCrack)
                                {
                                    message = context.getString(R.string.KIT__ZXCVBN_WARN_WORD);
                                    break;
                                }
                            case "surnames": case "male_names": case "female_names":
                                message = context.getString(R.string.KIT__ZXCVBN_WARN_NAMES_SURNAMES);
                                break;
                        }
                    }
                    break;
                }
                case Spatial:
                    message = context.getString(R.string.KIT__ZXCVBN_SUGG_LONGER_KEYBOARD);
                    break;

                case Date:
                    message = context.getString(R.string.KIT__ZXCVBN_SUGG_DATES_AND_YEARS);
                    break;

                case Regex:
                    // Only the recent_year regex yields a hint; any other regex match adds
                    // nothing.
                    if ("recent_year".equals(match.regexName))
                    {
                        message = context.getString(R.string.KIT__ZXCVBN_WARN_RECENT_YEARS);
                    }
                    break;
                case Sequence:
                    message = context.getString(R.string.KIT__ZXCVBN_SUGG_SEQUENCES);
                    break;
                case Repeat:
                    message = context.getString(R.string.KIT__ZXCVBN_SUGG_REPEATED_WORDS);
                    break;
                case Bruteforce:
                    message = context.getString(R.string.KIT__ZXCVBN_SUGG_BRUTEFORCE);
                    break;
            }
            if (message != null)
            {
                suggestions.add(message);
            }
        }
        // The hints keep no particular order, since a HashSet holds them.
        return new StrengthResult(suggestions, result.getScore());
    }
}
