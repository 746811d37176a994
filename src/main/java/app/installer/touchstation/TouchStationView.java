/*
 * View contract through which the touch station block registers its listener.
 */
package app.installer.touchstation;

import app.kit.ui.ViewCallbacks;

public interface TouchStationView extends ViewCallbacks {

   void setListener(TouchStationListener listener);
}
