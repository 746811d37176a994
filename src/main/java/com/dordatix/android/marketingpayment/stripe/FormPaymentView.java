/*
 * Collects card number, expiry and CVV for the payment step and stores them in StripeOrderFormData
 * once they validate. Two inner TextWatchers reformat the text as the user types: one groups card
 * digits with spaces and shows a card-type icon, the other keeps the expiry in MM/YY form. attach
 * must run before any typing, because it installs the CreditCardUtils that the card watcher reads
 * through the static getters. detach removes both watchers by the same instances that attach
 * added.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.List;

public class FormPaymentView extends ConstraintLayout {

    private View step4Next;
    private TextInputEditText cardNumber;
    private TextInputEditText expiracy;
    private TextInputEditText cvv;
    /**
     * This is null until attach sets it, and the card-number watcher dereferences it on every
     * edit.
     */
    private CreditCardUtils creditCardUtils;

    /**
     * The watchers are held in fields so that detach can remove exactly the instances attach
     * registered.
     */
    DigitCardFormatWatcher fourDigitWatcher = new DigitCardFormatWatcher();
    ExpiracyFormatWatcher expiracyWatcher = new ExpiracyFormatWatcher();

    public FormPaymentView(@NonNull Context context) {
        this(context, null);
    }

    public FormPaymentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormPaymentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mp_stripe_view_form_payment, this, true);
        step4Next = findViewById(R.id.next);
        cardNumber = findViewById(R.id.card_number);
        expiracy = findViewById(R.id.card_expiration);
        cvv = findViewById(R.id.cvv);
    }

    public void attach(StripeCheckoutActivity activity, StripeOrderFormData formData, CreditCardUtils creditCardUtils) {
        this.creditCardUtils = creditCardUtils;
        cardNumber.addTextChangedListener(fourDigitWatcher);
        expiracy.addTextChangedListener(expiracyWatcher);

        // The text is set through post, so it is applied later from the view's message queue. By
        // then the watcher is attached and reformats the restored number.
        if (formData.getCardNumber() != null)
            cardNumber.post(() -> cardNumber.setText(formData.getCardNumber()));
        if (formData.getCardExpiracyMonth() != null && formData.getCardExpiracyYear() != null) {
            // Stored values become the raw digits the watcher expects, for example month "07" and
            // year "2027" give "07" + "27" = "0727". The watcher then shows that as "07/27". The
            // year string needs at least three characters for substring(2).
            final String expiracyText = formData.getCardExpiracyMonth() + formData.getCardExpiracyYear().substring(2);
            expiracy.post(() -> expiracy.setText(expiracyText));
        }
        if (formData.getCardCVV() != null)
           cvv.setText(formData.getCardCVV());

        step4Next.setOnClickListener((view) -> {
            boolean error = false;

            cardNumber.setError(null);
            cvv.setError(null);
            expiracy.setError(null);

            String cleanCardNumber = null;
            if (cardNumber.getText() != null)
                cleanCardNumber = cardNumber.getText().toString().replaceAll(" ", "").trim();
            if (cleanCardNumber == null || !creditCardUtils.isNumberValid(cleanCardNumber)) {
                cardNumber.setError(getContext().getString(R.string.mp_stripe_card_invalid));
                error = true;
            }

            String cvvText = null;
            if (cvv.getText() != null)
                cvvText = cvv.getText().toString().trim();
            // The CVV check takes the card number too, and that number may be null here when the
            // field text was null.
            if (!creditCardUtils.isCvvValid(cleanCardNumber, cvvText)) {
                cvv.setError(getContext().getString(R.string.mp_stripe_cvc_invalid));
                error = true;
            }

            String monthText;
            String yearText;
            int month = 0;
            int year = 0;

            String expiracyText = null;
            if (expiracy.getText() != null)
                expiracyText = expiracy.getText().toString().trim();
            // Only a five-character text in the MM/YY shape is parsed; any other length is an
            // expiry error.
            if (expiracyText != null && (expiracyText.length() == 5)) {
                monthText = expiracyText.split("/")[0];
                yearText = expiracyText.split("/")[1];
                month = Integer.parseInt(monthText);
                if (month <= 0 || month > 12) {
                    expiracy.setError(getContext().getString(R.string.mp_stripe_expiracy_invalid));
                    error = true;
                }
                // Calendar.MONTH counts from zero, hence the +1. A card stays valid through its
                // whole expiry month: in June 2025, "05/25" is rejected and "06/25" is accepted.
                final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1; //January is 0 :(
                // Two-digit years map into the 2000s, so "27" becomes 2027.
                year = Integer.parseInt(yearText) + 2000;
                if (year < currentYear) {
                    expiracy.setError(getContext().getString(R.string.mp_stripe_expiracy_invalid));
                    error = true;
                }
                if (year == currentYear && month < currentMonth) {
                    expiracy.setError(getContext().getString(R.string.mp_stripe_expiracy_invalid));
                    error = true;
                }
            } else {
                expiracy.setError(getContext().getString(R.string.mp_stripe_expiracy_invalid));
                error = true;
            }
            // All three fields are checked before this return, so every invalid field shows its
            // error at once.
            if (error)
                return;

            formData.setCardNumber(cleanCardNumber);
            // The card holder comes from the billing address as last name, a space, then first
            // name; a null billing address would throw here.
            formData.setCardHolder(formData.getBillingAddress().getLastName() + " " +
                    formData.getBillingAddress().getFirstName());
            // The year is stored with four digits and the month zero-padded, for example 7 becomes
            // "07". attach relies on this format to rebuild the expiry text.
            formData.setCardExpiracyYear(String.format("%d", year));
            formData.setCardExpiracyMonth(String.format("%02d", month));
            formData.setCardCVV(cvvText);
            activity.moveToNextStep();
        });
    }

    public void detach() {
        if (expiracy != null)
            expiracy.removeTextChangedListener(expiracyWatcher);
        if (cardNumber != null)
            cardNumber.removeTextChangedListener(fourDigitWatcher);
    }

    /**
     * These static getters give the inner watcher classes access to the outer view's fields.
     */
    public static TextInputEditText getCardNumber(FormPaymentView formPaymentView) {
        return formPaymentView.cardNumber;
    }

    public static CreditCardUtils getCreditCardUtils(FormPaymentView formPaymentView) {
        return formPaymentView.creditCardUtils;
    }

    public static TextInputEditText getExpiracy(FormPaymentView formPaymentView) {
        return formPaymentView.expiracy;
    }

    /**
     * Keeps expiry text as two digits, a slash, then the rest. Backspacing over the slash deletes
     * the month digit before it.
     */
    public class ExpiracyFormatWatcher implements TextWatcher {

        /**
         * Edits made inside afterTextChanged fire the watcher again, and this flag makes those
         * nested calls return at once.
         */
        private boolean ignoreLocalModifications = false;
        private static final char slash = '/';
        /**
         * Holds the cursor position when a deletion starts just after a slash, or -1 when there is
         * none.
         */
        private int slashErase = -1;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (ignoreLocalModifications)
                return;

            // An after value of 0 means characters are only being removed. If the character before
            // the cursor is the slash, the position is remembered for afterTextChanged.
            if (after == 0) {  // '/' erase detection
                final int selection = FormPaymentView.getExpiracy(FormPaymentView.this).getSelectionEnd();
                if (selection > 0 && charSequence.charAt(selection - 1) == slash) {
                    slashErase = selection;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ignoreLocalModifications)
                return;

            ignoreLocalModifications = true;

            if (slashErase != -1) { // Erase slash char check
                // The user's deletion has already removed the slash, so this removes the digit
                // before it. For example, "12/" with the cursor at 3 becomes "12", then "1".
                s.delete(slashErase - 2, slashErase - 1);
                slashErase = -1;
            }

            // Canonical clean-up
            for (int i = 0; i < s.length(); i++) {
                if (slash == s.charAt(i)) {
                    s.delete(i, i + 1);
                }
            }

            // A slash goes back at index 2 only when a third digit exists, so "1225" becomes
            // "12/25", while "12" stays as it is.
            if (s.length() > 0 && (s.length() >= 3) && Character.isDigit(s.charAt(2))) {
                s.insert(2, String.valueOf(slash));
            }

            ignoreLocalModifications = false;
        }
    }

    /**
     * Groups card digits with spaces at the positions CreditCardUtils reports for the detected
     * card type. It also shows that type's icon at the end of the field and caps the field length.
     */
    public class DigitCardFormatWatcher implements TextWatcher {
        private boolean ignoreLocalModifications = false;
        private static final char space = ' ';
        /**
         * Holds the cursor position when a deletion starts just after a space, or -1 when there is
         * none.
         */
        private int spaceErase = -1;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (ignoreLocalModifications)
                return;

            // A pure deletion whose cursor sits right after a space is recorded, so the digit
            // before that space can be removed too.
            if (after == 0) {  // Space erase detection
                final int selection = FormPaymentView.getCardNumber(FormPaymentView.this).getSelectionEnd();
                if (selection > 0 && charSequence.charAt(selection - 1) == space) {
                    spaceErase = selection;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ignoreLocalModifications)
                return;

            ignoreLocalModifications = true;

            if (spaceErase != -1) { // Erase space char check
                // The space is already gone, so this removes the preceding digit. Backspacing over
                // a group break therefore shortens the number by one digit.
                s.delete(spaceErase - 2, spaceErase - 1);
                spaceErase = -1;
            }

            // Canonical clean-up
            for (int i = 0; i < s.length(); i++) {
                if (space == s.charAt(i)) {
                    s.delete(i, i + 1);
                }
            }
            // When no card type is recognised, the icon is cleared; no spaces are added and the
            // length filter is left unchanged.
            if (getCreditCardUtils(FormPaymentView.this).getCardType(s.toString()) == null) {
                FormPaymentView.getCardNumber(FormPaymentView.this).setCompoundDrawablesWithIntrinsicBounds(
                        null, null,null, null );
            } else {
                List<Integer> spaces = getCreditCardUtils(FormPaymentView.this).getSpacePositions(s.toString());

                // The scan covers at most the type's length limit, or the current text length if
                // that is shorter.
                int digits = Math.min(s.toString().length(), getCreditCardUtils(FormPaymentView.this).getDigitsLength(s.toString()));

                for (int i=0; i < digits; ++i) {
                    // caret counts the digits before index i. A space is inserted at i when that
                    // count is one of the space positions and no space is already on either side.
                    int caret = getCreditCardUtils(FormPaymentView.this).countDigits(s.toString().substring(0, i));
                    if (i > 0 && spaces.contains(caret)) {
                        if ((i > 0 && s.charAt(i-1) != space) && (s.charAt(i) != space)) {
                            s.insert(i, String.valueOf(space));
                            digits = Math.min(s.toString().length(), getCreditCardUtils(FormPaymentView.this).getDigitsLength(s.toString()));
                            // An insert shifts every later index, so the limit is recomputed and
                            // the scan restarts (i becomes 1 after ++i). If 4 is a listed
                            // position, "42424242" becomes "4242 4242", and the rescan skips index
                            // 5 because a space precedes it.
                            i = 0;
                        }
                    }
                }

                Drawable d = getCreditCardUtils(FormPaymentView.this).getDrawableForCard(s.toString(), getContext());

                if (d != null) {
                    final int h = FormPaymentView.getCardNumber(FormPaymentView.this).getLineHeight();
                    // The icon's width is scaled to keep its aspect ratio at the text line height,
                    // for example 48x32 at a line height of 40 gives a width of 60.
                    final int w = d.getMinimumWidth() * h/d.getMinimumHeight();
                    d.setBounds( 0, 0, w, getCardNumber(FormPaymentView.this).getLineHeight());
                    FormPaymentView.getCardNumber(FormPaymentView.this).setCompoundDrawables(null, null, d, null);
                }
                // This caps the number of characters in the field at the length CreditCardUtils
                // returns for the detected type.
                FormPaymentView.getCardNumber(FormPaymentView.this).setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        getCreditCardUtils(FormPaymentView.this).getDigitsLength(s.toString()))});
            }

            ignoreLocalModifications = false;
        }
    }
}
