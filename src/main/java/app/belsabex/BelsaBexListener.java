/*
 * Callbacks for a shown error message, a room selection and a name change.
 */
package app.belsabex;

public interface BelsaBexListener {
    void onErrorShown(String argument);

    void onRoomSelected(RoomSelectionListener argument);

    void onNameChanged(String argument);
}
