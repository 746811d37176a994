/*
 * Config row that shows a long item's title and its stored value as text. Clicking the value opens
 * a dialog with a number field prefilled from the shown text. OK parses the entry as a Long, shows
 * it in the row and stores it in the RuntimeConfig. Cancel, or a blank or unparsable entry, leaves
 * both unchanged.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.dordatix.R;

import java.util.Locale;

import config.LongConfigItem;

class LongConfigView extends ConfigView implements ItemView<LongConfigItem> {
    private LongConfigItem value;

    private TextView titleView;
    private EditText valueView;

    public LongConfigView(Context context) {
        super(context);
        initialize(context);
    }

    public LongConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LongConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public LongConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_long_view, this);
        titleView = findViewById(R.id.cfg_title);
        valueView = findViewById(R.id.cfg_value);
        valueView.setOnClickListener(v -> showDialogEditText());
    }

    private void showDialogEditText() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText input = new EditText(getContext());
        // A number input type without the signed flag, so the keyboard offers plain digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // The dialog starts from the row's displayed text, not from a fresh read of the config.
        input.setText(valueView.getText());
        builder.setView(input);
        builder.setTitle(value.title);
        builder.setCancelable(true);

        builder.setPositiveButton("OK", (dialog, which) -> {
            // Empty input keeps the stored value, and so does input above 9223372036854775807, for
            // example twenty nines, which Long.valueOf refuses.
            if (input.getText() != null && !input.getText().toString().isEmpty()) {
                Long newValue;
                try {
                    newValue = Long.valueOf(input.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The row shows the text as typed, so "007" stays "007" on screen while 7 is
                // stored; the row is only reformatted on the next bindItem.
                valueView.setText(input.getText());

                runtimeConfig.set(value, newValue);
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    @Override
    public void bindItem(LongConfigItem item) {
        value = item;
        titleView.setText(item.title);
        // Formats with %d in the default locale, so 1500 shows as "1500" with no grouping
        // separators.
        valueView.setText(String.format(Locale.getDefault(), "%d", runtimeConfig.get(item)));
    }

    @Override
    public void unbindItem() {
        value = null;
    }
}
