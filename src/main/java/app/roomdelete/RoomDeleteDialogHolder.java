/*
 * Gives the presenter a DialogHost that it casts back to reach the fragment and its dialog view.
 */
package app.roomdelete;

@SuppressWarnings("deprecation")
public final class RoomDeleteDialogHolder implements DialogHost {
    public final RoomDeleteDialogFragment fragment;

    public RoomDeleteDialogHolder(final RoomDeleteDialogFragment fragment) {
        this.fragment = fragment;
    }
}
