/*
 * Confirmation dialog for removing a module. onCreate swaps in the dissociate layout and wires its
 * button, which calls the listener, if one is set, and then dismisses the dialog.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dordatix.android.kit.weather.R;

public class RemoveModuleDialog extends AlertDialog {

    public interface Listener {
        void onRemoveConfirmed();
    }

    /**
     * Set by the caller before show(). When it is null, confirming only closes the dialog.
     */
    Listener listener;

    RemoveModuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_block_dissociate_module_dialog);

        findViewById(R.id.dissociate_module_button).setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(final View view) {
        if (listener != null) {
            listener.onRemoveConfirmed();
        }
        // Runs after the listener, so the dialog closes whether or not a listener was set.
        dismiss();
    }
}
