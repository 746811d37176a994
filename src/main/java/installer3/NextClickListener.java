/*
 * Click handler for the success screen's next button. On each click it reads the fragment's
 * current listener and, if one is set, casts it to BtSuccessBlock and calls goNext.
 */
package installer3;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {

    public final BtSuccessFragment owner;

    public NextClickListener(BtSuccessFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so a listener set after the view was inflated is still picked up.
        final BtSuccessListener listener = this.owner.listener;
        if (listener != null) {
            ((BtSuccessBlock)listener).goNext();
        }
    }
}
