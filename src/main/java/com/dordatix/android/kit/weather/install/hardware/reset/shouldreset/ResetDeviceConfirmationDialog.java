/*
 * Confirmation dialog that tells its listener only when it closes through the yes button; any
 * other way of closing it stays silent.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.shouldreset;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dordatix.android.kit.weather.R;

class ResetDeviceConfirmationDialog extends AlertDialog {

  interface Listener {
    void onConfirmed();
  }

  /**
   * Package-private so the creating controller can assign it before show; it may stay null.
   */
  Listener listener;
  private boolean confirmed;

  ResetDeviceConfirmationDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.kw_block_reset_dialog);
    // Cleared on each creation so a reused dialog does not keep an earlier yes.
    confirmed = false;
    final Button yes = (Button) findViewById(R.id.button_yes);
    yes.setOnClickListener(v -> onYesClicked(v));
  }

  private void onYesClicked(final View view) {
    confirmed = true;
    dismiss();
  }

  /**
   * Calls super first, then fires onConfirmed only if the yes button set the flag.
   */
  @Override public void dismiss() {
    super.dismiss();
    if (listener != null && confirmed) {
      listener.onConfirmed();
    }
  }
}
