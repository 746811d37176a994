/*
 * Forwards a click on the dialog's Cancel button to the view's dismiss listener, which dismisses
 * the dialog without removing anything.
 */
package app.module.removal;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  
  public final RemoveModuleView view;

  public DismissClickListener(RemoveModuleView removeModuleView) {
    this.view = removeModuleView;
  }

  @Override
  public final void onClick(View view) {
    RemoveModuleView.DismissListener dismissListener = this.view.dismissListener;
    // The listener stays null until the fragment's onCreateDialog assigns it, and until then a
    // click does nothing.
    if (dismissListener != null) {
      dismissListener.onModuleRemovalCanceled();
    }
  }
}
