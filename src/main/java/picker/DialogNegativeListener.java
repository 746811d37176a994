package picker;

import android.content.DialogInterface;

import com.dordatix.wacmanager.ui.ProductPickerDialog;

/** Cancel button of the picker dialog: scanning stops and no product is picked. */
public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final ProductPickerDialog picker;

    public DialogNegativeListener(ProductPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ScanController) picker.presenter).stop();
        picker.dismissHandler.run();
    }
}
