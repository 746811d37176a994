/*
 * Carries the estimator's final guess score and its chosen match sequence.
 */
package password.strength;

import java.util.List;

import password.matching.TokenMatch;

public final class EstimationResult {
  public int count;
  public double probability;
  public List<TokenMatch> matches;
}
