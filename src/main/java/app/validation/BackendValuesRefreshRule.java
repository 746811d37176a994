package app.validation;

import api.error.ApiError;
import app.install3.SetupKeys;
import app.navigation.ScreenRouter;
import app.timezone.TranslateCountryCodeData2;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;

import request.keys.ServiceKeys;

/**
 * Turns the country code under ieCountryInfo (from the backend or from the picker) into the one the
 * station takes (the mgt client's wificountrytranslation call, ScreenRouter.registerListener) and
 * stores it back. SUCCESS with a translated code, ERROR_BACKEND_VALUES_EMPTY when the backend gives
 * none (the code is left as it was), REQUEST_FAILURE when the request fails (the flow offers a retry).
 */
public final class BackendValuesRefreshRule extends SwitchBlock<BackendValuesRefreshRule.Result> {

    public enum Result {
        SUCCESS,
        ERROR_BACKEND_VALUES_EMPTY,
        REQUEST_FAILURE
    }

    public BackendValuesRefreshRule() {
        addOutput(ServiceKeys.mgtClientApiKey);
        addOutput(SetupKeys.ieCountryInfo);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        ScreenRouter api = (ScreenRouter) requireParameter(ServiceKeys.mgtClientApiKey);
        String country = (String) getParameter(SetupKeys.ieCountryInfo);
        api.registerListener(country, new NavigationListener() {
            @Override
            public void deliver(TranslateCountryCodeData2 result) {
                String translated = result == null ? null : result.country();
                Logger.debug("country %s translated to %s", country, translated);
                if (BackendValuesRule.isEmpty(translated)) {
                    evaluate(Result.ERROR_BACKEND_VALUES_EMPTY);
                    return;
                }
                setParameter(SetupKeys.ieCountryInfo, translated);
                evaluate(Result.SUCCESS);
            }

            @Override
            public boolean handleResult(ApiError apiError, boolean flag) {
                Logger.warn("country translation request failed");
                evaluate(Result.REQUEST_FAILURE);
                return true;
            }
        });
    }
}
