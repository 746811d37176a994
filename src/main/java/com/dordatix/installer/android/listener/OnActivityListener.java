/*
 * Receives three activity events: the back press, permission request results and window focus
 * changes.
 */
package com.dordatix.installer.android.listener;

public interface OnActivityListener {
    void onBackPressed();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onFocusChanged(boolean hasFocus);
}
