/*
 * A TextInputLayout that joins the password conditions from a string array into one text and
 * records where each condition starts and ends in it. It then attaches one shared
 * PasswordStrengthWatcher to every EditText added as a child. Spaces inside a condition become
 * non-breaking spaces, so a single condition is not split across lines.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dordatix.R;

class PasswordInputLayout extends TextInputLayout
{
    public final int conditionCount;
    public final int[] conditionStarts;
    public final int[] conditionEnds;
    public final SpannableStringBuilder conditionsText;

    /**
     * One instance is shared by every EditText added to this layout.
     */
    public final PasswordStrengthWatcher textWatcher;

    /**
     * Read (and not used further) by PasswordStrengthWatcher before it scores the password.
     */
    static final int unusedFlag = 0;


    public PasswordInputLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PasswordInputLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();

        String conditions[] = resources.getStringArray(R.array.kit_pwd_conditions_text_array);
        conditionCount = conditions.length;
        conditionStarts = new int[conditionCount];
        conditionEnds = new int[conditionCount];

        StringBuilder sb = new StringBuilder();
        for (int i=0; i < conditionCount; i++)
        {
            final String condition = conditions[i].replace(" ", "\u00A0");

            // Build the string to display
            conditionStarts[i] = sb.length();
            // For conditions "a b" and "cd", the first spans 0 to 3 and is followed by ", ", so
            // the second spans 5 to 7.
            conditionEnds[i] = sb.length() + condition.length();
            sb.append(condition);
            // The separator is skipped only after index 4, so the text ends without a trailing
            // separator only when there are exactly five conditions.
            if (i != 4)
            {
                sb.append(", ");
            }
        }

        // This is the string with all the conditions
        conditionsText = new SpannableStringBuilder(sb);

        textWatcher = new PasswordStrengthWatcher(this);
    }

    @Override
    public final void addView(View child, int index, final ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);
        // Covers an EditText inflated from XML too, because inflation adds children through this
        // addView overload.
        if (child instanceof EditText)
        {
            ((EditText) child).addTextChangedListener(textWatcher);
        }
    }


}
