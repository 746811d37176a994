/*
 * A feedback channel of type 1 built from an identifier and a display description, with its last
 * flag false; openChannel only tracks its selection.
 */
package com.dordatix.android.feedbackcenter;

public class SelectableFeedbackChannel extends FeedbackChannel {

    SelectableFeedbackChannel(final String identifier, final String description) {
        // Type 1: selectable channel, opens nothing
        super(1, identifier, description, false);
    }
}
