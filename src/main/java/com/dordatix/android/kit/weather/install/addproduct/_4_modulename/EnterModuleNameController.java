/*
 * Android view for the naming screen. It inflates the layout, shows a "done" illustration for the
 * module type code, and submits the typed name from both the rename button and the keyboard
 * action. submitName checks the length before passing the name to the interactor, and shows the
 * name error itself when the check fails. The interactor can also trigger that error after the
 * server rejects the name. isActive routes to interactor.onBack.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_modulename;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class EnterModuleNameController extends BlockController implements EnterModuleNameContract.View {

    private EnterModuleNameContract.Interactor interactor;

    /**
     * Set in createView; submitName and showWrongNameError read it, so they rely on the view
     * having been created.
     */
    private EditText nameField;
    /**
     * Read only in createView, so setModuleType must be called first.
     */
    private int moduleType;

    @Override
    public final android.view.View createView(LayoutInflater inflater, ViewGroup parent) {
        android.view.View v = inflater.inflate(R.layout.kw_block_install_module_name, parent, false);

        nameField = (EditText) v.findViewById(R.id.edit_module_name);
        Button renameButton = (Button) v.findViewById(R.id.button_rename);

        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action or key event submits, and returning true marks the event as
                // handled.
                submitName();
                return true;
            }
        });
        renameButton.setOnClickListener(this::onRenameClicked);

        ImageView installModuleIllustration = (ImageView) v.findViewById(R.id.install_module_illustration);

        // 0: outdoor, 1: indoor, 2: renmeren, 3: rain gauge
        switch (moduleType) {
            case 0:
                installModuleIllustration.setImageResource(R.drawable.kw_install_outdoor_04_done);
                break;
            case 1:
                installModuleIllustration.setImageResource(R.drawable.kw_install_indoor_04_done);
                break;
            case 2:
                installModuleIllustration.setImageResource(R.drawable.kw_install_anemo_04_done);
                break;
            case 3:
                installModuleIllustration.setImageResource(R.drawable.kw_install_pluvio_04_done);
                break;
            // Codes outside 0 to 3 fall back to the outdoor image.
            default:
                installModuleIllustration.setImageResource(R.drawable.kw_install_outdoor_04_done);
        }


        return v;
    }

    @Override
    public final void setInteractor(EnterModuleNameContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public final void showWrongNameError() {
        // The same message is shown both as a field error and in a dialog whose OK button only
        // dismisses it.
        nameField.setError(getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME));
        new AlertDialog.Builder(getActivity()).setMessage(getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME))
                .setPositiveButton(R.string.KW__OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // we do nothing here
                    }
                }).show();
    }

    @Override
    public final boolean isActive() {

        // Calling onBack and returning false makes every isActive check leave the screen.
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    private void onRenameClicked(android.view.View v) {
        submitName();
    }

    final void submitName() {
        String newName = nameField.getText().toString();
        // Accepts 1 to 30 characters. An empty field or a 31-character name shows the error; a
        // name made only of spaces passes, since only the length is checked.
        if (newName.length() > 0 && newName.length() <= 30) {
            // With no interactor, a valid name is dropped without feedback.
            if (interactor != null) {
                interactor.submitModuleName(newName);
            }
        } else {
            showWrongNameError();
        }
    }


}
