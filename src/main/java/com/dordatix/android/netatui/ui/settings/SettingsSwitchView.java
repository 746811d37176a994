package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.ui.SwitchToggleClickListener;
import com.dordatix.logger.Logger;

/**
 * Row with a SwitchCompat in its value slot; row clicks go to SwitchToggleClickListener.
 */
public class SettingsSwitchView extends SettingsRowView {
    public final SwitchCompat switchView;

    /**
     * Flag during the {@link SettingsSwitchView#setChecked(boolean)} once it is executed we should
     * notify the listener about the change. There is times we want to update the check view
     * without updating the listener
     */
    public boolean notifyOnChange = true;
    public SwitchListener listener2;

    public SettingsSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        switchView = new SwitchCompat(context, null);
        valueLayout.addView(switchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(new SwitchToggleClickListener(this));
        switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this));
    }

    /**
     * Icons are never shown; this can run from the row constructor before switchView is set.
     */
    @Override
    public final void setValueIcon(Drawable drawable) {
        Logger.log("Cannot display icons on check view");
    }

    public void setChecked(boolean checked) {
        // An unchanged state fires no callback, so the flag is cleared only on a real change.
        // SwitchCheckedListener then reports notify false and sets the flag back.
        if (checked != switchView.isChecked()) {
            notifyOnChange = false;
        }

        switchView.setChecked(checked);

        // Skip the state animation so the new state is shown immediately.
        switchView.jumpDrawablesToCurrentState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    /**
     * Overloaded to provide proper type
     */
    public void setListener(SwitchListener listener) {
        // Stored only in listener2; this overload does not set the inherited listener field.
        this.listener2 = listener;
    }

    public interface SwitchListener extends RowListener {
        void onSwitchChanged(boolean checked, boolean notify);
    }
}
