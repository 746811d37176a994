/*
 * Stand-in for the PIN pad library's listener as the app ships that library repackaged (package
 * pinlock; the pad under com.dordatix.basekeystore.ui.pinlockview). The library is not served.
 * Only the member the app implements (basekeystore DigitsTextListener).
 */
package pinlock;

/** Told the digits entered so far after each key press ("" once all are deleted). */
public interface PinLockListener {
    void onTextChanged(String text);
}
