/*
 * Screen where the user names a module that has just been found during installation. The text
 * field enables the Next menu button while it holds any text. A keyboard submit or sub-state 10
 * runs submitName, sub-state 13 stores the module id, and sub-state 5 picks the module picture.
 * submitName requires more than two characters. It then moves to the next install fragment, and
 * from there registers a response listener, asks the web service to associate the module with the
 * stored station, renames the module once that succeeds, and continues the install with the rename
 * result.
 */
package com.dordatix.dordatix.main.install.modules_install;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.base.application.BApp;
import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.helpers.AlertCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

public abstract class BTInstallFragmentModuleNameBase extends NAInstallFragmentGenericBase {
    public static int maxNameLength = 100;
    ImageView moduleImage;
    DordatixEditText nameEditText;
    /**
     * Filled by sub-state 13 and still null before that. submitName sends whatever value it holds
     * when its runnable runs.
     */
    String moduleId = null;

    public BTInstallFragmentModuleNameBase() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(2130903132, container, false);
        final InstallActivityBase activity = (InstallActivityBase) getActivity();
        final View root_final = root;

        moduleImage = (ImageView) root_final.findViewById(R.id.icon_module);

        nameEditText = (DordatixEditText) root.findViewById(R.id.edit);
        nameEditText.errorAsCompoundDrawable = true;

        // Add Listener (check if not empty && menu update btn)
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any single character enables Next, although submitName later rejects names of
                // two characters or fewer.
                if (editable.length() == 0) {
                    activity.getMenuCtrl().setNextEnabled(false);
                } else {
                    activity.getMenuCtrl().setNextEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });

        nameEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean enter_called = false;
                        // A null event means an IME action button was pressed rather than a key,
                        // so the key code is read only when an event exists.
                        if (event != null) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                enter_called = true;
                            }
                        }

                        new StringBuilder("editPwd actionId:").append(actionId).append(" ,event.keycode:").append(event != null ? event.getKeyCode() : "").append(" ,enter_called:").append(enter_called);
                        // Submits on done, go, send or enter, and only when the field is not
                        // empty. The length rule itself is checked in submitName.
                        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || enter_called) && !"".equalsIgnoreCase(nameEditText.getText().toString())) {
                            submitName();
                        }

                        // Returning false leaves the action unconsumed, so the default editor
                        // handling still runs.
                        return false;
                    }
                }
        );

        return root;
    }


    @Override
    public final void onSubStateChanged(int state_id, Object module_param) {
        // Sub-state ids handled here are 10, 13 and 5; any other id is ignored.
        if (state_id == 10) {
            submitName();
        } else if (state_id == 13) {
            moduleId = (String) module_param;
        } else if (state_id == 5) {
            // For sub-state 5 the parameter must be a ModulesInfoTypes. Indoor and outdoor modules
            // share one picture, and any other type keeps the current image.
            final ModulesInfoTypes moduleType = (ModulesInfoTypes) module_param;

            switch (moduleType) {
                case eTYPE_INTERIEUR:
                case eTYPE_EXTERIEUR:
                    setModuleImage(2130837837);
                    break;
                case eTYPE_EXTERIEUR_PLUVMTR:
                    setModuleImage(2130837821);
                    break;
                case eTYPE_EXTERIEUR_ANEMO:
                    setModuleImage(2130837836);
                    break;
                default:
                    break;
            }
        }
    }


    private void submitName() {

        final InstallActivityBase activity = (InstallActivityBase) getActivity();
        final String text = nameEditText.getText().toString();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

        // More than two characters are needed: "ab" (length 2) fails and "abc" (length 3) passes.
        boolean result = text != null && text.length() > 2;
        // A null error clears an earlier flag. An empty error string marks the field without any
        // message text.
        nameEditText.setError(result ? null : "");

        if (result) {
            // Clearing the field is harmless because the runnable uses the captured text, not the
            // field.
            nameEditText.setText(null);
            activity.getMenuCtrl().goToFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_MODULES_NEXT.value.intValue(), new Runnable() {
                @Override
                public void run() {
                    BTInstallFragmentModuleNameBase fragment = BTInstallFragmentModuleNameBase.this;
                    // The module id is read when the runnable runs, so a sub-state 13 arriving
                    // before then is still used.
                    String currentModuleId = BTInstallFragmentModuleNameBase.this.moduleId;
                    String name = text;
                    GenericListener listener = new GenericListener() {
                        @Override
                        public final void onResult(Object arg) {
                            WSInstModuleCtrl.getInstance();
                            WSInstModuleCtrl.continueInstall(activity);
                        }
                    };
                    // Once the module is added, its name is sent
                    WebServiceCtrl.getInstance();
                    // Registered before associateModule is sent so that its reply reaches the
                    // handler. That handler then renames the module with the captured name, and
                    // the listener above continues the install with the rename code.
                    WebServiceCtrl.getUser().setListener(129, new BTInstallFragmentModuleNameBase$4(fragment, listener, currentModuleId, name));
                    String stationId = InstallationStorage.getInstance().station.id;
                    WebServiceCtrl.getInstance();
                    String accessToken = WebServiceCtrl.getUser().accessToken;
                    WebServiceCtrl.getInstance();
                    WebServiceCtrl.getUser().associateModule(accessToken, stationId, currentModuleId, Boolean.valueOf(true));
                }
            });
        } else {
            // Rejected names show an alert with the invalid-name text and refresh the menu, and
            // the field keeps its text.
            AlertCtrl.showAlert(activity, Html.fromHtml(NABaseApp.getStrings().getInvalidModuleNameText()).toString(), BApp.getString(Integer.valueOf(android.R.string.ok)), null);
            activity.getMenuCtrl().refresh();
        }
    }

    /**
     * Called only from sub-state 5 with a drawable resource id.
     */
    private void setModuleImage(int res) {
        moduleImage.setImageResource(res);
    }

}
