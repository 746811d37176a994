package picker;

import android.net.wifi.ScanResult;

import com.dordatix.wacmanager.ui.ProductPickerDialog;

import java.util.List;

/**
 * The scan controller's result listener for one picker dialog: shows the products found, and when
 * run (timeout, cancel) closes the dialog and reports that no product was picked.
 */
public final class DialogDismissTask implements Runnable {
    public final ProductPickerDialog picker;

    public DialogDismissTask(ProductPickerDialog picker) {
        this.picker = picker;
    }

    public void onProducts(List<ScanResult> products) {
        picker.pickerView.setViewModel(products);
    }

    @Override
    public void run() {
        ProductPickerDialog.DialogListener listener = picker.listener;
        // Cleared first, so a second end (cancel after timeout) reports nothing.
        picker.listener = null;
        if (listener != null) {
            listener.onScanResultSelected(null);
        }
        picker.dialog.dismiss();
    }
}
