/*
 * A feedback channel of type 0 that opens an Intent and always counts as positive.
 */
package com.dordatix.android.feedbackcenter

import android.content.Intent

class IntentChannel constructor(identifier: String, displayName: String, val intent: Intent,
                                val highlighted: Boolean) : FeedbackChannel(0, identifier, displayName, true)
