/*
 * Lays out the write-settings screen vertically and centred, inflating its content from a layout.
 * It exposes the explanation text view and wires two buttons: one opens the system update
 * settings, the other opens the app's write-settings permission screen. Both click handlers do
 * nothing until listener is set.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

class WriteSettingsView extends LinearLayout {

    public interface WriteSettingsViewListener {

    }

    public final TextView explanationText;
    public WriteSettingsViewListener listener;

    public WriteSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WriteSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(R.layout.lia_write_settings_view, this);

        explanationText = findViewById(R.id.write_settings_view_explanation);
        findViewById(R.id.write_settings_view_update).setOnClickListener(new SystemUpdateClickListener(this));
        findViewById(R.id.write_settings_view_settings).setOnClickListener(new PermissionSettingsClickListener(this));
    }
}
