/*
 * Branches a workflow on a boolean parameter. The constructor registers SelectLegacyApi as a
 * provided parameter, and initialize reads its required value and passes it straight to evaluate,
 * so true takes the if-branch and false the other.
 */
package com.dordatix.android.kit.weather.install.hardware.islegacyapi;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public class IsLegacyApi extends BaseIfBlock {

    public static final BlockParameter<Boolean> selectLegacyApi = new AnyParameter<>("SelectLegacyApi", false);
    public static final BlockParameter<WeatherLegacyApi> weatherLegacyApi = new AnyParameter<>("WeatherLegacyApi", false);

    public IsLegacyApi() {
        addProvidedParameter(selectLegacyApi);
    }

    @Override
    public final void initialize(BlockContext context) {
        // The branch is resolved during initialize itself, without waiting for any later call.
        if (getRequiredParameter(selectLegacyApi)) {
            evaluate(true);
        } else {
            evaluate(false);
        }
    }
}
