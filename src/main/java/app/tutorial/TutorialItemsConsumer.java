/*
 * Receives the full list of Tutorial items in a single call.
 */
package app.tutorial;

import java.util.ArrayList;

public interface TutorialItemsConsumer {
    void setItems(ArrayList<Tutorial> items);
}
