/*
 * Resolves an upper-case country code and stores it under the IE country key, then finishes the
 * block. The code comes from the SIM, then the mobile network, then the default locale, moving on
 * whenever the previous source is empty; SetCountryTask later requires this same key.
 */
package app.obveza.ie;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dordatix.logger.Logger;

import java.util.Locale;

import app.keys.FeatureKeys;
import app.workflow.Block;
import app.install3.SetupKeys;

public final class CountryDetector extends Block {

    public CountryDetector() {
        this.addOutput(FeatureKeys.applicationContext);
        this.addOutput(SetupKeys.ieCountryInfo);
    }

    @Override
    public void start() {
        Logger.warn("country is empty! Lets take default");
        TelephonyManager telephonyManager = (TelephonyManager) ((Context) this.requireParameter(FeatureKeys.applicationContext)).getSystemService("phone");
        Object countryId;
        if(telephonyManager != null) {
            countryId = telephonyManager.getSimCountryIso();
            if(TextUtils.isEmpty(((CharSequence)countryId))) {
                countryId = telephonyManager.getNetworkCountryIso();
                if(TextUtils.isEmpty(((CharSequence)countryId))) {
                    countryId = Locale.getDefault().getCountry();
                }
            }
        }
        else {
            // Without a telephony service the locale is the only source.
            countryId = Locale.getDefault().getCountry();
        }
        if(countryId != null) {
            // English casing keeps the result the same under any default locale, e.g. "de" becomes
            // "DE".
            countryId = ((String)countryId).toUpperCase(Locale.ENGLISH);
        }
        this.setParameter(SetupKeys.ieCountryInfo, ((String)countryId));
        this.done();
    }
}
