/*
 * Shared click handler that picks its behaviour by actionId. With 0, the target must be a
 * LocationView whose listener wraps a LocationFragment, and a click opens the system location
 * settings. Any other id treats the target as a StripeCheckoutActivity and forwards to
 * FormConfirmationView. A target that does not match its id throws ClassCastException on click.
 */
package app.permission2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dordatix.android.marketingpayment.stripe.FormConfirmationView;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity;

import com.bluelinelabs.conductor.Controller;

public final class ActionClickListener implements View.OnClickListener {
    // region Variables

    public final int actionId;
    /**
     * Typed loosely so both a LocationView and a StripeCheckoutActivity fit; its real type is
     * fixed by actionId.
     */
    public final KeyEvent.Callback target;

    // endregion

    // region Constructor

    public ActionClickListener(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    // endregion

    // region View.OnClickListener implementation

    @Override
    public void onClick(View v) {
        switch (this.actionId) {
            case 0: {
                // Open the location settings
                LocationView.LocationListener2 listener = ((LocationView) this.target).listener;
                // A LocationView with no listener bound ignores the click.
                if (listener != null) {
                    // The listener must be a LocationFragmentListener whose fragment is a
                    // LocationFragment, as LocationFragment.inflateView sets it up.
                    Controller controller = (LocationFragment) ((LocationFragmentListener) listener).fragment;
                    controller.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
                break;
            }
            default:
                // The clicked view is passed along with the activity.
                FormConfirmationView.onConfirmationClick((StripeCheckoutActivity) this.target, v);
                break;
        }
    }

    // endregion
}
