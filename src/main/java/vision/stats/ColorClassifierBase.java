/*
 * Abstract OneDReader base that holds scratch count arrays and static helpers for balancing bucket
 * counts. decrementMinBucket and incrementMaxBucket adjust the count at the lowest or highest
 * score. isBalancedRatio checks that the first two of four counts make up a share of the total
 * between RATIO_MIN and RATIO_MAX, and that the largest count stays below ten times the smallest.
 */
package vision.stats;

import com.google.zxing.oned.OneDReader;

public abstract class ColorClassifierBase extends OneDReader {
  public static final float RATIO_MAX = 0.89285713f;
  public static final float RATIO_MIN = 0.7916667f;

  public final int[] bucketCounts = new int[4];
  public final int[] binCounts = new int[8];
  public final float[] bucketWeights = new float[4];
  public final float[] bucketScores = new float[4];
  /**
   * Sized from binCounts, so each half holds 4 entries.
   */
  public final int[] lowHalfCounts = new int[binCounts.length / 2];
  public final int[] highHalfCounts = new int[binCounts.length / 2];

  public static void decrementMinBucket(float[] scores, int[] counts) {
    float min = scores[0];
    int minIndex = 0;
    // The loop bound comes from counts, so scores needs at least that many entries; ties keep the
    // lower index, e.g. scores {0.3, 0.1, 0.1} decrements counts[1].
    for (int i = 1; i < counts.length; i++) {
      if (scores[i] < min) {
        min = scores[i];
        minIndex = i;
      }
    }
    counts[minIndex] = counts[minIndex] - 1;
  }

  public static void incrementMaxBucket(float[] scores, int[] counts) {
    float max = scores[0];
    int maxIndex = 0;
    // Same scan with ties going to the lowest index, e.g. scores {0.5, 0.9, 0.9} increments
    // counts[1].
    for (int i = 1; i < counts.length; i++) {
      if (scores[i] > max) {
        max = scores[i];
        maxIndex = i;
      }
    }
    counts[maxIndex] = counts[maxIndex] + 1;
  }

  public static boolean isBalancedRatio(int[] counts) {
    int sum = counts[0] + counts[1];
    // Example: counts {5, 5, 1, 1} give 10 / 12 ≈ 0.833, inside the range; the max is 5 and the
    // min is 1, and 5 < 10, so the result is true. All-zero counts give NaN, which fails the range
    // test.
    float ratio = sum / (float) (sum + counts[2] + counts[3]);
    if (!(ratio >= RATIO_MIN && ratio <= RATIO_MAX)) return false;
    int max = Integer.MIN_VALUE;
    int min = Integer.MAX_VALUE;
    for (int count : counts) {
      if (count > max) max = count;
      if (count < min) min = count;
    }
    // For non-negative counts, any zero count makes this false, since max < 0 cannot hold.
    return max < min * 10;
  }
}
