package app.validation;

import app.navigation.ScreenRouter;
import app.timezone.TranslateCountryCodeData2;

/**
 * Receives the translated country code of a registerListener request.
 */
public interface NavigationListener extends ScreenRouter.ResultListener<TranslateCountryCodeData2> {
}
