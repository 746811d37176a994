/*
 * Screen callbacks for the welcome flow: showing or hiding a formatted error, and launching or
 * handling intents.
 */
package app.welcome.injection;

import android.content.Intent;

import com.dordatix.base.model.error.FormattedError;

public interface WelcomeView2 {

    void showError(final FormattedError error);

    void hideError();

    void launchIntent(Intent overlayDisclaimerIntent);

    void handleIntent(Intent intent);

}
