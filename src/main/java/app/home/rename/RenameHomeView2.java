/*
 * Contract for the rename-home screen: error and title display, plus listener wiring.
 */
package app.home.rename;

public interface RenameHomeView2 {

    void setCallback(RenameActivityView view);

    void setHomeListener(RoomListView view);

    void showError(String message);

    void showTitle(String title);
}
