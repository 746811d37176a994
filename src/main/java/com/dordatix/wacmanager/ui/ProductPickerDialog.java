/*
 * Builds a non-cancelable alert that holds the product list view and ties it to a scan presenter
 * and a WacConfiguration. Selection, the negative button and cancel each go through a listener
 * class constructed with this dialog. The dismiss task wraps this dialog too, so the scan
 * controller can close it. The public listener field is filled in later by the owning activity
 * before the dialog is shown.
 */
package com.dordatix.wacmanager.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;

import com.dordatix.wacmanager.WacConfiguration;

import picker.DialogCancelListener;
import picker.DialogDismissTask;
import picker.DialogNegativeListener;
import picker.PickerPresenter;
import picker.PickerSelectionListener;
import picker.ScanController;

public final class ProductPickerDialog {
    public final DialogDismissTask dismissHandler;
    public final WacConfiguration config;
    public final PickerPresenter presenter;
    public final ProductPickerView pickerView;
    public final AlertDialog dialog;
    public DialogListener listener;
    public interface DialogListener {
        void onScanResultSelected(ScanResult result);

    }

    /**
     * The presenter is stored as the PickerPresenter type; ProductPickerActivity casts it back to
     * ScanController on resume.
     */
    public ProductPickerDialog(final Context context, final ScanController presenter, WacConfiguration config) {
        this.presenter = presenter;
        this.config = config;
        pickerView = new ProductPickerView(context, null);
        pickerView.setListener(new PickerSelectionListener(this));
        // setCancelable(false) stops the back key and outside touches from closing the dialog,
        // leaving the negative button as the visible way out.
        dialog = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setNegativeButton(android.R.string.cancel, new DialogNegativeListener(this))
                .setOnCancelListener(new DialogCancelListener(this))
                .setCancelable(false)
                .create();
        dismissHandler = new DialogDismissTask(this);
    }

}
