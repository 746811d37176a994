/*
 * Holds a shared array of five integer attribute IDs named colorAttrs.
 */
package com.dordatix.android.feedbackcenter;

public final class FeedbackColors {

    public static final int[] colorAttrs = {2130969190, 2130969191, 2130969192, 2130969193, 2130969194};
}
