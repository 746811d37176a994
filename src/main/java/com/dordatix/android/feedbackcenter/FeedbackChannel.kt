/*
 * Base type for one feedback option: a numeric type tag, identifier, display name and positive
 * flag.
 */
package com.dordatix.android.feedbackcenter

abstract class FeedbackChannel(val type: Int,
                               val identifier: String,
                               val displayName: String,
                               val positive: Boolean)
