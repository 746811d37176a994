/*
 * Declares an interface with no methods, so any class can implement it.
 */
package com.dordatix.android.feedbackcenter;

public interface FeedbackCallback {
}
