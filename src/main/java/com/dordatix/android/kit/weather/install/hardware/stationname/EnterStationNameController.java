/*
 * Station name screen where the user types a name and submits it with the rename button or any
 * keyboard editor action; both paths go through submitName. A name of 1 to 30 characters goes to
 * the interactor together with the localized default main module name, and the keyboard is then
 * hidden. Any other name shows a name error here without reaching the interactor. The interactor
 * can also call showNameError after the server rejects a name.
 */
package com.dordatix.android.kit.weather.install.hardware.stationname;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class EnterStationNameController extends BlockController implements EnterStationNameContract.View {

  private EditText nameField;
  private EnterStationNameContract.Interactor interactor;
  /**
   * Kept so submitName can clear focus and get the window token it needs to hide the keyboard.
   */
  private View rootView;

  @Override public final View createView(final LayoutInflater inflater, final ViewGroup container) {
    // Layout
    rootView = inflater.inflate(R.layout.kw_block_install_station_name, container, false);
    nameField = (EditText) rootView.findViewById(R.id.edit_station_name);
    final Button button = (Button) rootView.findViewById(R.id.button_rename);

    button.setOnClickListener(v -> onRenameClicked(v));
    nameField.requestFocus();
    nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Treats every action id the same way and returns true so the event counts as handled.
      @Override public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        submitName();
        return true;
      }
    });
    return rootView;
  }

  @Override public final void setInteractor(final EnterStationNameContract.Interactor interactor) {
    this.interactor = interactor;
  }

  /**
   * Marks the field with an error and also shows a dialog with the same message. The OK handler is
   * empty because the dialog's button closes it.
   */
  @Override public final void showNameError() {
    nameField.setError(getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME));
    new AlertDialog.Builder(getActivity())
        .setMessage(getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME))
        .setPositiveButton(R.string.KW__OK, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
          }
        })
        .show();
  }


  @Override public final boolean isActive() {
    if (interactor != null) {
      interactor.onBack();
    }
    // Reports back to the interactor when one is set, yet returns false in every case.
    return false;
  }

  @Override public final String getTitle() {
    return getActivity().getString(R.string.KW__STATION_DEFAULT_NAME);
  }

  private void onRenameClicked(final android.view.View v) {
    submitName();
  }

  final void submitName() {
    String stationName = nameField.getText().toString();
    // Length is checked on the raw text, so three spaces pass, while an empty field or a
    // 31-character name shows the error.
    if (stationName.length() > 0 && stationName.length() <= 30) {
      // With no interactor a valid name is dropped without notice and the keyboard stays open.
      if (null != interactor) {
        interactor.submitName(stationName, getActivity().getString(R.string.KW__MODULE_DEFAULT_NAME_MAIN));

        // Close keyboard
        rootView.clearFocus();
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }
    } else {
      showNameError();
    }
  }
}
