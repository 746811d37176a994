/*
 * Checks a password field after each edit. Text that meets the full rule clears the layout's
 * error; otherwise five separate conditions are tested, the failed ones are highlighted in the
 * layout's condition text, and that text becomes the error.
 */
package com.dordatix.base.kit.intent.sign;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class PasswordStrengthWatcher implements TextWatcher {
    public final PasswordInputLayout layout;

    public PasswordStrengthWatcher(PasswordInputLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();

        int strengthData = PasswordInputLayout.unusedFlag;

        // matches() must cover the whole string: 8 to 64 characters plus one of four trios drawn
        // from digit, upper, lower and symbol classes. Example: Abcdefg1 has a digit, an upper and
        // a lower letter and 8 characters, so it passes.
        if (input.matches(
                "^(((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]))|((?=.*[a-z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[A-Z])(?=.*\\d)(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))|((?=.*[a-z])(?=.*[A-Z])(?=.*[~@#%^*()\\-_=+\\[\\]{}|;:'\",.<>/?!]))).{8,64}$"
        )) {
            layout.setError("");
        } else {
            boolean[] conditionStatus = new boolean[layout.conditionCount];

            // With fewer than five condition slots nothing is set, and the earlier error stays as
            // it was.
            if (conditionStatus.length >= 5) {
                conditionStatus[0] = input.matches(".{8,}");
                conditionStatus[1] = input.matches(".*[a-z].*");
                conditionStatus[2] = input.matches(".*[A-Z].*");
                conditionStatus[3] = input.matches(".*\\d.*");
                conditionStatus[4] = input.matches(".*[#%@^*()+=\\-_\\[\\]'\";,./{}|:<>?!~].*");

                // All old spans are removed first, so a condition met since the last edit loses
                // its highlight.
                layout.conditionsText.clearSpans();

                // Each failed condition is painted red and bold.
                // conditionStarts and conditionEnds need an entry for every index, and slots from
                // 5 up stay false.
                for (int i = 0, count = conditionStatus.length; i < count; ++i) {
                    if (!conditionStatus[i]) {
                        layout.conditionsText.setSpan(
                                new ForegroundColorSpan(Color.RED),
                                layout.conditionStarts[i],
                                layout.conditionEnds[i],
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        layout.conditionsText.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                layout.conditionStarts[i],
                                layout.conditionEnds[i],
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }

                // Example: abc fails length, upper, digit and symbol, so indexes 0, 2, 3 and 4 are
                // highlighted and only the lower-case entry stays plain.
                layout.setError(layout.conditionsText);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
