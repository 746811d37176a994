package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Last step of the checkout form: sums up the order (email, card, total), lets the user go back
 * to use another card, and pays once the user has confirmed the order.
 */
public class FormConfirmationView extends ConstraintLayout {

    private View close;
    private TextView summary;
    private View otherCard;
    private CompoundButton confirmation;
    private View submit;

    public FormConfirmationView(@NonNull Context context) {
        this(context, null);
    }

    public FormConfirmationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormConfirmationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mp_stripe_view_form_confirmation, this, true);
        close = findViewById(R.id.close);
        summary = findViewById(R.id.summary);
        otherCard = findViewById(R.id.other_card);
        confirmation = findViewById(R.id.confirmation);
        submit = findViewById(R.id.submit);
    }

    /**
     * Shows the order to pay; the pay button stays disabled until the order is confirmed.
     */
    public void attach(@NonNull StripeCheckoutActivity activity, @NonNull StripeOrderFormData formData, @NonNull LocaleUtils localeUtils) {
        String number = formData.getCardNumber();
        String lastDigits = number == null || number.length() < 4 ? "" : number.substring(number.length() - 4);
        summary.setText(formData.getEmail() + "\n**** " + lastDigits + "\n"
                + localeUtils.formatPrice(formData.getLocale(), formData.getCurrency(), formData.getPrice()));
        confirmation.setChecked(false);
        submit.setEnabled(false);
        close.setOnClickListener((view) -> navigateBack(activity, view));
        otherCard.setOnClickListener((view) -> onOtherCardClicked(activity, view));
        confirmation.setOnClickListener((view) -> onConfirmationClick(activity, view));
        submit.setOnClickListener((view) -> onSubmitClicked(activity, view));
    }

    public void detach() {
        if (close != null)
            close.setOnClickListener(null);
        if (otherCard != null)
            otherCard.setOnClickListener(null);
        if (confirmation != null)
            confirmation.setOnClickListener(null);
        if (submit != null)
            submit.setOnClickListener(null);
    }

    /**
     * Pays: the interactor creates the payment method, then the order.
     */
    public static void onSubmitClicked(StripeCheckoutActivity activity, View view) {
        activity.interactor.userPaymentRequest();
    }

    /**
     * Back to the card step, to pay with another card.
     */
    public static void onOtherCardClicked(StripeCheckoutActivity activity, View view) {
        activity.moveToPaymentStep();
    }

    public static void navigateBack(StripeCheckoutActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * The pay button follows the confirmation box.
     */
    public static void onConfirmationClick(StripeCheckoutActivity activity, View view) {
        View submit = activity.findViewById(R.id.submit);
        if (submit != null) {
            submit.setEnabled(view instanceof CompoundButton && ((CompoundButton) view).isChecked());
        }
    }
}
