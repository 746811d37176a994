package app.roomdelete;

/**
 * The dialog a RoomDeletePresenter is attached to. RoomDeleteDialogHolder is the one
 * implementation; the presenter casts back to it to reach the fragment.
 */
public interface DialogHost {
}
