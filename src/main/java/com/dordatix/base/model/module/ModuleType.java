/*
 * Maps each module type code received as a string to an enum constant that carries a bridge flag,
 * two int ids from R.string (one for a product name, one for a description) and a set of
 * Characteristic values. Parsing goes through fromValue, which scans the constants and falls back
 * to Unknown. toString and value both return the code, so a constant round-trips through its code.
 * Callers then query a constant through isBridgeType, isAssignable, hasCharacteristic and the two
 * id getters. All of this state is fixed when the constants are built, and no method here changes
 * it.
 */
package com.dordatix.base.model.module;

import com.dordatix.base.model.R;
import com.dordatix.mapper.EnumValue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Declaration order matters because fromValue returns the first constant whose code matches, so a
 * code declared twice would always resolve to the earlier constant.
 */
public enum ModuleType implements EnumValue<String> {
    /**
     * Arguments are, in order: the code, the bridge flag, the product-name id, the description id,
     * then zero or more Characteristic values. A constant given no Characteristic ends up with an
     * empty set, so hasCharacteristic returns false for every query on it.
     */
    WeatherStation("NAMain", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NWS, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    ThermostatBridge("NAPlug", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NTH, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    ThermostatVaillantBridge("NAVaillant", true,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    BtcinoSmarther("BNS", true,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    Camera("NACamera", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NSC, R.string.__OFFICIAL_DETAILS_NSC, Characteristic.Configs, Characteristic.Assignable),
    /**
     * Tag and Siren, like Camera and Presence, pass their own detail id instead of the shared
     * default description id used by most constants.
     */
    Tag("NACamDoorTag", false,
            R.string.__OFFICIAL_PRODUCT_NAME_DTG, R.string.__OFFICIAL_DETAILS_DTG,Characteristic.Configs, Characteristic.Assignable),
    Siren("NIS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NIS, R.string.__OFFICIAL_DETAILS_NIS,Characteristic.Configs, Characteristic.Assignable),
    Presence("NOC", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NOC, R.string.__OFFICIAL_DETAILS_NOC, Characteristic.Configs, Characteristic.Assignable),
    HomeCoach("NHC", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NHC, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    LegrandGateway("NLG", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NLG, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs, Characteristic.Scenarios),
    WeatherStationOutdoor("NAModule1", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NOM, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    WeatherStationRenmeren("NAModule2", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NWA, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    WeatherStationRainGauge("NAModule3", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NRG, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    WeatherStationIndoor("NAModule4", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NIM, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    ThermostatModule("NATherm1", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NTH, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    Valve("NRV", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NAV, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    ThermostatVaillantModule("NAThermVaillant", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    LegrandMicroModule("NLM", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLM, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandSocket("NLP", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLP, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandSwitch("NLF", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLF, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandItalianSwitch("NLL", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLL, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandRoller("NLV", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLV, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandLeveledRoller("NLLV", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLLV, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandRemote("NLT", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLT, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandUnknown("NLunknown", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    BticinoNLPC("NLPC", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLPC, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandPlexo("LIP", false,
            R.string.__OFFICIAL_PRODUCT_NAME_LIP, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandCableOutlet("NLC", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLC, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandRemoteTwoButtons("NLD", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLD, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandMobileSocket("NLPM", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLPM, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandAuxSwitch("NLAS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLAS, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandMotionSensor("NLTS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLTS, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandTeleruptor("NLPT", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLPT, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    LegrandPocketRemote("NLTP", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NLTP, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    LegrandContactor("NLPO", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Configs, Characteristic.Scenarios),
    VeluxGateway("NXG", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NXG, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    VeluxSensorSwitch("NXS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NXS, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    VeluxDepartureSwitch("NXD", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NXD, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    VeluxOpening("NXO", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NXO, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    VeluxBeacon("NXB", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NXB, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    SmokeDetector("NSD", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NSD, R.string.__OFFICIAL_DETAILS_NSD, Characteristic.Assignable),
    NetatLightBox("NetatLightBox", true,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    BedsideLamp("BedsideLamp", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    Chandelier("Chandelier", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    MullerGateway("NMG", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NMG, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    MullerRouter("NMR", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NMR, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    MullerRadiator("NMH", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NMH, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    MullerECS("NMW", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NMW, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    MullerTIC("NMT", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NMT, R.string.__DEFAULT_DESCRIPTION_BASELINE),
    BubendorffGateway("NBG", true,
            R.string.__OFFICIAL_PRODUCT_NAME_NBG, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Scenarios),
    BubendorffShutterNBR("NBR", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NBR, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Scenarios),
    BubendorffShutterNBO("NBO", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NBO, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Scenarios),
    BubendorffShutterNBS("NBS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_NBS, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Scenarios),
    SomfyGateway("TPSG",true,
            R.string.__OFFICIAL_PRODUCT_NAME_TPSG, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Scenarios),
    SomfyRollerShutter("TPSRS", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable, Characteristic.Scenarios),
    NetatSwimFilter("SwimFilter", true,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    NetatSwimSensor("SwimSensor", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    Ecometer("NLE", true,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Configs),
    SampleLED("SampleLED", false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE, Characteristic.Assignable),
    /**
     * This is the fallback fromValue returns for any code that no earlier constant matches,
     * including null. It has no characteristics and its bridge flag is false.
     */
    Unknown("",false,
            R.string.__OFFICIAL_PRODUCT_NAME_UNKNOWN, R.string.__DEFAULT_DESCRIPTION_BASELINE);

    /**
     * Code in string form, returned by toString and value and compared by fromValue.
     */
    private final String                apiName;
    /**
     * Set once per constant and read only through isBridgeType.
     */
    private final boolean               bridge;
    /**
     * Plain int ids taken from R.string. This enum stores and returns them and never resolves them
     * itself.
     */
    private final int                   officialProductNameRes;
    private final int                   officialProductDescriptionRes;
    /**
     * Built once in the constructor. isAssignable and hasCharacteristic only call contains on it,
     * so membership stays as declared.
     */
    private final Set<Characteristic>   characteristics;

    /**
     * The varargs array is copied into a new HashSet, so a Characteristic repeated in one
     * declaration collapses to a single entry, and the array itself is not kept.
     */
    ModuleType(final String apiName, final boolean bridge, final int resId, final int descriptionResId, final Characteristic... characteristics) {
        this.apiName = apiName;
        this.bridge = bridge;
        this.officialProductNameRes = resId;
        this.officialProductDescriptionRes = descriptionResId;
        this.characteristics = new HashSet<>(Arrays.asList(characteristics));
    }

    /**
     * Linear scan over values() in declaration order, returning the first match. For example,
     * fromValue("nacamera") compares against each code in turn and returns Camera at the fifth
     * constant, while fromValue("XYZ") finds nothing and returns Unknown. Because it never returns
     * null or throws, callers need no null check but must treat Unknown as an unrecognised code.
     */
    public static ModuleType fromValue(String apiName) {
        for (ModuleType type : ModuleType.values()) {
            // equalsIgnoreCase makes matching case-insensitive and returns false for a null
            // argument, so a null code runs through the whole loop without raising an exception.
            if (type.apiName.equalsIgnoreCase(apiName)) {
                return type;
            }
        }
        return Unknown;
    }

    /**
     * Returns the code rather than the constant name, so string concatenation and logging show
     * NACamera for Camera. valueOf expects the constant name and would reject this string with an
     * IllegalArgumentException, so fromValue is the inverse to use.
     */
    @Override
    public final String toString() {
        return apiName;
    }

    /**
     * Returns the second constructor argument, for example true for WeatherStation and Camera and
     * false for WeatherStationOutdoor and Tag.
     */
    public final boolean isBridgeType() {
        return bridge;
    }

    /**
     * Same result as hasCharacteristic(Characteristic.Assignable), for example true for Valve and
     * false for WeatherStation.
     */
    public final boolean isAssignable() {
        return this.characteristics.contains(Characteristic.Assignable);
    }

    /**
     * Returns the int passed as resId, not a resolved string, so the caller must look it up
     * itself.
     */
    public final int officialProductNameResId() {
        return officialProductNameRes;
    }

    /**
     * Returns the int passed as descriptionResId, which many constants share, so equal results do
     * not imply equal constants.
     */
    public final int getOfficialProductDescription() {
        return officialProductDescriptionRes;
    }

    /**
     * Returns the same string as toString, as the accessor required by EnumValue<String>.
     */
    @Override
    public final String value() {
        return apiName;
    }

    /**
     * Membership test on this constant's set. For example, Camera answers true for Configs and
     * Assignable and false for Scenarios, while Unknown answers false for every argument.
     */
    public final boolean hasCharacteristic(final Characteristic characteristic) {
        return this.characteristics.contains(characteristic);
    }

}
