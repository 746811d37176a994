/*
 * Shows a dialog reporting an invalid station name, with a single OK button; ModuleNameFragment
 * posts it to the main thread after setting the field error.
 */
package app.installer.name;

import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

public final class ModuleNameErrorRunnable implements Runnable {
    public final ModuleNameFragment owner;

    public ModuleNameErrorRunnable(ModuleNameFragment owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Without an activity there is no context for the dialog, so the case is logged and
        // skipped.
        if (this.owner.getActivity() == null) {
            Logger.log("activity must not be null to execute showErrorDialog.");
            return;
        }
        NuiDialogBuilder builder = new NuiDialogBuilder(this.owner.getActivity());
        builder.message = this.owner.getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME);
        // The OK button's listener only dismisses the dialog.
        builder.setNegativeButton(R.string.KW__OK, new DismissClickListener());
        builder.show();
    }
}
