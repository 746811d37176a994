/*
 * Optional activity event hooks; each defaults to doing nothing, so implementers override only the
 * events they need.
 */
package activity;

public interface ActivityEventListener {

    default void onWindowFocusChanged(boolean hasFocus) {}
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    default void onResume() {}
}
