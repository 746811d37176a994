/*
 * Finds the lowest-scoring way to cover a password with a sequence of token matches, by dynamic
 * programming over end positions. estimate groups the matches by end index. For each position k it
 * extends every stored sequence that ends just before a match's start, and adds bruteforce
 * segments ending at k. recordMatch scores each candidate and stores it in the MatchTable unless
 * an existing entry beats it. The table is keyed by end position and then by sequence length, and
 * is finally walked backwards from the best length at the last position.
 */
package password.strength;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import password.matching.TokenMatch;
import passwordstrength.PasswordEntropyCost;

public final class PasswordEstimator {
  public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);

  public final MatcherTables matchers;

  public PasswordEstimator(MatcherTables matchers) {
    this.matchers = matchers;
  }

  /**
   * Every match end must be below the password length, or the bucket lookup throws. An empty
   * password gives 1 guess and an empty match list.
   */
  public final EstimationResult estimate(List matches, CharSequence password) {
    int length = password.length();

    // partition matches into sublists according to ending index j
    ArrayList matchesByEndIndex = new ArrayList();

    for (int i = 0; i < length; i++) {
      matchesByEndIndex.add(new ArrayList());
    }

    for (Object element : matches) {
      TokenMatch match = (TokenMatch) element;
      List subList = (List) matchesByEndIndex.get(match.end);
      subList.add(match);
    }

    for (Object element : matchesByEndIndex) {
      List subList = (List) element;
      Collections.sort(subList, new MatchComparator());
    }

    MatchTable matchTable = new MatchTable(length);

    for (int k = 0; k < length; k++) {
      List kMatches = (List) matchesByEndIndex.get(k);

      for (Object elementMatch : kMatches) {
        TokenMatch match = (TokenMatch) elementMatch;
        // A match starting at 0 begins a sequence of length 1. A later match extends each sequence
        // stored at start - 1, making it one longer.
        if (match.start > 0) {
          Map prevGuesses = (Map) matchTable.matchRefs.get(match.start - 1);
          for (Map.Entry prevGuess : (Set<Map.Entry>) prevGuesses.entrySet()) {
            recordMatch(password, match, (Integer) prevGuess.getKey() + 1, matchTable);
          }
        } else {
          recordMatch(password, match, 1, matchTable);
        }
      }

      // also consider bruteforce matches covering the password from any earlier index up to k
      CharSequence bruteforcePassword = password.subSequence(0, k + 1);
      TokenMatch bruteforceMatch = new TokenMatch.Builder(
          MatchPattern.Bruteforce, 0, k, bruteforcePassword
      ).build();

      recordMatch(password, bruteforceMatch, 1, matchTable);
      // Segment i..k is appended only to sequences whose last match isn't bruteforce, so two
      // bruteforce segments never sit side by side. The run from 0 is the length-1 case above.
      for (int i = 1; i <= k; i++) {
        bruteforcePassword = password.subSequence(i, k + 1);
        bruteforceMatch = new TokenMatch.Builder(
            MatchPattern.Bruteforce, i, k, bruteforcePassword
        ).build();

        Map prevGuesses = (Map) matchTable.matchRefs.get(i - 1);
        for (Map.Entry prevGuess : (Set<Map.Entry>) prevGuesses.entrySet()) {
          int guessesCount = (Integer) prevGuess.getKey();
          TokenMatch prevMatch = (TokenMatch) prevGuess.getValue();
          if (prevMatch.pattern == MatchPattern.Bruteforce) {
            continue;
          }

          recordMatch(password, bruteforceMatch, guessesCount + 1, matchTable);
        }
      }
    }

    // unwind the optimal sequence
    ArrayList optimalMatchSequence = new ArrayList();
    int lastIndex = length - 1;
    if (lastIndex >= 0) {
      Map lastGuesses = (Map) matchTable.guesses.get(lastIndex);
      int optimalGuessesCount = 0;
      double optimalGuessesScore = Double.POSITIVE_INFINITY;
      // Picks the length with the lowest score at the last index; on a tie, the first entry the
      // map yields is kept.
      for (Map.Entry prevGuess : (Set<Map.Entry>) lastGuesses.entrySet()) {
        if ((Double) prevGuess.getValue() < optimalGuessesScore) {
          optimalGuessesCount = (Integer) prevGuess.getKey();
          optimalGuessesScore = (Double) prevGuess.getValue();
        }
      }

      Integer guessesCount = optimalGuessesCount;
      int k = lastIndex;
      // The match stored for length l at index k ends at k, so the one before it ends at its start
      // - 1 with length l - 1; the walk stops once k drops below 0.
      while (k >= 0) {
        Map m = (Map) matchTable.matchRefs.get(k);
        Object ref = m.get(guessesCount);
        optimalMatchSequence.add(0, ref);
        k = ((TokenMatch) ref).start - 1;
        guessesCount = guessesCount - 1;
      }
    }

    Integer sequenceLength = optimalMatchSequence.size();

    // The reported guesses are the full score, including the factorial and additive terms from
    // recordMatch.
    double guesses = password.length() == 0
        ? 1
        : (Double) ((Map) matchTable.guesses.get(lastIndex)).get(sequenceLength);

    Math.log(guesses);
    Math.log(10.0);

    EstimationResult result = new EstimationResult();
    result.probability = guesses;
    result.matches = optimalMatchSequence;
    return result;
  }

  /**
   * Scores a sequence of length l ending in this match as l! times the product of its matches'
   * guesses, plus 10000^(l-1). For example, l = 2 with a prior product of 10 and match guesses of
   * 50 gives 2 * 500 + 10000 = 11000, while a lone match with 100 guesses scores 100 + 1 = 101.
   */
  public final void recordMatch(CharSequence password, TokenMatch match, int guessesCount, MatchTable matchTable) {
    PasswordEntropyCost estimator = new PasswordEntropyCost(matchers, password);
    double currentGuessesCount = estimator.estimateGuesses(match);

    ArrayList logs = matchTable.logProbs;

    // The product at start - 1 for length l - 1 always exists, because callers only extend stored
    // entries, and products and refs are stored together.
    if (guessesCount > 1) {
      Map previousLogs = (Map) logs.get(match.start - 1);
      currentGuessesCount *= (Double) previousLogs.get(guessesCount - 1);
    }

    if (Double.isInfinite(currentGuessesCount)) {
      currentGuessesCount = Double.MAX_VALUE;
    }

    long guessesProduct;
    if (guessesCount >= 2) {
      // Above 19 a fixed constant replaces the factorial; after each step an infinite result is
      // clamped to Double.MAX_VALUE.
      if (guessesCount > 19) {
        guessesProduct = 9007199254740991L;
      } else {
        guessesProduct = 1;
        for (int h = 2; h <= guessesCount; ++h) {
          guessesProduct *= h;
        }
      }
    } else {
      guessesProduct = 1;
    }

    double currentGuesses = (double) guessesProduct * currentGuessesCount;

    if (Double.isInfinite(currentGuesses)) {
      currentGuesses = Double.MAX_VALUE;
    }

    currentGuesses += Math.pow(10000.0, guessesCount - 1);

    if (Double.isInfinite(currentGuesses)) {
      currentGuesses = Double.MAX_VALUE;
    }

    ArrayList guesses = matchTable.guesses;
    Map oldGuesses = (Map) guesses.get(match.end);
    // The candidate is dropped if a stored entry at the same end is no longer and scores no
    // higher; entries it beats are left in place.
    for (Map.Entry oldGuess : (Set<Map.Entry>) oldGuesses.entrySet()) {
      if ((Integer) oldGuess.getKey() <= guessesCount && (Double) oldGuess.getValue() <= currentGuesses) {
        return;
      }
    }

    Map newGuess = (Map) guesses.get(match.end);
    newGuess.put(guessesCount, currentGuesses);

    Map newRef = (Map) matchTable.matchRefs.get(match.end);
    newRef.put(guessesCount, match);

    Map newLog = (Map) logs.get(match.end);
    newLog.put(guessesCount, currentGuessesCount);
  }

  /**
   * Each list holds one map per end index, keyed by sequence length, for the last match, the raw
   * guess product and the score.
   */
  public static final class MatchTable {
    public final ArrayList matchRefs;
    public final ArrayList logProbs;
    public final ArrayList guesses;

    public MatchTable(int length) {
      this.matchRefs = new ArrayList();
      this.logProbs = new ArrayList();
      this.guesses = new ArrayList();

      for (int i = 0; i < length; i++) {
        matchRefs.add(new HashMap());
        logProbs.add(new HashMap());
        guesses.add(new HashMap());
      }
    }
  }
}
