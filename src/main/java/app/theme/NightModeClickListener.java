package app.theme;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog choice handler that saves the chosen night mode to private shared preferences, applies
 * it, and closes the dialog.
 */
public final class NightModeClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public NightModeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i indexes NightMode.values(), so a negative or too-large value throws.
        ThemeSettings.NightMode nightMode = ThemeSettings.NightMode.values()[i];
        // The mode is stored by ordinal, so reordering the enum changes what saved values mean.
        this.context.getSharedPreferences("com.dordatix.android.netatui.utils.ThemePref", Context.MODE_PRIVATE).edit().putInt("com.dordatix.android.netatui.utils.NightMode", nightMode.ordinal()).apply();
        nightMode.apply();
        dialogInterface.dismiss();
    }
}
