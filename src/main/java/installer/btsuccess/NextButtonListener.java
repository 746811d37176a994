/*
 * Click handler that moves the owning fragment's presenter to the next step.
 */
package installer.btsuccess;

import android.view.View;

public final class NextButtonListener implements View.OnClickListener {
    public final BtSuccessFragment owner;

    public NextButtonListener(BtSuccessFragment btSuccessFragment) {
        this.owner = btSuccessFragment;
    }

    @Override
    public final void onClick(View view) {
        // Reads the presenter on each click and does nothing when none is set; any presenter that
        // is not a BtSuccessPresenter makes the cast throw.
        BtSuccessCallback btSuccessCallback = this.owner.presenter;
        if (btSuccessCallback != null) {
            ((BtSuccessPresenter) btSuccessCallback).next();
        }
    }

}
