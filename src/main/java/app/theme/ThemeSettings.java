package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.dordatix.dordatix.R;

/**
 * The night mode the user picked in the theme picker. It is kept as the ordinal of NightMode in
 * the same preferences that NightModeClickListener writes, and applied to AppCompat at start.
 */
public final class ThemeSettings {
    static final String PREFERENCES = "com.dordatix.android.netatui.utils.ThemePref";
    static final String KEY_NIGHT_MODE = "com.dordatix.android.netatui.utils.NightMode";

    private ThemeSettings() {
    }

    /** Declaration order is the stored value and the picker's item order: do not reorder. */
    public enum NightMode {
        FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
        DARK(AppCompatDelegate.MODE_NIGHT_YES);

        public final int nightMode;

        NightMode(int nightMode) {
            this.nightMode = nightMode;
        }

        /** Makes AppCompat use this mode for every activity. */
        public void apply() {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }

        /** Stores this mode as the user's choice. */
        public void save(Context context) {
            preferences(context).edit().putInt(KEY_NIGHT_MODE, ordinal()).apply();
        }
    }

    /** The stored night mode; FOLLOW_SYSTEM when none or an unknown value is stored. */
    public static NightMode of(Context context) {
        int ordinal = preferences(context).getInt(KEY_NIGHT_MODE, NightMode.FOLLOW_SYSTEM.ordinal());
        NightMode[] modes = NightMode.values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : NightMode.FOLLOW_SYSTEM;
    }

    /** Shows the theme picker; the chosen mode is stored and applied by NightModeClickListener. */
    public static void applyTheme(Context context) {
        String[] labels = {
                context.getString(R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM),
                context.getString(R.string.NUI__THEME_PICKER_LIGHT),
                context.getString(R.string.NUI__THEME_PICKER_DARK)
        };
        new AlertDialog.Builder(context)
                .setTitle(R.string.NUI__THEME_PICKER_TITLE)
                .setSingleChoiceItems(labels, of(context).ordinal(), new NightModeClickListener(context))
                .setNegativeButton(R.string.__CANCEL, new DismissClickListener())
                .show();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
