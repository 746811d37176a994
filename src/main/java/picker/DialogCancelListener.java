package picker;

import android.content.DialogInterface;

import com.dordatix.wacmanager.ui.ProductPickerDialog;

/** The picker dialog was canceled: scanning stops and no product is picked. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ProductPickerDialog picker;

    public DialogCancelListener(ProductPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((ScanController) picker.presenter).stop();
        picker.dismissHandler.run();
    }
}
