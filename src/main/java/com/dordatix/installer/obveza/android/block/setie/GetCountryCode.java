/*
 * Works out a country code for the device and stores it in the workflow under countryInfo, where
 * ObvezaSetCountryInfo reads it.
 */
package com.dordatix.installer.obveza.android.block.setie;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.workflow.Block;

import java.util.Locale;

public class GetCountryCode extends Block {

    public GetCountryCode() {
        this.addProvidedParameter(InstallerParameters.applicationContext);
        this.addRequiredParameter(ObvezaParameters.countryInfo);
    }

    @Override
    public final void execute() {
        final Context applicationContext = this.getRequiredParameter(InstallerParameters.applicationContext);
        // Looks up the telephony service by name; if it comes back null, the else branch uses the
        // device locale instead.
        TelephonyManager systemService = (TelephonyManager)applicationContext.getSystemService("phone");
        String simCountryIso;
        // SIM country first, then network country, then the device locale
        if (systemService != null) {
            simCountryIso = systemService.getSimCountryIso();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing SIM country moves
            // on to the network country.
            if (TextUtils.isEmpty(simCountryIso)) {
                simCountryIso = systemService.getNetworkCountryIso();
                if (TextUtils.isEmpty(simCountryIso)) {
                    simCountryIso = Locale.getDefault().getCountry();
                }
            }
        }
        else {
            simCountryIso = Locale.getDefault().getCountry();
        }
        // The code is stored as its source returns it, with no change of case, and may be "" if
        // the locale has no country.
        this.setParameter(ObvezaParameters.countryInfo, simCountryIso);
        // The block finishes at once, with no device round trip.
        this.finish();
    }
}
