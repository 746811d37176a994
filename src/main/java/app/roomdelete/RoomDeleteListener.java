/*
 * Presenter contract the dialog uses: attach or detach its host, load the confirmation text, and
 * request the deletion.
 */
package app.roomdelete;

import com.dordatix.base.netflux.notifier.RoomKey;

public interface RoomDeleteListener {
    void attachView(RoomDeleteDialogHolder dialogHolder);

    void detachView(DialogHost dialogHost);

    void onDeleteRequested(RoomKey homeAndRoomKey);

    void showDeleteConfirmation(RoomKey homeAndRoomKey);
}
