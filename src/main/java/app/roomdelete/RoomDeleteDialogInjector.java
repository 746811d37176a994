/*
 * The component is cast to this type so the dialog fragment's @Inject fields get filled.
 */
package app.roomdelete;

@SuppressWarnings("deprecation")
public interface RoomDeleteDialogInjector {
    void injectDialog(RoomDeleteDialogFragment fragment);
}
