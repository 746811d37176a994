package welcomeflow;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dordatix.base.model.error.FormattedError;

import app.welcome.injection.WelcomeView2;

/**
 * Receives the welcome flow's intents and errors on behalf of the welcome activity while it is resumed.
 */
public final class WelcomeFlowListener implements WelcomeView2 {

    /**
     * Request code the welcome activity checks in onActivityResult to go on to the dashboard.
     */
    public static final int REQUEST_CODE_SIGN = 1003;

    private final Activity activity;
    private Toast errorToast;

    public WelcomeFlowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(final FormattedError error) {
        hideError();
        CharSequence text = error.description != null ? error.description : error.title;
        if (text == null) {
            return;
        }
        errorToast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        errorToast.show();
    }

    @Override
    public void hideError() {
        if (errorToast != null) {
            errorToast.cancel();
            errorToast = null;
        }
    }

    /**
     * Started for a result, so a completed sign-in or sign-up sends the user on to the dashboard.
     */
    @Override
    public void launchIntent(Intent overlayDisclaimerIntent) {
        activity.startActivityForResult(overlayDisclaimerIntent, REQUEST_CODE_SIGN);
    }

    @Override
    public void handleIntent(Intent intent) {
        activity.startActivity(intent);
    }
}
