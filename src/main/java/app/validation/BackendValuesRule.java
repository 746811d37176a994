package app.validation;

import api.error.ApiError;
import app.install3.SetupKeys;
import app.navigation.ScreenRouter;
import app.timezone.TimezoneCountryCodeData;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;

import request.keys.ServiceKeys;

/**
 * First step of the country and time zone flow (countrycode.CountryCodeTimezoneFlow): asks the
 * backend (the install flow's mgt client under mgtClientApiKey, its getipinfo call) for the country
 * code and time zone of the phone's IP and stores them under ieCountryInfo and ieTimeZone. SUCCESS
 * when the answer carries a country code or a time zone, ERROR_BACKEND_VALUES_EMPTY when it carries
 * neither, REQUEST_FAILURE when the request fails.
 */
public final class BackendValuesRule extends SwitchBlock<BackendValuesRule.Result> {

    public enum Result {
        SUCCESS,
        ERROR_BACKEND_VALUES_EMPTY,
        REQUEST_FAILURE
    }

    public BackendValuesRule() {
        addOutput(ServiceKeys.mgtClientApiKey);
        addInput(SetupKeys.ieCountryInfo);
        addInput(SetupKeys.ieTimeZone);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        ScreenRouter api = (ScreenRouter) requireParameter(ServiceKeys.mgtClientApiKey);
        api.setExitListener(new ExitListener() {
            @Override
            public void deliver(TimezoneCountryCodeData result) {
                String countryCode = result == null ? null : result.countryCode();
                String timezone = result == null ? null : result.timezone();
                Logger.debug("backend values: country code %s, time zone %s", countryCode, timezone);
                if (isEmpty(countryCode) && isEmpty(timezone)) {
                    evaluate(Result.ERROR_BACKEND_VALUES_EMPTY);
                    return;
                }
                setParameter(SetupKeys.ieCountryInfo, countryCode);
                setParameter(SetupKeys.ieTimeZone, timezone);
                evaluate(Result.SUCCESS);
            }

            @Override
            public boolean handleResult(ApiError apiError, boolean flag) {
                Logger.warn("backend values request failed");
                evaluate(Result.REQUEST_FAILURE);
                return true;
            }
        });
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
