/*
 * A settings row that inflates a switch and a description, pads itself, and forwards switch
 * toggles through a SwitchCheckedChangeListener built on this view. setChecked and setEnabled
 * drive the switch from outside. setDescription shows text whose links respond to taps.
 */
package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.R;

class SettingsSwitchOneLineView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public interface Listener {}

    public SwitchCompat switchView;

    public TextView descriptionView;

    public Listener listener;

    public SettingsSwitchOneLineView(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme style attribute is applied.
        this(context, attrs, DEFAULT_VALUE);
    }

    public SettingsSwitchOneLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.inst_block_telelemetry_settings, this);

        int padding = getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);

        // One dimension is used for all four sides, so left, top, right and bottom padding are
        // always equal.
        setPadding(padding, getResources().getDimensionPixelOffset(R.dimen.nui_default_padding), padding, getResources().getDimensionPixelOffset(R.dimen.nui_default_padding));

        switchView = findViewById(R.id.settings_row_switch);

        descriptionView = findViewById(R.id.settings_switch_description_textview);

        // Without this movement method, link spans in the description would render but not respond
        // to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        final ImageView iconView = findViewById(R.id.settings_switch_icon);

        // The change listener is given this view so it can reach listener. A change made through
        // setChecked also fires it when the state actually changes.
        switchView.setOnCheckedChangeListener(new SwitchCheckedChangeListener(this));

    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setDescription(CharSequence rawDescription) {

        descriptionView.setText(rawDescription);
        // Visibility is set on every call, so a description hidden in the layout appears once any
        // text is given, even empty text.
        descriptionView.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        // The switch is disabled separately because disabling a parent does not disable its
        // children. The description drops to 30% opacity while disabled and returns to full
        // opacity when enabled.
        descriptionView.setAlpha(enabled ? 1f : 0.3f);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
