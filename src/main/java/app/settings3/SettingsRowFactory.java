/*
 * Abstract producer of one settings row: createRow builds the SettingsRowView for a Context and
 * getRowTitle gives its title text from the same Context.
 */
package app.settings3;

import android.content.Context;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;

public abstract class SettingsRowFactory {
    public abstract SettingsRowView createRow(Context context);

    public abstract String getRowTitle(Context context);
}
