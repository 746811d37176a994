/*
 * Dialog button listener whose click cancels the dialog that raised it, whichever button index
 * arrives, so that dialog's cancel handling runs.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    final WeatherMapView view;
    public CancelClickListener( WeatherMapView iView) {
        view = iView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
