package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import app.settings.ui.CheckToggleClickListener;
import com.dordatix.logger.Logger;

/**
 * Row with a CheckBox in its value slot; row clicks go to CheckToggleClickListener.
 */
public class SettingsCheckView extends SettingsRowView {
    public final CheckBox checkBox;

    /**
     * Whether this view should be shown while unchecked. By default it is true
     */
    public boolean showIfUnchecked = true;

    /**
     * Flag during the {@link SettingsCheckView#setChecked(boolean)} once it is executed we should
     * notify the listener about the change. There is times we want to update the check view
     * without updating the listener
     */
    public boolean notifyOnChange = true;

    public GroupListener groupListener;

    public SettingsCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        checkBox = new CheckBox(context);
        valueLayout.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(new CheckToggleClickListener(this));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    /**
     * Icons are never shown. The row constructor can call this before checkBox is set, so it must
     * not touch checkBox.
     */
    @Override
    public final void setValueIcon(Drawable drawable) {
        Logger.log("Cannot display icons on check view");
    }

    public void setChecked(boolean checked) {
        // An unchanged state fires no change callback, so the flag is cleared only on a real
        // change.
        if (checked != checkBox.isChecked()) {
            notifyOnChange = false;
        }

        checkBox.setChecked(checked);

        // Skip the state animation so the new state is shown immediately.
        checkBox.jumpDrawablesToCurrentState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);

        // Only a checked box gets the 1.0/0.3 alpha; an unchecked one keeps its current alpha.
        if (checkBox.isChecked()) {
            checkBox.setAlpha(enabled ? 1.0F : 0.3F);
        }
    }

    /**
     * Overloaded to provide proper type
     */
    public void setListener(CheckListener listener) {
        super.setListener(listener);
    }

    public void setGroupListener(GroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setShowIfUnchecked(boolean showIfUnchecked) {
        this.showIfUnchecked = showIfUnchecked;
        // Alpha 0 hides the box but keeps its space in the row.
        if (!checkBox.isChecked()) {
            checkBox.setAlpha(showIfUnchecked ? 1.0F : 0.0F);
        }
    }

    public interface CheckListener extends RowListener {
    }

    public interface GroupListener {
    }
}
