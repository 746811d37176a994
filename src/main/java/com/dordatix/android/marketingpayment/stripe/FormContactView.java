/*
 * Collects the contact email and phone number for one checkout step. The view inflates its layout
 * and looks up its child views when constructed. attach then fills the fields from the shared
 * StripeOrderFormData and wires the close and next buttons. detach unhooks those buttons.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.marketingpayment.Address;

public class FormContactView extends ConstraintLayout {

    private View step1Close;
    private AppCompatButton step1Next;

    private EditText email;
    private EditText phone;

    public FormContactView(@NonNull Context context) {
        this(context, null);
    }

    public FormContactView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormContactView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mp_stripe_view_form_contact, this, true);
        step1Close = findViewById(R.id.close);
        step1Next = findViewById(R.id.next);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
    }

    /**
     * Fields are filled only from non-null form values, so an empty order form leaves whatever the
     * layout already shows. The listeners capture activity and formData, so the view writes back
     * into the same object it read from.
     */
    public void attach(@NonNull StripeCheckoutActivity activity, @NonNull StripeOrderFormData formData) {
     if (formData.getEmail() != null)
         email.setText(formData.getEmail());
     if (formData.getShippingAddress() != null && formData.getShippingAddress().getTelephone() != null)
         phone.setText(formData.getShippingAddress().getTelephone());

        step1Close.setOnClickListener((view) -> goBack(activity, view));
        step1Next.setOnClickListener((view) -> {
            boolean error = false;
            // Both errors are cleared first, so a message from an earlier tap disappears once its
            // field is fixed.
            email.setError(null);
            phone.setError(null);
            // Blankness is tested on trimmed text, but the email pattern is matched against the
            // untrimmed text.
            if (email.getText().toString().trim().isEmpty() ||
                    !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                email.setError(getContext().getString(R.string.mp_stripe_required));
                error = true;
            }
            // Nothing is written and the step does not advance unless the phone is non-blank and
            // the email check set no error.
            if (phone.getText().toString().trim().isEmpty()) {
                phone.setError(getContext().getString(R.string.mp_stripe_required));
            } else if (!error) {
                formData.setEmail(email.getText().toString().trim());
                // The shipping address is rebuilt by copying the current one and replacing only
                // the telephone, so its other fields carry over into the new Address.
                formData.setShippingAddress(Address.builder().copy(formData.getShippingAddress())
                        .telephone(phone.getText().toString())
                        .build());
                activity.moveToNextStep();
            }
        });
    }

    /**
     * The null checks let detach run even if the views were never found.
     */
    public void detach() {
        if (step1Close != null)
            step1Close.setOnClickListener(null);
        if (step1Next != null)
            step1Next.setOnClickListener(null);
    }

    /**
     * The view argument is unused; closing just forwards to the activity's back handling.
     */
    public static void goBack(StripeCheckoutActivity activity, View view) {
        activity.onBackPressed();
    }
}
