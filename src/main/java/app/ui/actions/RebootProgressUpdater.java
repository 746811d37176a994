/*
 * A Runnable that applies one reboot-progress value to the fragment's install view;
 * ProductInstallFragment.setProgress posts it to the main thread.
 */
package app.ui.actions;

import android.view.View;
import com.dordatix.dordatix.R;

public final class RebootProgressUpdater implements Runnable {
    public final ProductInstallFragment fragment;
    public final int progress;

    public RebootProgressUpdater(ProductInstallFragment fragment, int i) {
        this.fragment = fragment;
        this.progress = i;
    }

    @Override
    public final void run() {
        ProductInstallView view = this.fragment.view;
        int i = this.progress;
        // A value of 0 or more shows the logo, the rebooting text and the bar at that value,
        // hiding everything else; a negative value only hides the bar and leaves the rest as it
        // was.
        if (i >= 0) {
            view.successImage.setVisibility(View.GONE);
            view.errorImage.setVisibility(View.GONE);
            view.wifiSuccessImage.setVisibility(View.GONE);
            view.logoImage.setVisibility(View.VISIBLE);
            view.descriptionText.setText(R.string.KW__REBOOTING);
            view.updateProgress.setProgress(i, true);
            view.updateProgress.setVisibility(View.VISIBLE);
            view.spinner.setVisibility(View.GONE);
            view.actionButton.setVisibility(View.INVISIBLE);
            return;
        }
        view.updateProgress.setVisibility(View.GONE);
    }
}
