package app.settings3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordatix.base.kit.ui.management.app.LicenseActivity;

/**
 * Opens the open-source licence page from the information row of the app settings.
 */
public final class LicenseClickListener implements View.OnClickListener {
    private final Context context;

    public LicenseClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, LicenseActivity.class));
    }
}
