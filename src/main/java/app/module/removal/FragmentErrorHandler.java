/*
 * Acts as the presenter's view handle for the dialog fragment: presenter code casts its view to
 * this class to reach the fragment, and showError switches the dialog to its error state.
 */
package app.module.removal;

import android.view.View;

import com.dordatix.base.model.error.FormattedError;

public final class FragmentErrorHandler implements BaseGraphPresenter {

  public final RemoveModuleDialogFragment fragment;

  public FragmentErrorHandler(RemoveModuleDialogFragment fragment) {
    this.fragment = fragment;
  }

  public final void showError(FormattedError formattedError) {
    // Restores cancelability, which loadModule turns off while a removal is loading.
    fragment.getDialog().setCancelable(true);
    RemoveModuleView rdmView = fragment.view;
    rdmView.errorView.showError(formattedError);
    rdmView.dialogView   .setVisibility(View.GONE);
    rdmView.loadingView  .setVisibility(View.INVISIBLE);
    rdmView.errorView    .setVisibility(View.VISIBLE);
  }
}
