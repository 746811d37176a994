/*
 * Feedback channel with type code 0 that pairs an id and name with an Intent and a highlighted
 * flag; the adapter uses the flag to choose highlighted button styling.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Intent;

/*package*/ class IntentFeedbackChannel extends FeedbackChannel {
    /*package*/ final Intent intent;
    /*package*/ final boolean highlighted;

    /*package*/ IntentFeedbackChannel(String id, String name, Intent intent, boolean highlighted) {
        super(0, id, name, true);
        this.intent = intent;
        this.highlighted = highlighted;
    }
}
