/*
 * Next-button handler that reads the fragment's listener at click time and, when one is set, casts
 * it to TouchStationBlock and calls next().
 */
package app.installer.touchstation;

import android.view.View;

public final class TouchStationNextClickListener implements View.OnClickListener {

   public final TouchStationFragment fragment;

   public TouchStationNextClickListener(TouchStationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      TouchStationListener listener = this.fragment.listener;
      if (listener != null) {
         ((TouchStationBlock) listener).next();
      }
   }
}
