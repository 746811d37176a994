package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Address step of the checkout form, shown inside StripeCheckoutActivity. Like the other form
 * steps' static click helpers (FormContactView.goBack, FormConfirmationView.navigateBack), its
 * click helper takes the user one step back in the checkout.
 */
public class FormAddressView extends ConstraintLayout {

    public FormAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The close button of the address step: the hosting checkout goes back one step.
     */
    public static void handleClick(FormAddressView view, View clicked) {
        ((StripeCheckoutActivity) view.getContext()).onBackPressed();
    }
}
