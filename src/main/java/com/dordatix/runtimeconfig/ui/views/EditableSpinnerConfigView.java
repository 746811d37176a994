/*
 * Config row with a title, a spinner and a text field for a custom value. Text typed into the
 * field after it has been clicked is wrapped in a CustomValue and stored in the RuntimeConfig for
 * the bound item. unbindItem clears the bound item and detaches the text watcher and the spinner's
 * selection listener.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import java.util.ArrayList;

import config.EditableSpinnerConfigItem;

class EditableSpinnerConfigView extends ConfigView implements ItemView<EditableSpinnerConfigItem> {
    private EditableSpinnerConfigItem value;
    /**
     * Becomes true on the first click on the text field and stays true, so text set before any
     * user click is not stored.
     */
    private boolean userPressView = false;
    private TextWatcher textWatcher;

    private TextView titleView;
    private EditText editText;
    private Spinner valueView;

    public EditableSpinnerConfigView(Context context) {
        super(context);
        initialize(context);
    }

    public EditableSpinnerConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EditableSpinnerConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public EditableSpinnerConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_spinner_view, this);
        titleView = findViewById(R.id.cfg_title);
        valueView = findViewById(R.id.cfg_value);
        editText = findViewById(R.id.cfg_custom_value);
        editText.setOnClickListener(v -> userPressView = true);
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change after that first click stores the whole current text, so typing "12"
                // stores "1" and then "12".
                if (userPressView) {
                    s.toString();
                    EditableSpinnerConfigItem.CustomValue customValue = new EditableSpinnerConfigItem.CustomValue();
                    customValue.value = s.toString();
                    runtimeConfig.set(value, customValue);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Do Nothing
            }
        };
    }

    @Override
    public void unbindItem() {
        // Clearing the item and both listeners keeps a recycled row from writing into the config
        // for an item it no longer shows.
        value = null;
        editText.removeTextChangedListener(textWatcher);
        valueView.setOnItemSelectedListener(null);
    }

    @Override
    public void bindItem(EditableSpinnerConfigItem item) {
        value = item;

        new ArrayList<String>();
        value.getClass();
        // Always ends in a NullPointerException.
        throw null;
    }
}
