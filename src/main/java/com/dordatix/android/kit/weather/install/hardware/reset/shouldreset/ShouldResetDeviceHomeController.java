/*
 * Asks whether to reset the device home and passes the answer to the interactor. The reset button
 * opens a ResetDeviceConfirmationDialog, and only a confirmed dialog leads to onResetConfirmed.
 * The keep option calls onResetDeclined straight away. The dialog is built with the context saved
 * in createView, so createView must run before any reset click.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.shouldreset;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract;
import com.dordatix.installer.android.conductor.BlockController;

public class ShouldResetDeviceHomeController extends BlockController implements ShouldResetDeviceHomeContract.View {

  /**
   * Taken from the container in createView and null before that.
   */
  private Context context;
  ShouldResetDeviceHomeContract.Interactor interactor;

  @Override
  public final View createView(final LayoutInflater inflater, final ViewGroup container) {
    context = container.getContext();
    final View view = inflater.inflate(R.layout.kw_block_should_reset_device_home, container, false);
    final Button resetButton = (Button) view.findViewById(R.id.device_should_reset_home_button);
    resetButton.setOnClickListener(v -> onResetClicked(v));

    final TextView keepButton = (TextView) view.findViewById(R.id.device_should_keep_home_button);
    // setFlags replaces the paint's whole flag set with the underline flag, which draws this text
    // underlined.
    keepButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    keepButton.setOnClickListener(v -> onKeepClicked(v));
    return view;
  }

  private void onKeepClicked(final View v) {
    if (interactor != null) {
      interactor.onResetDeclined();
    }
  }

  @Override
  public final void setInteractor(final ShouldResetDeviceHomeContract.Interactor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final boolean isActive() {
    // Always false, whether or not an interactor is set.
    return false;
  }

  @Override
  public final String getTitle() {
    return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }

  private void onResetClicked(final View v) {
    // A new dialog is built on each click, and its listener is attached before show. The
    // interactor is checked again when the confirmation arrives, because the field may have been
    // reassigned in the meantime.
    ResetDeviceConfirmationDialog dialog = new ResetDeviceConfirmationDialog(context);
    dialog.listener = new ResetDeviceConfirmationDialog.Listener() {
      @Override
      public final void onConfirmed() {
        if (interactor != null) {
          interactor.onResetConfirmed();
        }
      }
    };
    dialog.show();
  }
}
