/*
 * A horizontal row, inflated from consent_view, that pairs a check box with a label for one
 * ConsentItem. ConsentsView creates one row per optional consent and fills in the item, the check
 * state and the label text after construction. Toggling the box is handled by a
 * ConsentCheckedListener built with this row.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

class ConsentView extends LinearLayout {

    public final CheckBox checkBox;
    public final TextView label;
    /**
     * Assigned by ConsentsView after the constructor returns, so it is null while the constructor
     * runs and the check listener is attached.
     */
    public ConsentItem consent;

    public ConsentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.consent_view, this);

        setOrientation(HORIZONTAL);

        checkBox = findViewById(R.ViewIds.view_consent_check_box);
        label = findViewById(R.ViewIds.view_consent_label);
        // Makes links inside the label text respond to taps.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setOnCheckedChangeListener(new ConsentCheckedListener(this));
    }

}
