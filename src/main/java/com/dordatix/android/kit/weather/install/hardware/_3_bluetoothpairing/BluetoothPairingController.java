/*
 * Shows the progress of an Obveza install over Bluetooth pairing. setStep, setError and
 * setProgress can be called from any thread; each one posts to a main-looper handler, and the
 * handler's task updates the description, spinner, progress bar and illustration and passes the
 * title on through notifyListener. createView has to run before any posted task, because the show
 * methods use the view fields without checking them for null. The listener gets previous-button
 * clicks and back presses.
 */
package com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.ProductInstallListener;
import com.dordatix.installer.block.product_install.ProductInstallStep;
import app.product.errors.ProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.logger.Logger;

public class BluetoothPairingController extends BlockController implements ProductInstallBlockView {

    /**
     * Bound to the main looper so that view updates coming from install callbacks run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Taken from the container in createView; until then it is null, which is why the title
     * lookups fall back to empty strings.
     */
    private Resources resources;

    private TextView description;
    private ImageView illustration;
    private ProgressBar progressBar;
    private ProgressBar spinner;
    private Button failedPreviousButton;
    /**
     * Set through setListener; while it is null, back returns false and the previous button does
     * nothing.
     */
    private ProductInstallListener listener2;

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        resources = container.getResources();

        final View root = inflater.inflate(R.layout.kw_block_bluetooth_pairing, container, false);
        description = root.findViewById(R.id.block_obveza_description);
        illustration = root.findViewById(R.id.block_obveza_illustration);
        progressBar = root.findViewById(R.id.block_obveza_update_progress);
        // Starting state: spinner shown, progress bar hidden until setProgress passes a
        // non-negative value.
        progressBar.setVisibility(View.GONE);
        spinner = root.findViewById(R.id.block_obveza_spinner);
        spinner.setVisibility(View.VISIBLE);

        failedPreviousButton = root.findViewById(R.id.bt_failed_previous_button);
        // Stays hidden until showError shows it.
        failedPreviousButton.setVisibility(View.GONE);
        failedPreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onPreviousClicked();
                }
            }
        });

        return root;
    }

    @Override
    public final boolean isActive() {
        // Returns true only when a listener took the back press.
        if (listener2 != null) {
            listener2.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String getTitle() {
        if (resources != null) {
            return resources.getString(R.string.KIT__INSTALLER_SETUP_TITLE);
        } else {
            Logger.warn("The title could not be shown, ressources variable is null");
        }
        // Reached only when resources is null, so an empty title is returned.
        return "";
    }

    @Override
    public final void setStep(final ProductInstallStep lastStep) {
        // Posting moves the update to the UI thread and keeps the order of calls: steps, errors
        // and progress show in the order they arrived.
        handler.post(() -> showStep(lastStep));
    }

    private void showStep(final ProductInstallStep lastStep) {
        // Steps that are not ObvezaInstallStep change nothing.
        if (lastStep instanceof ObvezaInstallStep) {
            // Obveza install step indexes
            switch (lastStep.index) {
                case 1:
                    notifyListener(getTitle());
                    description.setText(R.string.KW__BT_PREPARINGSTATION_STC);
                    break;
                // The only case that does not notify the listener, so the title from the previous
                // step stays on screen.
                case 21:
                    description.setText(R.string.KW__BT_STATUS_CLOSING);
                    break;
                case 4:
                case 16:
                case 17:
                    // Indexes 4, 16 and 17 share this branch; if resources is null, the
                    // description is set to an empty string.
                    notifyListener(getTitle());
                    String string = "";
                    if (resources != null) {
                        string = resources.getString(R.string.KW__WIFI_STATUS_JOINING);
                    } else {
                        Logger.warn("The title for wifi join could not be shown, ressources variable is null");
                    }
                    description.setText(string);
                    break;
                case 8:
                case 9:
                    notifyListener(getTitle());
                    description.setText(R.string.KW__WS_INSTALL_SETTING_UP);
                    break;
                // The only step that sends its own title: the Wi-Fi configuration text, or an
                // empty title if resources is null.
                case 18:
                    String title = "";
                    if (resources != null) {
                        title = resources.getString(R.string.KW__WIFI_CONFIG);
                    } else {
                        Logger.warn("The title for wifi could not be shown, ressources variable is null");
                    }
                    notifyListener(title);
                    description.setText(R.string.KW__WIFI_SCANNING);
                    break;
                // Any other index, for example 5, is logged and shows the generic joining status
                // under the setup title.
                default:
                    Logger.debug("not costumized lastStep:%s index:%d", lastStep, lastStep.index);
                    notifyListener(getTitle());
                    description.setText(R.string.KW__JOIN_JOINING_STATUS);
            }
        }
    }

    @Override
    public final void setError(final ProductInstallError error) {
        handler.post(() -> showError(error));
    }

    private void showError(final ProductInstallError error) {
        // An error shows the previous button and hides both progress indicators; nothing in this
        // class hides the button or restores the illustration afterwards.
        failedPreviousButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        String title = "";
        if (resources != null) {
            title = resources.getString(R.string.KIT__ERROR);
        } else {
            Logger.warn("The title for error could not be shown, ressources variable is null");
        }
        notifyListener(title);
        // A null error shows the generic try-again message; otherwise the error's code is logged
        // and its message is shown.
        if (error == null) {
            description.setText(R.string.KIT__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE);
        } else {
            Logger.warn("error code:%d", error.errorCode);
            description.setText(error.message);
        }
        illustration.setImageResource(R.drawable.kw_install_04_bt_failed);
    }

    @Override
    public final void setListener(final ProductInstallListener listener) {
        this.listener2 = listener;
    }

    @Override
    public final void setProgress(final int progress) {
        handler.post(() -> showProgress(progress));
    }

    private void showProgress(final int progress) {
        // For example, 40 sets the update text, hides the spinner and shows the bar at 40; -1 only
        // hides the bar and leaves the spinner hidden.
        if (progress >= 0) {
            description.setText(R.string.KW__COM_UPDATE_IN_PROGRESS);
            spinner.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
