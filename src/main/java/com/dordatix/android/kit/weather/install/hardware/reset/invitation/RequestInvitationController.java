/*
 * Shows a single action button for the invitation step and forwards the user's choice to the
 * interactor given through setInteractor. A tap on the button reports acceptance, while isActive
 * reports a decline; both do nothing until an interactor is attached. The progress bar starts
 * hidden and nothing here makes it visible again.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.invitation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.invitation.RequestInvitationContract;
import com.dordatix.installer.android.conductor.BlockController;

public class RequestInvitationController extends BlockController
    implements RequestInvitationContract.Presenter {
  /**
   * Null until setInteractor runs, so every callback checks it before use.
   */
  private RequestInvitationContract.Interactor interactor;
  private Button actionButton;
  private ProgressBar progressBar;

  @Override
  public final View createView(LayoutInflater inflater, ViewGroup container) {
    final View view = inflater.inflate(R.layout.kw_block_request_invitation, container, false);

    actionButton = (Button) view.findViewById(R.id.kw_action_button);
    progressBar = (ProgressBar) view.findViewById(R.id.kw_progress_bar);
    progressBar.setVisibility(View.INVISIBLE);

    actionButton.setOnClickListener(v -> onButtonClick(v));
    return view;
  }

  private void onButtonClick(final View v) {
    if (interactor != null) {
      interactor.onAccept();
    }
  }

  /**
   * With an interactor attached, this notifies it of a decline and returns true; without one it
   * returns false and calls nothing.
   */
  @Override public final boolean isActive() {
    if (interactor != null) {
      interactor.onDecline();
      return true;
    }
    return false;
  }

  @Override public final String getTitle() {
    return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
  }

  @Override
  public final void setInteractor(final RequestInvitationContract.Interactor interactor) {
    this.interactor = interactor;
  }
}
