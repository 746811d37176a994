/*
 * Shows a boolean config item as a title and a switch, and writes switch changes into the shared
 * RuntimeConfig. bindItem fills both views from the item and its stored value. The switch listener
 * stores the new state for whatever item is bound at that moment.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Switch;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import config.BooleanConfigItem;

class BooleanConfigView extends ConfigView implements ItemView<BooleanConfigItem> {
    private BooleanConfigItem value;

    private TextView titleView;
    private Switch switchView;

    public BooleanConfigView(Context context) {
        super(context);
        initialize(context);
    }

    public BooleanConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BooleanConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public BooleanConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_boolean_view, this);
        titleView = findViewById(R.id.cfg_title);
        switchView = findViewById(R.id.cfg_switch);

        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change made by the user's press is stored. The setChecked call in bindItem
            // also fires this listener, but the switch is not pressed then, so rebinding does not
            // write the shown value back.
            if (buttonView.isPressed()) {
                runtimeConfig.set(value, isChecked);
            }
        });
    }

    @Override
    public void bindItem(BooleanConfigItem item) {
        value = item;
        titleView.setText(item.title);
        switchView.setChecked(runtimeConfig.get(item));
    }

    @Override
    public void unbindItem() {
        value = null;
    }
}
