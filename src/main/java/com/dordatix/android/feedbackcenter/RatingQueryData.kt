/*
 * Holds a stored rating together with the positive and negative channels offered for it.
 */
package com.dordatix.android.feedbackcenter

data class RatingQueryData(val userRating: Float,
                           val positiveChannels: List<FeedbackChannel>,
                           val negativeChannels: List<FeedbackChannel>)
