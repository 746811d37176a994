package app.validation;

import app.navigation.ScreenRouter;
import app.timezone.TimezoneCountryCodeData;

/**
 * Receives the country code and time zone guessed from the phone's IP.
 */
public interface ExitListener extends ScreenRouter.ResultListener<TimezoneCountryCodeData> {
}
