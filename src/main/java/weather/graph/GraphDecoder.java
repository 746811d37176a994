/*
 * Finds two striped patterns in a boolean pixel grid and reports their corner points.
 * decodeSegments runs scanEdges twice, and the second run starts at the first pattern's top-right
 * corner. scanEdges samples rows with findRun, which slides a window over a row's alternating runs
 * and accepts it when mismatchScore against a width template stays below 0.42. One buckets array
 * is reused by every findRun call within a scan and is overwritten each time.
 */
package weather.graph;

import geometry.DashboardView;
import graphics.GraphViewBase;

import java.util.ArrayList;
import java.util.Arrays;

public final class GraphDecoder {
    /**
     * Result slots for the first scan's top-left, top-right, bottom-left and bottom-right corners,
     * in scanEdges order, so slots 0 and 1 hold its left edge and 4 and 5 its right edge.
     */
    public static final int[] FIRST_ORDER = {0, 4, 1, 5};
    /**
     * For the second scan, the right edge lands in 2 and 3 and the left edge in 6 and 7, so slots
     * 0 to 3 are the outer corners of both patterns.
     */
    public static final int[] SECOND_ORDER = {6, 2, 7, 3};
    /**
     * Relative lengths of alternating set and unset runs, beginning with a set run, that findRun
     * matches along a row; only the proportions matter, because mismatchScore scales them to the
     * measured total.
     */
    public static final int[] FIRST_WIDTHS = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] SECOND_WIDTHS = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static ArrayList decodeSegments(GraphViewBase graphViewBase) {
        ArrayList outList = new ArrayList();
        int startX = 0;
        int startY = 0;
        int height = graphViewBase.height;
        // A grid with no rows yields an empty list.
        if (height > 0) {
            int width = graphViewBase.width;
            DashboardView[] segments = new DashboardView[8];
            int i = 0;
            DashboardView[] tmpSegments = scanEdges(graphViewBase, height, width, 0, 0, FIRST_WIDTHS);
            for (int n = 0; n < 4; n++) {
                segments[FIRST_ORDER[n]] = tmpSegments[n];
            }
            DashboardView dashboardView = segments[4];
            // If the first pattern was not found, the second scan starts at the origin.
            if (dashboardView != null) {
                int i2 = (int) dashboardView.x;
                startY = (int) dashboardView.y;
                startX = i2;
            }
            tmpSegments = scanEdges(graphViewBase, height, width, startY, startX, SECOND_WIDTHS);
            while (i < 4) {
                segments[SECOND_ORDER[i]] = tmpSegments[i];
                i++;
            }
            // scanEdges fills all four corners or none, so this keeps the array when at least one
            // pattern was found; the list never holds more than one array.
            if (segments[0] != null || segments[3] != null) {
                outList.add(segments);
            }
        }
        return outList;
    }

    /**
     * Returns the start and end x of the first window of runs on row y that fits the template, or
     * null; buckets must have the template's length.
     */
    public static int[] findRun(GraphViewBase graphViewBase, int x, int y, int width, int[] templateBuckets, int[] buckets) {
        Arrays.fill(buckets, 0, buckets.length, 0);
        int n = 0;
        // Backs up at most three pixels while the pixel is set, so a run that began just left of x
        // is counted whole; for example, from x=10 with pixels 10, 9 and 8 set, the start becomes
        // 7.
        while (graphViewBase.get(x, y) && x > 0) {
            int n2 = n + 1;
            if (n >= 3) {
                break;
            }
            --x;
            n = n2;
        }
        int length = templateBuckets.length;
        int x2 = x;
        int bucketIndex = 0;
        boolean b = false;
        while (x < width) {
            // Bucket 0 counts set pixels, bucket 1 unset ones, and so on, while b is the value
            // that ends the current run; if the first pixel is unset, bucket 0 stays 0.
            if (graphViewBase.get(x, y) != b) {
                buckets[bucketIndex]++;
            } else {
                // With every bucket filled, a failed test drops the two oldest runs and advances
                // x2 by their widths. Dropping two keeps bucket 0 counting set pixels, and the new
                // run then opens at index length-2.
                if (bucketIndex == length - 1) {
                    if (mismatchScore(buckets, templateBuckets) < 0.42f) {
                        // x is the first pixel after the matched runs, so this end is exclusive.
                        return new int[]{x2, x};
                    }
                    x2 += buckets[0] + buckets[1];
                    System.arraycopy(buckets, 2, buckets, 0, bucketIndex - 1);
                    buckets[bucketIndex - 1] = 0;
                    buckets[bucketIndex--] = 0;
                } else {
                    bucketIndex++;
                }
                buckets[bucketIndex] = 1;
                b = !b;
            }
            ++x;
        }
        if (bucketIndex == length - 1 && mismatchScore(buckets, templateBuckets) < 0.42f) {
            // Here the last run reaches the row's end, so the end is the last column.
            return new int[]{x2, x - 1};
        }
        return null;
    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right points of a pattern that stays
     * matched over at least 10 rows, or four nulls.
     */
    public static DashboardView[] scanEdges(GraphViewBase graphViewBase, int height, int width, int startY, int startX, int[] templateBuckets) {
        DashboardView[] dashboardViewArr = new DashboardView[4];
        int[] buckets;
        boolean found;
        buckets = new int[templateBuckets.length];
        int y = startY;
        found = false;
        // Rows are sampled every fifth row from startY; the upward walk then finds the real top
        // edge, which may lie above startY.
        while (y < height) {
            int[] startRun = findRun(graphViewBase, startX, y, width, templateBuckets, buckets);
            if (startRun != null) {
                // Move up to the topmost row on which the pattern still matches
                while (y > 0) {
                    int[] run = findRun(graphViewBase, startX, y - 1, width, templateBuckets, buckets);
                    if (run == null) {
                        break;
                    }
                    startRun = run;
                    --y;
                }
                dashboardViewArr[0] = new DashboardView(startRun[0], (float) y);
                dashboardViewArr[1] = new DashboardView(startRun[1], (float) y);
                found = true;
                break;
            }
            ++y;
            y += 4;
        }
        int endY = y + 1;
        if (found) {
            int skipped = 0;
            int[] endRun = new int[]{(int) dashboardViewArr[0].x, (int) dashboardViewArr[1].x};
            // Follow the pattern downwards, tolerating a few rows where it is missing
            while (endY < height) {
                int[] run = findRun(graphViewBase, endRun[0], endY, width, templateBuckets, buckets);
                // A row counts only if it matches and both ends lie within 4 pixels of the last
                // accepted row; each accepted row resets the miss count and becomes the new
                // reference, so slow drift is followed.
                if (run == null || Math.abs(endRun[0] - run[0]) >= 5 || Math.abs(endRun[1] - run[1]) >= 5) {
                    // The 27th consecutive miss ends the search.
                    if (skipped > 25) {
                        break;
                    }
                    ++skipped;
                } else {
                    skipped = 0;

                    endRun = run;
                }
                ++endY;
            }
            // Steps back over the trailing misses so endY is the last accepted row; for example, a
            // break at row 130 after 26 misses gives 130 - 27 = 103.
            endY -= skipped + 1;
            dashboardViewArr[2] = new DashboardView(endRun[0], (float) endY);
            dashboardViewArr[3] = new DashboardView(endRun[1], (float) endY);
        }

        // This also clears the result when nothing was found, since y is then at least height and
        // endY is y+1.
        if (endY - y < 10) {
            Arrays.fill(dashboardViewArr, null);
        }
        return dashboardViewArr;
    }

    /**
     * Scales the template to the measured total and returns the summed absolute error per measured
     * pixel. The score is infinite when there are fewer pixels than the template sum, or when any
     * run is off by more than 0.8 times the scale. For example, buckets {17,2,2,2,2,2,2,5} against
     * FIRST_WIDTHS give a total of 34, a scale of 2 and errors of 1 and 1, so the score is 2/34 ≈
     * 0.06.
     */
    public static float mismatchScore(int[] buckets, int[] templateBuckets) {
        int sumBuckets = 0;
        int sumTemplateBuckets = 0;
        int len = buckets.length;
        for (int i = 0; i < len; i++) {
            sumBuckets += buckets[i];
            sumTemplateBuckets += templateBuckets[i];
        }
        if (sumBuckets < sumTemplateBuckets) {
            return Float.POSITIVE_INFINITY;
        }
        float scale = ((float) sumBuckets) / ((float) sumTemplateBuckets);
        float maxIndividualError = 0.8f * scale;
        float totalMismatch = 0.0f;
        for (int i2 = 0; i2 < len; i2++) {
            float error;
            if (((float) buckets[i2]) > scale * ((float) templateBuckets[i2])) {
                error = ((float) buckets[i2]) - (scale * ((float) templateBuckets[i2]));
            } else {
                error = (scale * ((float) templateBuckets[i2])) - ((float) buckets[i2]);
            }
            if (error > maxIndividualError) {
                return Float.POSITIVE_INFINITY;
            }
            totalMismatch += error;
        }
        return totalMismatch / ((float) sumBuckets);
    }

}
