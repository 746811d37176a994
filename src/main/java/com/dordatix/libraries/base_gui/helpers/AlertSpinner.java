/*
 * Shows an indeterminate progress dialog that cannot be cancelled, hosted in a DialogFragment over
 * an activity that is held only weakly. The constructor creates the fragment once, setMessage
 * stores text on it, and show attaches it through the activity's support fragment manager. The
 * fragment reads message and title only when it builds its ProgressDialog, so both must be set
 * before show.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

import java.lang.ref.WeakReference;

public class AlertSpinner {
    /**
     * Held weakly so a spinner that outlives its screen does not keep the activity in memory; show
     * does nothing once the activity has been collected.
     */
    WeakReference<DordatixGenericActivity> activityRef;
    SpinnerDialogFragment dialogFragment;

    public AlertSpinner(DordatixGenericActivity dordatixGenericActivity) {
        this.activityRef = new WeakReference<DordatixGenericActivity>(dordatixGenericActivity);
        this.dialogFragment = new SpinnerDialogFragment();
        this.dialogFragment.owner = this;
    }

    public final AlertSpinner setMessage(String message) {
        this.dialogFragment.message = message;
        return this;
    }

    public final void show() {
        if (this.activityRef.get() != null) {
            // The class's simple name is used as the fragment tag.
            this.dialogFragment.show(this.activityRef.get().getSupportFragmentManager(), this.getClass().getSimpleName());
        }
    }

    public static class SpinnerDialogFragment
    extends DialogFragment {
        AlertSpinner owner;
        String message;
        String title;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
            if (this.message != null) {
                progressDialog.setMessage(this.message);
            }
            if (this.title != null) {
                progressDialog.setTitle(this.title);
            }
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // Marking both the dialog and the fragment as not cancelable keeps the back key and
            // outside touches from dismissing the spinner.
            this.setCancelable(false);
            return progressDialog;
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
    }

}
