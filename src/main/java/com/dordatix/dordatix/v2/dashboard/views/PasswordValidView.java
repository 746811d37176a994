/*
 * A TextView that lists password rules and colours each rule the password already satisfies.
 * initialize builds one line of text from a string-array resource and records where each rule
 * starts and ends. validate either clears the text when the whole format is accepted, or runs five
 * separate checks and hands the results to setCheckedText, which colours the matching rule ranges.
 * setError replaces the list with a red message until the next validate, and shake plays a loaded
 * animation.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dordatix.legacy.base.tools.regex.UtilsRegexPatterns;

public class PasswordValidView extends TextView {
    private int[] startOffsets;
    private int[] endOffsets;
    private Animation shakeAnimation;
    private String text;
    private int ruleCount;
    /**
     * Colour for satisfied rules; it starts as Color.RED until setColorOk supplies another.
     */
    private int okColor = Color.RED;

    public PasswordValidView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public PasswordValidView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        shakeAnimation = AnimationUtils.loadAnimation(context, 2130772016);
        String[] rules = context.getResources().getStringArray(2130903141);
        ruleCount = rules.length;

        startOffsets = new int[ruleCount];
        endOffsets = new int[ruleCount];
        text = "";
        for (int i = 0; i < ruleCount; i++) {
            // Spaces become non-breaking spaces so a single rule is not split across lines when
            // the text wraps.
            String rule = rules[i].replace(" ", "\u00A0");
            startOffsets[i] = text.length();
            endOffsets[i] = text.length() + rule.length();
            text += rule;
            // A separator follows every rule except index 4. For example, if rule 0 has 3
            // characters and rule 1 has 4, rule 0 spans offsets 0 to 3, the ", " brings the length
            // to 5, and rule 1 spans 5 to 9.
            if (i != 4) {
                text += ", ";
            }
        }
    }

    public void setError(String message) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        CharacterStyle cs = new ForegroundColorSpan(Color.RED);
        ssb.setSpan(cs, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(ssb);
    }

    public void setColorOk(int ok) {
        okColor = ok;
    }

    public final void validate(String password) {

        // A fully valid password empties the view rather than showing every rule in the ok colour.
        if (UtilsRegexPatterns.isPwdFormatIsGood(password)) {
            this.setText("");
            return;
        }
        boolean[] checks = new boolean[ruleCount];
        // The checks run only when the resource has at least five rules, and their order must
        // match the array: length, lowercase, uppercase, digit, special character. With fewer
        // rules the current text is left unchanged.
        if (ruleCount >= 5) {
            checks[0] = UtilsRegexPatterns.pwdLengthOk(password);
            checks[1] = UtilsRegexPatterns.pwdContainsLowerChar(password);
            checks[2] = UtilsRegexPatterns.pwdContainsUpperChar(password);
            checks[3] = UtilsRegexPatterns.pwdContainsDigit(password);
            checks[4] = UtilsRegexPatterns.pwdContainsSpecialChar(password);
            setCheckedText(checks);
        }
    }

    public final void shake() {
        startAnimation(shakeAnimation);
    }

    /**
     * Rebuilds from the plain rule text on each call, so colours from an earlier call or from
     * setError do not carry over; unsatisfied rules keep the default text colour.
     */
    private void setCheckedText(boolean[] checks) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        for (int i = 0, len = checks.length; i < len; i++) {
            if (checks[i]) {
                CharacterStyle cs = new ForegroundColorSpan(okColor);
                ssb.setSpan(cs, startOffsets[i], endOffsets[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(ssb);
    }
}
