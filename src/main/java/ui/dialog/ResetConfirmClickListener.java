/*
 * Dialog button handler that, for any button, first dismisses the dialog and then reports a
 * positive result to the reset step reached through the held view's presenter. The cast requires
 * that presenter's listener to be a ResetStep.
 */
package ui.dialog;

import android.content.DialogInterface;

import app.reset.ResetStep;
import com.dordatix.installer.android.block.reset.defaultview.ResetDeviceHomeListenerAdapter;

public final class ResetConfirmClickListener implements DialogInterface.OnClickListener {
  public final ResetDeviceHomeListenerAdapter resetView;

  public ResetConfirmClickListener(ResetDeviceHomeListenerAdapter resetView) {
    this.resetView = resetView;
  }

  public final void onClick(DialogInterface dialog, int id) {
    ResetDeviceHomeListenerAdapter view = this.resetView;
    dialog.dismiss();
    ((ResetStep) view.presenter.listener).onResult(true);
  }
}
