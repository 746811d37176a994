/*
 * Click handler for the error dialog's action button. It dismisses the owning fragment, then
 * follows the fragment's listener to the select-home presenter and asks it to select the stored
 * home id again.
 */
package com.dordatix.base.kit.ui.error;

import android.view.View;

import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomePresenter;

import homeselection.HomeSelectionPresenter;
import homeselection.HomeSelectionPresenterBase;
import app.weather.ui.ErrorDialogListener;

/**
 * Listens to the action button of the dialog and forwards it to the fragment listener.
 */
public final class ErrorDialogActionListener implements View.OnClickListener {

    public final ErrorDialogView dialogView;

    public ErrorDialogActionListener(ErrorDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        ErrorDialogView.ErrorListener listener = dialogView.listener;
        // With no listener attached the click is ignored and the dialog stays open.
        if (listener == null) {
            return;
        }
        // The cast requires the view listener to be a FragmentErrorListener; any other
        // implementation throws ClassCastException.
        ErrorDialogFragment fragment = ((ErrorDialogFragment.FragmentErrorListener) listener).fragment;
        // Dismissing first closes the dialog even when no fragment listener or inner presenter is
        // there to retry.
        fragment.dismiss();
        ErrorDialogFragment.DialogListener dialogListener = fragment.listener;
        if (dialogListener != null) {
            SelectHomePresenter selectPresenter = ((ErrorDialogListener) dialogListener).presenter;
            HomeSelectionPresenterBase presenter = selectPresenter.presenter;
            // A null inner presenter skips the retry without error.
            if (presenter != null) {
                String selectedHomeId = selectPresenter.selectedHomeId;
                ((HomeSelectionPresenter) presenter).selectHome(selectedHomeId);
            }
        }
    }
}
