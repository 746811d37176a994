/*
 * Click handler for the hardware introduction next button. It advances the step through the
 * fragment's current listener, if one is set.
 */
package installer.hardwareintro;

import android.view.View;

public final class HardwareIntroNextClickListener implements View.OnClickListener {
    public final HardwareIntroFragment owner;

    public HardwareIntroNextClickListener(HardwareIntroFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set after inflation still takes effect; the cast
        // requires a HardwareIntroBlock.
        HardwareIntroListener listener = this.owner.listener;
        if(listener != null) {
            ((HardwareIntroBlock)listener).next();
        }

    }
}
