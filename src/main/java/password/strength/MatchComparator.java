/*
 * Orders token matches by ascending start index; the estimator uses it to sort each end-index
 * bucket.
 */
package password.strength;

import java.util.Comparator;

import password.matching.TokenMatch;

public final class MatchComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    TokenMatch matchA = (TokenMatch) a;
    TokenMatch matchB = (TokenMatch) b;
    return matchA.start - matchB.start;
  }
}
