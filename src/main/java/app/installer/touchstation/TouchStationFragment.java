/*
 * Fragment for the touch station step: it inflates a layout with a next button, wires that button
 * to a TouchStationNextClickListener and stores the listener the block registers.
 */
package app.installer.touchstation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

import activation.ActivationStep;

/**
 * Installer page with a single "next" button.
 */
public final class TouchStationFragment extends BaseBlockView implements TouchStationView {
   public TouchStationListener listener;

   @Override
   public final void setListener(TouchStationListener listener) {
      this.listener = listener;
   }

   @Override
   public final boolean isReady() {
      // Always returns false; a set listener is cast to ActivationStep and sent goBack(), so a
      // listener that is not an ActivationStep throws ClassCastException.
      TouchStationListener listener = this.listener;
      if (listener != null) {
         ((ActivationStep) listener).goBack();
      }
      return false;
   }

   @Override
   public final String getTitle() {
      return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
   }

   @Override
   public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View view = layoutInflater.inflate(R.layout.kw_block_touch_station, viewGroup, false);
      view.findViewById(R.id.touch_station_next_button)
              .setOnClickListener(new TouchStationNextClickListener(this));
      return view;
   }
}
