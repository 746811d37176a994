/*
 * Catalog of product kinds. Each is keyed by a three-letter model code and points to string
 * resources for an official and a short display name. fromCode maps a code back to its constant
 * and falls back to Unknown.
 */
package com.dordatix.android.feedbackcenter;

public enum ProductType {
    LegrandModule("NLG", R.string.FL__LEGRAND, R.string.FL__NLG),
    DordatixValvesPack("NVP", R.string.FL__OFFICIAL_PRODUCT_NAME_NVP, R.string.FL__NVP),
    DordatixValve("NAV", R.string.FL__OFFICIAL_PRODUCT_NAME_NAV, R.string.FL__NAV),
    DordatixThermostat("NTH", R.string.FL__OFFICIAL_PRODUCT_NAME_NTH, R.string.FL__NTH),
    WeatherStationWindGauge("NWA", R.string.FL__OFFICIAL_PRODUCT_NAME_NWA, R.string.FL__NWA),
    WeatherStationRainGauge("NRG", R.string.FL__OFFICIAL_PRODUCT_NAME_NRG, R.string.FL__NRG),
    WeatherStationIndoor("NIM", R.string.FL__OFFICIAL_PRODUCT_NAME_NIM, R.string.FL__NIM),
    WeatherStation("NWS", R.string.FL__OFFICIAL_PRODUCT_NAME_NWS, R.string.FL__NWS),
    HomeCoach("NHC", R.string.FL__OFFICIAL_PRODUCT_NAME_NHC, R.string.FL__NHC),
    Welcome("NSC", R.string.FL__OFFICIAL_PRODUCT_NAME_NSC, R.string.FL__NSC),
    Presence("NOC", R.string.FL__OFFICIAL_PRODUCT_NAME_NOC, R.string.FL__NOC),
    SmokeDetector("NSD", R.string.FL__OFFICIAL_PRODUCT_NAME_NSD, R.string.FL__NSD),
    IntuitivModule("NMR", R.string.FL__OFFICIAL_PRODUCT_NAME_NMR, R.string.FL__NMR),
    VeluxGateway("NXG", R.string.FL__OFFICIAL_PRODUCT_NAME_NXG, R.string.FL__NXG),
    /**
     * Unknown has an empty code, so fromCode("") returns Unknown through the loop itself.
     */
    Unknown("", R.string.FL__UNKNOWN, R.string.FL__UNKNOWN);

    final String code;
    final int officialNameRes;
    final int shortNameRes;

    ProductType(String code, int officialNameRes, int shortNameRes) {
        this.code = code;
        this.officialNameRes = officialNameRes;
        this.shortNameRes = shortNameRes;
    }

    /*package*/ static ProductType fromCode(String md) {
        // Linear scan in declaration order. The codes are distinct, so at most one constant
        // matches. "NWS" returns WeatherStation; "XYZ", or a null argument that equals no code,
        // returns Unknown.
        for (var productType : ProductType.values()) {
            if (productType.code.equals(md)) {
                return productType;
            }
        }

        return Unknown;
    }
}
