/*
 * Gathers the program's fixed values in one place. These are numeric ranges and tiered thresholds
 * for sensor readings and battery levels, integer status codes for device states, and the string
 * keys and values the rest of the program matches and composes. Every member is a public static
 * final field of a primitive or String type with a constant initialiser, so each one is a
 * compile-time constant that the Java compiler copies into every class that reads it. A changed
 * value reaches a caller only once that caller is recompiled. There is no mutable state and no
 * call order to respect.
 */
package com.dordatix.api.constants;

/**
 * A container of constants only. Callers reach every field by class name, for example
 * AppliCommonPublic.NtmoAPICO2MAX, or through a static import.
 */
public class AppliCommonPublic {

    /**
     * The private constructor keeps other classes from creating instances, and nothing inside the
     * class calls it. No top-level class can extend this one either, because a subclass
     * constructor would have to invoke this private constructor.
     */
    private AppliCommonPublic() {
    }

    /**
     * Feel-like algorithm identifiers start at 0 and leave no gaps, so they can index an array
     * directly. The count two lines below is one more than the largest identifier (1 + 1 = 2), so
     * it works as the array length or as an exclusive loop bound.
     */
    public static final int NtmoAPIFEELLIKEHUMIDEXALGO = 0;
    public static final int NtmoAPIFEELLIKEHEATALGO = 1;
    /**
     * Keep this count in step with the identifiers above it. Adding a third algorithm with value 2
     * means raising the count to 3, or any loop bounded by it stops before the new entry.
     */
    public static final int NtmoAPIFEELLIKENUMBER = 2;

    /**
    * Tags used to compose internal values
    */
    public static final String NtmoAPIPrefix = "__HCA";
    /**
     * The separators and the prefix just above are plain strings, and neither "_" nor "," is
     * special in a Java regular expression, so both also work with String.split. The prefix itself
     * contains the key separator: "__HCA_X".split("_") yields "", "", "HCA" and "X". Any code
     * splitting a composed value must allow for those leading pieces.
     */
    public static final String NtmoAPIKeysSplitterChar = "_";
    public static final String NtmoAPIIndexSplitterChar = ",";
    /**
     * A literal key name in upper case. String.equals is case sensitive, so "index" would not
     * match it.
     */
    public static final String NtmoAPIIndexKeyName = "INDEX";

    /**
    * Weighting profiles
    */
    public static final int   NtmoAPIWEIGHTINGALL                = 1;
    /**
     * SEASON, PARTDAY and PROFILETYPE share the value 2 while ALL is 1, so a stored 2 cannot say
     * which of the three was meant. A switch statement cannot list two of them as separate case
     * labels, because duplicate case constants do not compile.
     */
    public static final int   NtmoAPIWEIGHTINGSEASON             = 2;
    public static final int   NtmoAPIWEIGHTINGPARTDAY            = 2;
    public static final int   NtmoAPIWEIGHTINGPROFILETYPE        = 2;

    /**
    * Nature threshold
    */
    public static final int   NtmoAPICO2MAX                    = 4000;
    /**
     * Each quantity has a MIN and a MAX, and in every pair MIN is below MAX: CO2 300 to 4000,
     * humidity 1 to 99, temperature -40 to 60, noise 10 to 120, pressure 700 to 1300 and wind 5 to
     * 150. Temperature is the only pair with a negative minimum.
     */
    public static final int   NtmoAPICO2MIN                    = 300;
    public static final int   NtmoAPIHUMMAX                    = 99;
    public static final int   NtmoAPIHUMMIN                    = 1;
    public static final int   NtmoAPITEMPMAX                   = 60;
    public static final int   NtmoAPITEMPMIN                   = -40;
    public static final int   NtmoAPINOISEMAX                  = 120;
    public static final int   NtmoAPINOISEMIN                  = 10;
    public static final int   NtmoAPIPRESSUREMAX               = 1300;
    public static final int   NtmoAPIPRESSUREMIN               = 700;
    /**
     * Wind declares its minimum before its maximum, the reverse of the MAX-then-MIN order of the
     * pairs above, so go by the field name and not by position.
     */
    public static final int   NtmoAPIWINDMIN                   = 5;
    public static final int   NtmoAPIWINDMAX                   = 150;
    /**
     * The rain values are declared out of numeric order. Sorted, they run MIN 2, WEAK 3, MIDDLE 8,
     * STRONG 15, MAX 300, so MIN lies below every named tier and MAX far above STRONG. When
     * editing, keep WEAK below MIDDLE and MIDDLE below STRONG so the names stay ordered like their
     * values.
     */
    public static final int   NtmoAPIRAINMIDDLE                = 8;
    public static final int   NtmoAPIRAINWEAK                  = 3;
    public static final int   NtmoAPIRAINSTRONG                = 15;
    public static final int   NtmoAPIRAINMIN                   = 2;
    public static final int   NtmoAPIRAINMAX                   = 300;

    /**
     * A separate pair from 0 to 3, far narrower than the rain values above and not derived from
     * them.
     */
    public static final int   NtmoAPIRAINSCALEMLMIN            = 0;
    public static final int   NtmoAPIRAINSCALEMLMAX            = 3;

    /**
     * These three hold numeric text rather than numbers, so callers must parse them; by value they
     * order as 0.01 < 0.1 < 0.25. Double.parseDouble("0.1") gives the nearest binary double, while
     * new BigDecimal("0.1") keeps the exact decimal, and the choice decides whether sums of these
     * values stay exact.
     */
    public static final String NtmoAPIRainNull    = "0.1";
    public static final String NtmoAPIRainScaleMin= "0.01";
    public static final String NtmoAPIRainScaleMax= "0.25";

    /**
    * Battery levels and bounds
    */
    public static final int   NtmoAPIBATTERYLEVEL0             = 5700;
    /**
     * The standard levels step down by 300 (5700, 5400, 5100, 4800), and the upper bound 6000 sits
     * 300 above LEVEL0. The lower bound 4000 sits 800 below LEVEL3, so the bottom gap is wider
     * than the rest. No unit is attached to these ints or to any battery group below.
     */
    public static final int   NtmoAPIBATTERYLEVEL1             = 5400;
    public static final int   NtmoAPIBATTERYLEVEL2             = 5100;
    public static final int   NtmoAPIBATTERYLEVEL3             = 4800;
    public static final int   NtmoAPIBATTERYLOWERBOUND         = 4000;
    public static final int   NtmoAPIBATTERYUPPERBOUND         = 6000;

    /**
     * The indoor levels split the span from the lower bound 4200 to the upper bound 6000 into five
     * equal parts: (6000 - 4200) / 5 = 360, giving 5640, 5280, 4920 and 4560. Moving either bound
     * without recomputing the four levels loses that even spacing.
     */
    public static final int   NtmoAPIINDOORBATTERYLEVEL0       = 5640;
    public static final int   NtmoAPIINDOORBATTERYLEVEL1       = 5280;
    public static final int   NtmoAPIINDOORBATTERYLEVEL2       = 4920;
    public static final int   NtmoAPIINDOORBATTERYLEVEL3       = 4560;
    public static final int   NtmoAPIINDOORLOWERBOUND          = 4200;
    public static final int   NtmoAPIINDOORUPPERBOUND          = 6000;

    /**
     * The same five-way split on 3800 to 6000: (6000 - 3800) / 5 = 440, so LEVEL0 is 6000 - 440 =
     * 5560, followed by 5120, 4680 and 4240.
     */
    public static final int   NtmoAPIRGBATTERYLEVEL0           = 5560;
    public static final int   NtmoAPIRGBATTERYLEVEL1           = 5120;
    public static final int   NtmoAPIRGBATTERYLEVEL2           = 4680;
    public static final int   NtmoAPIRGBATTERYLEVEL3           = 4240;
    public static final int   NtmoAPIRGLOWERBOUND              = 3800;
    public static final int   NtmoAPIRGUPPERBOUND              = 6000;

    /**
     * Another even split, on 3950 to 6000: (6000 - 3950) / 5 = 410, giving 5590, 5180, 4770 and
     * 4360.
     */
    public static final int   NtmoAPIWGBATTERYLEVEL0           = 5590;
    public static final int   NtmoAPIWGBATTERYLEVEL1           = 5180;
    public static final int   NtmoAPIWGBATTERYLEVEL2           = 4770;
    public static final int   NtmoAPIWGBATTERYLEVEL3           = 4360;
    public static final int   NtmoAPIWGLOWERBOUND              = 3950;
    public static final int   NtmoAPIWGUPPERBOUND              = 6000;

    /**
     * Unlike the evenly split groups, these gaps shrink toward the bottom. From 6000 down to 5500
     * is 500, then 400, 400 and 300, and from 4400 down to the lower bound 4200 is 200.
     */
    public static final int   NtmoAPITAGBATTERYLEVEL0          = 5500;
    public static final int   NtmoAPITAGBATTERYLEVEL1          = 5100;
    public static final int   NtmoAPITAGBATTERYLEVEL2          = 4700;
    public static final int   NtmoAPITAGBATTERYLEVEL3          = 4400;
    public static final int   NtmoAPITAGBATTERYLOWERBOUND      = 4200;
    public static final int   NtmoAPITAGBATTERYUPPERBOUND      = 6000;

    /**
     * The thermostat levels use a lower span, 3000 to 4500. LEVEL3 and the lower bound both hold
     * 3000, so the lowest tier and the floor are the same number.
     */
    public static final int   NtmoAPITHERMOSTATBATTERYLEVEL0   = 4100;
    public static final int   NtmoAPITHERMOSTATBATTERYLEVEL1   = 3600;
    public static final int   NtmoAPITHERMOSTATBATTERYLEVEL2   = 3200;
    public static final int   NtmoAPITHERMOSTATBATTERYLEVEL3   = 3000;
    public static final int   NtmoAPITHERMOSTATLOWERBOUND      = 3000;
    public static final int   NtmoAPITHERMOSTATUPPERBOUND      = 4500;

    /**
     * Here both ends coincide with tiers: LEVEL0 equals the upper bound 2950 and LEVEL3 equals the
     * lower bound 2500. The whole span is 450 wide, with 2750 and 2600 between its ends.
     */
    public static final int   NtmoAPINRVBATTERYLEVEL0          = 2950;
    public static final int   NtmoAPINRVBATTERYLEVEL1          = 2750;
    public static final int   NtmoAPINRVBATTERYLEVEL2          = 2600;
    public static final int   NtmoAPINRVBATTERYLEVEL3          = 2500;
    public static final int   NtmoAPINRVLOWERBOUND             = 2500;
    public static final int   NtmoAPINRVUPPERBOUND             = 2950;

    /**
     * These levels end in 99 rather than in round hundreds. The gaps are 200 (2799 to 2599), 500
     * (to 2099) and 100 (to 1999). The upper bound 3400 lies 601 above LEVEL0 and the lower bound
     * 1800 lies 199 below LEVEL3.
     */
    public static final int   NtmoAPINLTLEVEL0                 = 2799;
    public static final int   NtmoAPINLTLEVEL1                 = 2599;
    public static final int   NtmoAPINLTLEVEL2                 = 2099;
    public static final int   NtmoAPINLTLEVEL3                 = 1999;
    public static final int   NtmoAPINLTLOWERBOUND             = 1800;
    public static final int   NtmoAPINLTUPPERBOUND             = 3400;

    /**
     * Steps of 200, 200 and 170 (2830, 2630, 2430, 2260), bounded by 2150 below and 3200 above, so
     * LEVEL0 is 370 short of the upper bound.
     */
    public static final int   NtmoAPINXDLEVEL0                 = 2830;
    public static final int   NtmoAPINXDLEVEL1                 = 2630;
    public static final int   NtmoAPINXDLEVEL2                 = 2430;
    public static final int   NtmoAPINXDLEVEL3                 = 2260;
    public static final int   NtmoAPINXDLOWERBOUND             = 2150;
    public static final int   NtmoAPINXDUPPERBOUND             = 3200;

    /**
     * Steps of 250, 350 and 300 (4250, 4000, 3650, 3350) within 3000 to 4800. In every battery
     * group the four levels descend from LEVEL0 to LEVEL3 and stay within their own bounds, ends
     * included. Keep both properties when editing a value.
     */
    public static final int   NtmoAPINXSLEVEL0                 = 4250;
    public static final int   NtmoAPINXSLEVEL1                 = 4000;
    public static final int   NtmoAPINXSLEVEL2                 = 3650;
    public static final int   NtmoAPINXSLEVEL3                 = 3350;
    public static final int   NtmoAPINXSLOWERBOUND             = 3000;
    public static final int   NtmoAPINXSUPPERBOUND             = 4800;

    /**
    * Radio, RSSI and wifi thresholds
    */
    public static final int   NtmoAPIRADIOTHRESHOLD0           = 90;
    /**
     * Four thresholds falling by 10, from THRESHOLD0 = 90 to THRESHOLD3 = 60, so the index grows
     * as the value falls.
     */
    public static final int   NtmoAPIRADIOTHRESHOLD1           = 80;
    public static final int   NtmoAPIRADIOTHRESHOLD2           = 70;
    public static final int   NtmoAPIRADIOTHRESHOLD3           = 60;

    /**
     * Three thresholds, one fewer than the radio set, falling by 15: 86, 71, 56. The index again
     * grows as the value falls.
     */
    public static final int   NtmoAPIRSSITHRESHOLD0            = 86;
    public static final int   NtmoAPIRSSITHRESHOLD1            = 71;
    public static final int   NtmoAPIRSSITHRESHOLD2            = 56;

    /**
     * Three falling thresholds with uneven gaps of 10 and 15: 75, 65, 50. They are a separate
     * scale from the RSSI and radio sets, and no two of the three sets share a value.
     */
    public static final int   NtmoAPICWRTTHRESHOLD0            = 75;
    public static final int   NtmoAPICWRTTHRESHOLD1            = 65;
    public static final int   NtmoAPICWRTTHRESHOLD2            = 50;

    /**
    * Delays before a device is considered unknown
    */
    public static final int   NtmoAPITIMEBEFOREUNKNONWNCAMERA     = 46800;
    /**
     * The camera delay is 46800 = 13 × 3600, while station and thermostat share 7200 = 2 × 3600.
     * No unit is stated here, so any conversion belongs to the code that reads them.
     */
    public static final int   NtmoAPITIMEBEFOREUNKNONWNSTATION    = 7200;
    public static final int   NtmoAPITIMEBEFOREUNKNONWNTHERMOSTAT = 7200;

    /**
    * Alerts
    */
    public static final String NtmoAPILightModeOff   = "off";
    /**
     * Lower-case mode words. The same three modes also exist as ints further down (NtmoAPICLMSON =
     * 0, NtmoAPICLMSOFF = 1, NtmoAPICLMSAUTO = 2). Moving between the two forms needs an explicit
     * mapping, since neither form can be computed from the other.
     */
    public static final String NtmoAPILightModeOn    = "on";
    public static final String NtmoAPILightModeAuto  = "auto";

    /**
     * The alert codes are upper-case tokens without separators, unlike the lower-case,
     * underscore-separated low-battery and disconnection codes below. Case conversion alone cannot
     * turn one style into the other.
     */
    public static final String NtmoAPIHumidityTooHigh  = "RHHIGH";
    public static final String NtmoAPIHumidityTooLow   = "RHLOW";
    public static final String NtmoAPITemperatureTooHigh  = "TEMPHIGH";
    public static final String NtmoAPITemperatureTooLow   = "TEMPLOW";
    public static final String NtmoAPITooMuchCarbon   = "CO2HIGH";
    public static final String NtmoAPITooMuchNoise   = "NOISEHIGH";

    public static final String NtmoAPIBeforeSleep  = "B4SLEEP";

    /**
     * Lower case with underscores, the style of the device keys further down rather than of the
     * alert codes above. "low_battery" is also the value of NtmoAPICmiLowBattery.
     */
    public static final String NtmoAPILowBattery  = "low_battery";
    public static final String NtmoAPIDisconnected24h = "no_connect_24h";

    /**
    * HC Alarm Default threshold
    */
    public static final int   NtmoAPIHCATHRESOLDTEMPHIGH1     = 26;
    /**
     * The temperature high thresholds rise with the level (26, 27, 29) and the low ones fall (17,
     * 16, 15). In both directions level 1 is nearest the middle and level 3 the most extreme. All
     * six lie well inside the -40 to 60 temperature bounds.
     */
    public static final int   NtmoAPIHCATHRESOLDTEMPHIGH2     = 27;
    public static final int   NtmoAPIHCATHRESOLDTEMPHIGH3     = 29;
    public static final int   NtmoAPIHCATHRESOLDTEMPLOW1      = 17;
    public static final int   NtmoAPIHCATHRESOLDTEMPLOW2      = 16;
    public static final int   NtmoAPIHCATHRESOLDTEMPLOW3      = 15;

    /**
     * Humidity follows the same pattern: highs 60, 70, 80 rise and lows 30, 20, 15 fall, all
     * inside the 1 to 99 humidity bounds. The band between the first high and first low is 60 - 30
     * = 30 wide.
     */
    public static final int   NtmoAPIHCATHRESOLDHUMHIGH1      = 60;
    public static final int   NtmoAPIHCATHRESOLDHUMHIGH2      = 70;
    public static final int   NtmoAPIHCATHRESOLDHUMHIGH3      = 80;
    public static final int   NtmoAPIHCATHRESOLDHUMLOW1       = 30;
    public static final int   NtmoAPIHCATHRESOLDHUMLOW2       = 20;
    public static final int   NtmoAPIHCATHRESOLDHUMLOW3       = 15;

    /**
     * Noise has only high thresholds, rising 65, 70, 80 with gaps of 5 and 10, all inside the 10
     * to 120 noise bounds.
     */
    public static final int   NtmoAPIHCATHRESOLDNOISE1        = 65;
    public static final int   NtmoAPIHCATHRESOLDNOISE2        = 70;
    public static final int   NtmoAPIHCATHRESOLDNOISE3        = 80;
    /**
     * CO2 thresholds rise 1150, 1400, 1600, with gaps of 250 and 200, all inside the 300 to 4000
     * CO2 bounds. Like noise, CO2 has no low thresholds.
     */
    public static final int   NtmoAPIHCATHRESOLDCARBON1       = 1150;
    public static final int   NtmoAPIHCATHRESOLDCARBON2       = 1400;
    public static final int   NtmoAPIHCATHRESOLDCARBON3       = 1600;

    /**
     * Baby temperature has only two high levels, starting lower than the general ones: 24 and 26
     * against 26, 27 and 29, so baby level 2 equals general level 1. No baby low thresholds are
     * defined.
     */
    public static final int   NtmoAPIHCATHRESOLDBABYTEMPHIGH1 = 24;
    public static final int   NtmoAPIHCATHRESOLDBABYTEMPHIGH2 = 26;

    /**
     * Asthma humidity has two levels in each direction. Its highs, 50 and 65, sit below the
     * general 60 and 70, while its lows, 30 and 20, equal general levels 1 and 2.
     */
    public static final int   NtmoAPIHCATHRESOLDASTHMAHUMHIGH1 = 50;
    public static final int   NtmoAPIHCATHRESOLDASTHMAHUMHIGH2 = 65;
    public static final int   NtmoAPIHCATHRESOLDASTHMAHUMLOW1 = 30;
    public static final int   NtmoAPIHCATHRESOLDASTHMAHUMLOW2 = 20;

    /**
     * Direction flags: 0 for high, 1 for low. The same numbers appear in many unrelated groups of
     * this class, so a bare 0 or 1 means something only together with the field it came from.
     */
    public static final int   NtmoAPIHCAALARMDIRECTHIGH       = 0;
    public static final int   NtmoAPIHCAALARMDIRECTLOW        = 1;

    //  For alarm type
    public static final int   NtmoAPIHCAALARMTEMPHIGH          = 1;
    /**
     * Alarm identifiers run from 1 to 6 with 0 left out, so an int field still at its default 0
     * equals none of them. Temperature and humidity take two identifiers each, one per direction,
     * while CO2 and noise take one each.
     */
    public static final int   NtmoAPIHCAALARMTEMPLOW           = 2;
    public static final int   NtmoAPIHCAALARMCARBON            = 3;
    public static final int   NtmoAPIHCAALARMHUMHIGH           = 4;
    public static final int   NtmoAPIHCAALARMHUMLOW            = 5;
    public static final int   NtmoAPIHCAALARMNOISE             = 6;

    /**
     * Type codes (1, 3, 4, 5) are not consecutive, and they overlap the alarm identifiers above in
     * value but not always in meaning. Type 1 and alarm 1 both concern temperature, and type 3 and
     * alarm 3 both concern CO2. But type 4 is noise while alarm 4 is humidity-high, and type 5 is
     * humidity while alarm 5 is humidity-low. Never pass one kind where the other is expected.
     */
    public static final int   NtmoAPIHCAALARMTYPETEMP          = 1;
    public static final int   NtmoAPIHCAALARMTYPECARBON        = 3;
    public static final int   NtmoAPIHCAALARMTYPENOISE         = 4;
    public static final int   NtmoAPIHCAALARMTYPEHUM           = 5;

    /**
    * HC API keys
    */
    public static final String NtmoAPIHcType             = "NHC";
    /**
     * Several of these strings equal constants elsewhere. "on" and "off" match NtmoAPICsOn and
     * NtmoAPICsOff, "all" matches NtmoAPIPfAll, and "health_idx" matches NtmoAPISdtHealthIdx. A
     * value read back therefore cannot say which group it belongs to.
     */
    public static final String NtmoAPIHcLedStatus        = "led_status";
    public static final String NtmoAPIHcName             = "name";
    public static final String NtmoAPIHcBaby             = "baby";
    public static final String NtmoAPIHcAsthma           = "asthma";
    public static final String NtmoAPIHcAll              = "all";
    public static final String NtmoAPIHcHealthIdx        = "health_idx";
    public static final String NtmoAPIHcAdvice           = "advice";
    public static final String NtmoAPIHcProfile          = "profile";
    public static final String NtmoAPIHcLedOn            = "on";
    public static final String NtmoAPIHcLedOff           = "off";

    /**
     * Six default times, each a whole multiple of 30 and all below 1440, the number of minutes in
     * a day. In declaration order the first five rise from 480 to 1320, and the last, 420, is the
     * smallest of all six. Nothing in this class fixes their unit.
     */
    public static final int   NtmoAPIWEEKWORKTIMEDEFAULT              = 480;
    public static final int   NtmoAPIWEEKWORKLUNCHTIMEDEFAULT         = 720;
    public static final int   NtmoAPIWEEKWORKLUNCHTIMEBACKDEFAULT     = 810;
    public static final int   NtmoAPIWEEKWORKTIMEBACKDEFAULT          = 1140;
    public static final int   NtmoAPIWEEKSLEEPTIMEDEFAULT             = 1320;
    public static final int   NtmoAPIWEEKWAKEUPTIMEDEFAULT            = 420;

    /**
     * Plain lower-case keys, where the second starts with the first:
     * "info_message_seen".startsWith("info") is true, so only equals tells them apart.
     */
    public static final String NtmoAPIInfo               = "info";
    public static final String NtmoAPIInfoMessageSeen    = "info_message_seen";

    /**
     * Part-of-day labels in upper case. The catch-all holds "ALLDAY" although its field is named
     * PdayOther, so compare against the constant rather than a literal guessed from the name.
     */
    public static final String NtmoAPIEvening            = "EVENING";
    public static final String NtmoAPIMorning            = "MORNING";
    public static final String NtmoAPIMidday             = "MIDDAY";
    public static final String NtmoAPIPdayOther          = "ALLDAY";

    // Timeline kinds
    public static final int      NtmoAPIKINDREADTIMELINE        = 0;
    /**
     * Timeline kinds are 0, 1 and 2, where 2 stands for both of the first two. It is a value of
     * its own and not a bit flag, since 0 | 1 is 1, not 2.
     */
    public static final int      NtmoAPIKINDNOTREADTIMELINE     = 1;
    public static final int      NtmoAPIKINDBOTHTIMELINE        = 2;

    /**
     * Thirteen consecutive codes from 0 to 12. 0 means no configuration and 3 means OK, with
     * pending and unknown error in between, so success is neither the smallest nor the largest
     * code. Test it with equality against NtmoAPIWSOK rather than with a range.
     */
    public static final int      NtmoAPIWSNOCONF                = 0;
    public static final int      NtmoAPIWSPENDING               = 1;
    public static final int      NtmoAPIWSUNKNOWNERROR          = 2;
    public static final int      NtmoAPIWSOK                    = 3;
    public static final int      NtmoAPIWSPASSWORDERROR         = 4;
    public static final int      NtmoAPIWSNOTFOUND              = 5;
    public static final int      NtmoAPIWSJOINTIMEOUT           = 6;
    public static final int      NtmoAPIWSINTERNALERROR         = 7;
    public static final int      NtmoAPIWSWEAKSIGNAL            = 8;
    public static final int      NtmoAPIWSDHCPERROR             = 9;
    public static final int      NtmoAPIWSDNSERROR              = 10;
    public static final int      NtmoAPIWSTCPERROR              = 11;
    public static final int      NtmoAPIWSAUTHERROR             = 12;

    /**
     * Five codes from 0 to 4. 0 is success and each of the others names a failure, so any non-zero
     * value in this group is a failure.
     */
    public static final int      NtmoAPICFTPSSOK                = 0;
    public static final int      NtmoAPICFTPSSAUTHERROR         = 1;
    public static final int      NtmoAPICFTPSSUPLOADERROR       = 2;
    public static final int      NtmoAPICFTPSSNETWORKERROR      = 3;
    public static final int      NtmoAPICFTPSSOTHERERROR        = 4;

    /**
     * Ten codes from 0 to 9, where both 0 (OK) and 9 (SUCCESS) carry success names. A check
     * written as status == 0 misses 9, and one written as status != 0 treats 9 as a failure.
     */
    public static final int      NtmoAPICUCSSOK                 = 0;
    public static final int      NtmoAPICUCSSAUTHERROR          = 1;
    public static final int      NtmoAPICUCSSUPLOADERROR        = 2;
    public static final int      NtmoAPICUCSSSLOWERROR          = 3;
    public static final int      NtmoAPICUCSSOTHERERROR         = 4;
    public static final int      NtmoAPICUCSSFILECONFLICTERROR  = 5;
    public static final int      NtmoAPICUCSSPERMISSIONISSUEERROR = 6;
    public static final int      NtmoAPICUCSSFULLERROR          = 7;
    public static final int      NtmoAPICUCSSDISALLOWEDNAMEERROR= 8;
    public static final int      NtmoAPICUCSSSUCCESS            = 9;

    /**
     * Two states, 0 ready and 1 tampered. The smoke detector tamper codes further down use the
     * same pair of numbers.
     */
    public static final int      NtmoAPICMTSSREADY              = 0;
    public static final int      NtmoAPICMTSSTAMPERED           = 1;

    /**
     * Two states, 0 stopped and 1 sounding, so sounding is the non-zero case.
     */
    public static final int      NtmoAPICMSSSSTOPPED            = 0;
    public static final int      NtmoAPICMSSSSOUNDING           = 1;

    /**
     * This group starts at 1, with DEFECT = 1 and OK = 2, so an int left at its default 0 matches
     * neither name.
     */
    public static final int      NtmoAPICASSDEFECT              = 1;
    public static final int      NtmoAPICASSOK                  = 2;

    /**
     * 0 is OK and 1 is error, followed by 2 started and 3 already paired. The in-progress and
     * already-paired states sort after the error code, so no ordering test separates good results
     * from bad.
     */
    public static final int      NtmoAPICMPSSOK                 = 0;
    public static final int      NtmoAPICMPSSERROR              = 1;
    public static final int      NtmoAPICMPSSSTARTED            = 2;
    public static final int      NtmoAPICMPSSALREADYPAIRED      = 3;

    /**
     * Seven SD card states numbered 1 to 7 with no 0, so a default int of 0 equals none of them.
     * OK is 4, in the middle of the range.
     */
    public static final int      NtmoAPICSDEABSENT              = 1;
    public static final int      NtmoAPICSDEINSERTED            = 2;
    public static final int      NtmoAPICSDEFORMATED            = 3;
    public static final int      NtmoAPICSDEOK                  = 4;
    public static final int      NtmoAPICSDEDEFECT              = 5;
    public static final int      NtmoAPICSDEINCOMPATIBLE        = 6;
    public static final int      NtmoAPICSDETOOSMALL            = 7;


    /**
     * Two states, 0 OK and 1 not OK, following the zero-is-success pattern of the groups above.
     */
    public static final int      NtmoAPICQRCSSOK                = 0;
    public static final int      NtmoAPICQRCSSNOTOK             = 1;

    /**
     * These battery codes start at 1 (LOW = 1, VERYLOW = 2), while the smoke detector battery
     * codes below start at 0 (LOW = 0, VERYLOW = 1). The same number means different levels in the
     * two groups.
     */
    public static final int      NtmoAPICOETBATTERYSTATUSLOW     = 1;
    public static final int      NtmoAPICOETBATTERYSTATUSVERYLOW = 2;

    // Smoke detector status values
    public static final int      NtmoAPISDBSSLOW                = 0;
    /**
     * Every smoke detector group starts at 0. The battery pair has no normal state, only LOW = 0
     * and VERYLOW = 1. The chamber, hush, smoke, sound-test and tamper groups each give 0 to their
     * normal state.
     */
    public static final int      NtmoAPISDBSSVERYLOW            = 1;
    public static final int      NtmoAPISDDCSSCLEAN             = 0;
    public static final int      NtmoAPISDDCSSDUSTY             = 1;
    public static final int      NtmoAPISDHSSREADY              = 0;
    public static final int      NtmoAPISDHSSHUSH               = 1;
    public static final int      NtmoAPISDSDSSOK                = 0;
    public static final int      NtmoAPISDSDSSDETECTED          = 1;
    public static final int      NtmoAPISDSTSSOK                = 0;
    public static final int      NtmoAPISDSTSSERROR             = 1;
    /**
     * The sound-test group has a third value, STARTED = 2, besides OK = 0 and ERROR = 1.
     */
    public static final int      NtmoAPISDSTSSSTARTED           = 2;
    public static final int      NtmoAPISDTSSREADY              = 0;
    public static final int      NtmoAPISDTSSTAMPERED           = 1;
    /**
     * Wifi status reverses the convention of the groups just above: ERROR is 0 and OK is 1. A test
     * of the form status == 0 meaning fine is wrong for this group alone.
     */
    public static final int      NtmoAPISDWSSERROR              = 0;
    public static final int      NtmoAPISDWSSOK                 = 1;

    /**
     * An upper-case marker without separators, in the same style as the alert codes.
     */
    public static final String NtmoAPIAllOk              = "ALLOK";

    // Apirf keys
    public static final String NtmoAPIApirfDevices               = "devices";
    /**
     * Collection keys in lower case with underscores. Some field names differ from their values:
     * KeepRecordOrder holds "keep_record" and ShouldUpdateFirmware holds "should_update". Search
     * by value when tracing where a key is read.
     */
    public static final String NtmoAPIApirfEventsList            = "events_list";
    public static final String NtmoAPIApirfGlobalInfo            = "global_info";
    public static final String NtmoAPIApirfHomes                 = "homes";
    public static final String NtmoAPIApirfInstalled             = "installed";
    public static final String NtmoAPIApirfKeepRecordOrder       = "keep_record";
    public static final String NtmoAPIApirfPersonsList           = "persons_list";
    public static final String NtmoAPIApirfShouldUpdateFirmware  = "should_update";
    public static final String NtmoAPIApirfSyncOrder             = "sync";
    public static final String NtmoAPIApirfSyncOrderList         = "sync_order_list";
    public static final String NtmoAPIApirfSyncReportOrder       = "sync_report";
    public static final String NtmoAPIApirfUploadCloud           = "upload_cloud";
    public static final String NtmoAPIApirfUser                  = "user";
    public static final String NtmoAPIApirfVideoId               = "video_id";

    public static final String NtmoAPIGiShowTags         = "show_tags";

    /**
     * Station info uses "_id" with a leading underscore, while the camera, module and home groups
     * use "id". Both are plain Strings, so the compiler cannot catch a swap. Many other values
     * here, such as "type", "firmware", "last_setup", "reachable", "dashboard_data" and
     * "data_type", are the same strings as keys in the module groups that follow.
     */
    public static final String NtmoAPISiId               = "_id";
    public static final String NtmoAPISiFavorite         = "favorite";
    public static final String NtmoAPISiOwners           = "user_owner";
    public static final String NtmoAPISiType             = "type";
    public static final String NtmoAPISiService          = "service";
    public static final String NtmoAPISiFirmware         = "firmware";
    public static final String NtmoAPISiCipherId         = "cipher_id";
    public static final String NtmoAPISiBehavior         = "behavior";
    public static final String NtmoAPISiDateLastSetup    = "last_setup";
    public static final String NtmoAPISiLastUpgrade      = "last_upgrade";
    /**
     * The station name key is "station_name", but the main module name key is "module_name", which
     * is also the value of NtmoAPISmiName.
     */
    public static final String NtmoAPISiStationName      = "station_name";
    public static final String NtmoAPISiMainModuleName   = "module_name";
    public static final String NtmoAPISiDataType         = "data_type";
    public static final String NtmoAPISiPlace            = "place";
    public static final String NtmoAPISiPublicExtData    = "public_ext_data";
    public static final String NtmoAPISiModules          = "modules";
    public static final String NtmoAPISiDashboardData    = "dashboard_data";
    public static final String NtmoAPISiAirqAvailable    = "air_quality_available";
    public static final String NtmoAPISiAlarmConfig      = "alarm_config";
    public static final String NtmoAPISiMeteoAlarms      = "meteo_alarms";
    public static final String NtmoAPISiCo2AbcStatus     = "co2_abc_status";
    public static final String NtmoAPISiCo2AbcOrder      = "co2_abc_order";
    public static final String NtmoAPISiCo2Calibrating   = "co2_calibrating";
    public static final String NtmoAPISiLastStatusStored = "last_status_store";
    /**
     * "date_setup" here and "last_setup" above are distinct keys. "date_setup" is also the value
     * of the camera, module and smoke detector setup-date keys.
     */
    public static final String NtmoAPISiInstallationDate = "date_setup";
    public static final String NtmoAPISiFriends          = "friend_users";
    public static final String NtmoAPISiNewFeatureAvailable = "new_feature_available";
    public static final String NtmoAPISiInvitationDisabled = "invitation_disable";
    public static final String NtmoAPISiAccessCode       = "access_code";
    public static final String NtmoAPISiAdminAccessCode  = "admin_access_code";
    public static final String NtmoAPISiPartnerApp       = "partner_app";
    public static final String NtmoAPISiPartnerAppLink   = "partner_app_link";
    public static final String NtmoAPISiPartnerAppLogoLink   = "partner_app_logo_link";
    public static final String NtmoAPISiReachable        = "reachable";
    public static final String NtmoAPISiReadOnly         = "read_only";
    public static final String NtmoAPISiWifiStatus       = "wifi_status";

    /**
     * Station module keys repeat most station keys with the same strings, including "_id", and add
     * battery, radio, rain-scale and last-message keys. "battery_vp" and "battery_percent" are
     * separate keys, so a value read under one says nothing about the other.
     */
    public static final String NtmoAPISmiId              = "_id";
    public static final String NtmoAPISmiName            = "module_name";
    public static final String NtmoAPISmiType            = "type";
    public static final String NtmoAPISmiReachable       = "reachable";
    public static final String NtmoAPISmiFirmware        = "firmware";
    public static final String NtmoAPISmiBehavior        = "behavior";
    public static final String NtmoAPISmiDateLastSetup   = "last_setup";
    public static final String NtmoAPISmiDashboardData   = "dashboard_data";
    public static final String NtmoAPISmiDataType        = "data_type";
    public static final String NtmoAPISmiBattery         = "battery_vp";
    public static final String NtmoAPISmiBatteryPercent  = "battery_percent";
    public static final String NtmoAPISmiRadioStatus     = "rf_status";
    public static final String NtmoAPISmiPluvioScaleAugetToMm  = "pluvio_scale_auget_to_mm";
    public static final String NtmoAPISmiLastMessage     = "last_message";
    public static final String NtmoAPISmiLastSeen        = "last_seen";

    /**
     * Main, indoor and outdoor measurement keys use identical strings where they overlap, so one
     * reader can handle all three. The main group adds noise, pressure, absolute pressure, CO2 and
     * a pressure trend. Keys are case sensitive: "Temperature" is capitalised while "temp_trend"
     * is lower case with underscores.
     */
    public static final String NtmoAPISmmiMeasureTime    = "time_utc";
    public static final String NtmoAPISmmiTemperature    = "Temperature";
    public static final String NtmoAPISmmiNoise          = "Noise";
    public static final String NtmoAPISmmiPressure       = "Pressure";
    public static final String NtmoAPISmmiAbsolutePressure = "AbsolutePressure";
    public static final String NtmoAPISmmiCo2            = "CO2";
    public static final String NtmoAPISmmiHumidity       = "Humidity";
    public static final String NtmoAPISmmiTrendTemp      = "temp_trend";
    public static final String NtmoAPISmmiTrendPress     = "pressure_trend";
    public static final String NtmoAPISmmiMinTemp        = "min_temp";
    public static final String NtmoAPISmmiMaxTemp        = "max_temp";
    public static final String NtmoAPISmmiDateMinTemp    = "date_min_temp";
    public static final String NtmoAPISmmiDateMaxTemp    = "date_max_temp";

    /**
     * Eight keys, each identical in value to its counterpart in the outdoor group that follows and
     * in the main group above.
     */
    public static final String NtmoAPISimiMeasureTime    = "time_utc";
    public static final String NtmoAPISimiTemperature    = "Temperature";
    public static final String NtmoAPISimiHumidity       = "Humidity";
    public static final String NtmoAPISimiTrendTemp      = "temp_trend";
    public static final String NtmoAPISimiMinTemp        = "min_temp";
    public static final String NtmoAPISimiMaxTemp        = "max_temp";
    public static final String NtmoAPISimiDateMinTemp    = "date_min_temp";
    public static final String NtmoAPISimiDateMaxTemp    = "date_max_temp";

    /**
     * Identical in value to the indoor group. Keep the two in step if either changes.
     */
    public static final String NtmoAPISomiMeasureTime    = "time_utc";
    public static final String NtmoAPISomiTemperature    = "Temperature";
    public static final String NtmoAPISomiHumidity       = "Humidity";
    public static final String NtmoAPISomiTrendTemp      = "temp_trend";
    public static final String NtmoAPISomiMinTemp        = "min_temp";
    public static final String NtmoAPISomiMaxTemp        = "max_temp";
    public static final String NtmoAPISomiDateMinTemp    = "date_min_temp";
    public static final String NtmoAPISomiDateMaxTemp    = "date_max_temp";


    //  Rain module
    public static final String NtmoAPISrmiMeasureTime        = "time_utc";
    /**
     * Rain keys: the current value is "Rain" and the two sums are "sum_rain_1" and "sum_rain_24".
     * The timestamp key "time_utc" is shared by every measurement group.
     */
    public static final String NtmoAPISrmiRain               = "Rain";
    public static final String NtmoAPISrmiLastHourRain       = "sum_rain_1";
    public static final String NtmoAPISrmiLastDayRain        = "sum_rain_24";

    //  Wind module
    public static final String NtmoAPISwmiMeasureTime        = "time_utc";
    /**
     * Wind keys mix capitalised names ("WindAngle", "GustStrength", "WindHistoric") with
     * lower-case ones ("max_wind_angle", "date_max_wind_str"), so copying the case of one key to
     * another gives a string that matches nothing here.
     */
    public static final String NtmoAPISwmiWindAngle          = "WindAngle";
    public static final String NtmoAPISwmiWindStrength       = "WindStrength";
    public static final String NtmoAPISwmiGustAngle          = "GustAngle";
    public static final String NtmoAPISwmiGustStrength       = "GustStrength";
    public static final String NtmoAPISwmiWindMaxAngle       = "max_wind_angle";
    public static final String NtmoAPISwmiWindMaxStrength    = "max_wind_str";
    public static final String NtmoAPISwmiWindDateMaxStrengh = "date_max_wind_str";
    public static final String NtmoAPISwmiHistoric           = "WindHistoric";

    /**
     * Data type names equal the measurement keys for temperature, pressure, CO2, noise and
     * humidity, so "Temperature" reads as either. "Rain" also equals NtmoAPISrmiRain, but "Wind"
     * matches no wind measurement key, since those are "WindAngle", "WindStrength" and the like.
     */
    public static final String NtmoAPISdtTemperature     = "Temperature";
    public static final String NtmoAPISdtPressure        = "Pressure";
    public static final String NtmoAPISdtCo2             = "CO2";
    public static final String NtmoAPISdtNoise           = "Noise";
    public static final String NtmoAPISdtHumidity        = "Humidity";
    public static final String NtmoAPISdtRain            = "Rain";
    public static final String NtmoAPISdtWind            = "Wind";
    public static final String NtmoAPISdtHealthIdx      = "health_idx";

    /**
     * The same strings as NtmoAPISmmiTrendTemp and NtmoAPISmmiTrendPress, declared a second time
     * under other names.
     */
    public static final String NtmoAPITrendTemperature   = "temp_trend";
    public static final String NtmoAPITrendPressure      = "pressure_trend";

    /**
     * Module type codes: main "NAMain", outdoor "NAModule1", wind "NAModule2", rain "NAModule3"
     * and indoor "NAModule4". The numeric suffix does not follow the declaration order, so never
     * derive a code from a position.
     */
    public static final String NtmoAPISmtMain            = "NAMain";
    public static final String NtmoAPISmtIndoor          = "NAModule4";
    public static final String NtmoAPISmtOutdoor         = "NAModule1";
    public static final String NtmoAPISmtWindgauge       = "NAModule2";
    public static final String NtmoAPISmtRaingauge       = "NAModule3";

    /**
     * Camera info keys use "id" without the underscore. "status" and "status_locked" are distinct
     * keys, as are "sd_status", "alim_status" and "temp_status". "status".equals only the first.
     */
    public static final String NtmoAPICiId               = "id";
    public static final String NtmoAPICiType             = "type";
    public static final String NtmoAPICiStatus           = "status";
    public static final String NtmoAPICiStatusLocked     = "status_locked";
    public static final String NtmoAPICiSdStatus         = "sd_status";
    public static final String NtmoAPICiAlimStatus       = "alim_status";
    public static final String NtmoAPICiTemperatureStatus = "temp_status";
    public static final String NtmoAPICiLightMode        = "light_mode_status";
    public static final String NtmoAPICiIsLocal          = "is_local";
    public static final String NtmoAPICiVpnUrl           = "vpn_url";
    public static final String NtmoAPICiLiveUrl          = "live_url";
    public static final String NtmoAPICiFirmware         = "firmware";
    public static final String NtmoAPICiUpdating         = "updating";
    public static final String NtmoAPICiLastSetup        = "last_setup";
    public static final String NtmoAPICiLastSdOk         = "last_sd_ok";
    public static final String NtmoAPICiCloudProvider    = "cloud_provider";
    public static final String NtmoAPICiTimelapseAvailable = "timelapse_available";
    public static final String NtmoAPICiLastFtpEvent     = "last_ftp_event";
    public static final String NtmoAPICiHomekitStatus    = "homekit_status";

    /**
     * "modules" and "date_setup" here are the same strings as NtmoAPISiModules and
     * NtmoAPISiInstallationDate.
     */
    public static final String NtmoAPICiPendingOwners    = "pending_owners";
    public static final String NtmoAPICiDateSetup        = "date_setup";
    public static final String NtmoAPICiModules          = "modules";

    //  Homekit status
    public static final String NtmoAPIChsConfigured      = "configured";
    /**
     * HomeKit status values, all lower case. "not_supported" is the only value with an underscore.
     */
    public static final String NtmoAPIChsEnabled         = "enabled";
    public static final String NtmoAPIChsNotSupported    = "not_supported";
    public static final String NtmoAPIChsUpgradable      = "upgradable";

    //  Status value
    public static final String NtmoAPICsOn               = "on";
    /**
     * "on" and "off" are the same strings as several other on/off constants in this class.
     * "disconnected" is the third state.
     */
    public static final String NtmoAPICsOff              = "off";
    public static final String NtmoAPICsDisconnected     = "disconnected";


    //  Sound status
    public static final String NtmoAPICssUndefined       = "undefined";
    /**
     * Sound status values. "undefined" and "no_news" reappear in the tag status group with the
     * same text.
     */
    public static final String NtmoAPICssNoSound         = "no_sound";
    public static final String NtmoAPICssSound           = "sound";

    /**
     * Record states carry numeric suffixes but are declared in the order 1, 0, 2. Only the string
     * matters, never the declaration order.
     */
    public static final String NtmoAPICssPlayingRecord1  = "playing_record_1";
    public static final String NtmoAPICssPlayingRecord0  = "playing_record_0";
    public static final String NtmoAPICssPlayingRecord2  = "playing_record_2";
    public static final String NtmoAPICssWarning         = "warning";
    public static final String NtmoAPICssNoNews          = "no_news";

    //  Tag status
    public static final String NtmoAPICtsUndefined       = "undefined";
    /**
     * Tag status values. "undefined" and "no_news" equal NtmoAPICssUndefined and NtmoAPICssNoNews,
     * so a value alone does not reveal its group. "calibrating" is a prefix of neither
     * "calibration_failed" nor any other value here.
     */
    public static final String NtmoAPICtsNoNews          = "no_news";
    public static final String NtmoAPICtsMaintenance     = "maintenance";
    public static final String NtmoAPICtsCalibrating     = "calibrating";
    public static final String NtmoAPICtsCalibrationFailed = "calibration_failed";
    public static final String NtmoAPICtsOpen            = "open";
    public static final String NtmoAPICtsClosed          = "closed";
    public static final String NtmoAPICtsWeakSignal      = "weak_signal";

    //  Tag category
    public static final String NtmoAPICtctDoor           = "door";
    /**
     * Category values. "garage" and "other" are the same strings as NtmoAPIRtGarage and
     * NtmoAPIMotOther.
     */
    public static final String NtmoAPICtctFurniture      = "furniture";
    public static final String NtmoAPICtctGarage         = "garage";
    public static final String NtmoAPICtctGate           = "gate";
    public static final String NtmoAPICtctMailBox        = "mail_box";
    public static final String NtmoAPICtctOther          = "other";
    public static final String NtmoAPICtctWindow         = "window";

    //  Tag info
    public static final String NtmoAPICtiCategory        = "category";
    /**
     * Tag info keys. The siren key is "siren_sound_rule", and the camera home info keys below
     * start with the same "siren_sound_" text.
     */
    public static final String NtmoAPICtiLastActivity    = "last_activity";
    public static final String NtmoAPICtiNotifyRule      = "notify_rule";
    public static final String NtmoAPICtiRecordRule      = "record_rule";
    public static final String NtmoAPICtiSireneSoundRule = "siren_sound_rule";

    // Light mode status values
    public static final int NtmoAPICLMSON               = 0;
    /**
     * Light mode ints: ON 0, OFF 1, AUTO 2. The string forms near the top are declared off, on,
     * auto, so map between the two forms by name, never by position.
     */
    public static final int NtmoAPICLMSOFF              = 1;
    public static final int NtmoAPICLMSAUTO             = 2;

    /**
     * File descriptor keys. "id" and "url" recur in the person info group with the same strings.
     */
    public static final String NtmoAPICiiId              = "id";
    public static final String NtmoAPICiiKey             = "key";
    public static final String NtmoAPICiiUrl             = "url";
    public static final String NtmoAPICiiFilename        = "filename";
    public static final String NtmoAPICiiVersion         = "version";

    // CPI
    public static final String NtmoAPICpiId              = "id";
    /**
     * Person info keys. "id", "url" and "last_seen" recur in other groups with the same strings,
     * and "notification_begin" and "notification_end" form a pair.
     */
    public static final String NtmoAPICpiPseudo          = "pseudo";
    public static final String NtmoAPICpiShowPkScreen   = "show_pk_screen";
    public static final String NtmoAPICpiNotifyOnArrival = "notify_on_arrival";
    public static final String NtmoAPICpiRecord          = "record";
    public static final String NtmoAPICpiFace            = "face";
    public static final String NtmoAPICpiLastSeen        = "last_seen";
    public static final String NtmoAPICpiNotificationBegin = "notification_begin";
    public static final String NtmoAPICpiNotificationEnd = "notification_end";
    public static final String NtmoAPICpiIsCurrentUser   = "is_current_user";
    public static final String NtmoAPICpiModelStrength   = "model_strength";
    public static final String NtmoAPICpiOutOfSight      = "out_of_sight";
    public static final String NtmoAPICpiPossibleKnown   = "possible_known";
    public static final String NtmoAPICpiUids            = "uids";
    public static final String NtmoAPICpiUrl             = "url";

    //  Person scoring
    public static final String NtmoAPIScoDrop            = "drop";
    /**
     * Scoring values. Since "unknown".contains("known") is true, a substring test for "known" also
     * matches "unknown"; compare with equals.
     */
    public static final String NtmoAPIScoKnown           = "known";
    public static final String NtmoAPIScoReported        = "reported";
    public static final String NtmoAPIScoUnknown         = "unknown";


    //  Module info
    public static final String NtmoAPICmiStatusTampered  = "status_tampered";
    /**
     * Module info keys. "battery" differs from the station module key "battery_vp", and the room
     * key is "room" here but "room_id" in the appliance module group. "low_battery" equals
     * NtmoAPILowBattery.
     */
    public static final String NtmoAPICmiId              = "id";
    public static final String NtmoAPICmiType            = "type";
    public static final String NtmoAPICmiName            = "name";
    public static final String NtmoAPICmiStatus          = "status";
    public static final String NtmoAPICmiLastSeen        = "last_seen";
    public static final String NtmoAPICmiRf              = "rf";
    public static final String NtmoAPICmiAlimSource      = "alim_source";
    public static final String NtmoAPICmiBattery         = "battery";
    public static final String NtmoAPICmiBatteryPercent  = "battery_percent";
    public static final String NtmoAPICmiDateSetup       = "date_setup";
    public static final String NtmoAPICmiFirmware        = "firmware";
    public static final String NtmoAPICmiRoomId          = "room";
    public static final String NtmoAPICmiLowBattery      = "low_battery";
    public static final String NtmoAPICmiTamperDetectionEnabled = "tamper_detection_enabled";
    public static final String NtmoAPICmiUpdateType     = "update_type";
    public static final String NtmoAPICmiUpdating      = "updating";
    public static final String NtmoAPICmiMonitoring      = "monitoring";

    //  Module value
    public static final String NtmoAPICmutBle            = "BLE";
    /**
     * Connection kinds "BLE" and "RF" are upper case. The next two constants hold camera type
     * codes, "NACamera" and "NOC", in the same style as the station module types.
     */
    public static final String NtmoAPICmutRf             = "RF";
    public static final String NtmoAPICtWelcome          = "NACamera";
    public static final String NtmoAPICtPresence         = "NOC";
    /**
     * Keys with the same strings as other info groups ("id", "name", "type", "last_setup",
     * "modules", "new_feature_available"), plus "first_setup" and "connected".
     */
    public static final String NtmoAPIMagId              = "id";
    public static final String NtmoAPIMagName            = "name";
    public static final String NtmoAPIMagType            = "type";
    public static final String NtmoAPIMagLastSetup       = "last_setup";
    public static final String NtmoAPIMagFirstSetup      = "first_setup";
    public static final String NtmoAPIMagModules         = "modules";
    public static final String NtmoAPIMagConnected       = "connected";
    public static final String NtmoAPIMagNewFeatureAvail = "new_feature_available";

    //  Security products
    public static final String NtmoAPICpsDoortag         = "security_doortag";
    /**
     * The two product identifiers share the "security_" prefix, while "stop" is a bare word
     * without it.
     */
    public static final String NtmoAPICpsSiren           = "security_siren";
    public static final String NtmoAPICpsStop            = "stop";


    //  Module param value
    public static final String NtmoAPICprsAlways         = "always";
    /**
     * Parameter values. "record" is a prefix of "record_and_notify", so startsWith("record")
     * matches both; compare with equals.
     */
    public static final String NtmoAPICprsEmpty          = "empty";
    public static final String NtmoAPICprsIgnore         = "ignore";
    public static final String NtmoAPICprsRecord         = "record";
    public static final String NtmoAPICprsRecordAndNotify = "record_and_notify";

    /**
     * The groups from here on reuse "never", "always" and "empty". A value read back cannot be
     * traced to its group by its text. Equal compile-time string constants are interned to the
     * same object, so the constants of different groups are one object at run time.
     */
    public static final String NtmoAPICnmNever           = "never";
    public static final String NtmoAPICnmAlways          = "always";
    public static final String NtmoAPICnmEmpty           = "empty";

    public static final String NtmoAPICnrNever           = "never";
    public static final String NtmoAPICnrAlways          = "always";
    public static final String NtmoAPICnrEmpty           = "empty";

    public static final String NtmoAPICraNever           = "never";
    public static final String NtmoAPICraAlways          = "always";
    public static final String NtmoAPICraEmpty           = "empty";

    public static final String NtmoAPICrmNever           = "never";
    public static final String NtmoAPICrmAlways          = "always";
    public static final String NtmoAPICrmEmpty           = "empty";

    public static final String NtmoAPICrrNever           = "never";
    public static final String NtmoAPICrrAlways          = "always";
    public static final String NtmoAPICrrEmpty           = "empty";
    /**
     * Unlike its neighbours, this group has a fourth value, "on_arrival".
     */
    public static final String NtmoAPICrrOnArrival       = "on_arrival";

    public static final String NtmoAPICssrNever          = "never";
    public static final String NtmoAPICssrAlways         = "always";
    public static final String NtmoAPICssrEmpty          = "empty";

    /**
     * Same three words once more. Adding a value to one group leaves the others unchanged, since
     * each group holds its own fields.
     */
    public static final String NtmoAPICtnrNever          = "never";
    public static final String NtmoAPICtnrAlways         = "always";
    public static final String NtmoAPICtnrEmpty          = "empty";

    public static final String NtmoAPICtrrNever          = "never";
    public static final String NtmoAPICtrrAlways         = "always";
    public static final String NtmoAPICtrrEmpty          = "empty";

    public static final String NtmoAPICtssrNever         = "never";
    public static final String NtmoAPICtssrAlways        = "always";
    public static final String NtmoAPICtssrEmpty         = "empty";

    //  Cameras param
    public static final String NtmoAPICiName             = "name";
    /**
     * Camera parameter keys. "name" is shared with many other info groups, and "connection" equals
     * NtmoAPICetConnection.
     */
    public static final String NtmoAPICiUsePincode       = "use_pin_code";
    public static final String NtmoAPICiCameraConnection = "connection";

    // Camera parameters  values
    public static final int    NtmoAPICTRVSUBSCRIBE      = 0;
    /**
     * Four consecutive values from 0 to 3.
     */
    public static final int    NtmoAPICTRVLATER          = 1;
    public static final int    NtmoAPICTRVNO             = 2;
    public static final int    NtmoAPICTRVEXIT           = 3;

    /**
     * Two overlapping groups: ON 0 and OFF 1, then OK 0, REDUIT 1, STOPLED 2 and STOP 3. The
     * numbers 0 and 1 each carry two names, and only the field a value came from says which
     * applies.
     */
    public static final int    NtmoAPICTSON              = 0;
    public static final int    NtmoAPICTSOFF             = 1;
    public static final int    NtmoAPICTSOK              = 0;
    public static final int    NtmoAPICTSREDUIT          = 1;
    public static final int    NtmoAPICTSSTOPLED         = 2;
    public static final int    NtmoAPICTSSTOP            = 3;

    /**
     * Disable is 0 and enable is 1.
     */
    public static final int    NtmoAPICUCDISABLE         = 0;
    public static final int    NtmoAPICUCENABLE          = 1;

    /**
     * Values 1, 2 and 3 with no 0, and NO is the largest: YES 1, MAYBE 2, NO 3. The values do not
     * follow the declaration order NO, YES, MAYBE.
     */
    public static final int    NtmoAPICPKANO             = 3;
    public static final int    NtmoAPICPKAYES           = 1;
    public static final int    NtmoAPICPKAMAYBE         = 2;

    public static final int    NtmoAPICPRSFROMTIME       = 0;
    /**
     * The end is computed as 23 × 3600 + 59 × 60 + 59 = 82800 + 3540 + 59 = 86399, one less than
     * 24 × 3600 = 86400. With the start at 0, the pair spans 86400 values inclusive. The
     * expression is still a compile-time constant.
     */
    public static final int    NtmoAPICPRSTOTIME         = (23*3600) + (59*60) + 59;

    /**
     * Home info keys. "pending_owners" and "admin_access_code" are the same strings as in the
     * camera and station groups. Many keys form families that share a prefix ("record_",
     * "siren_sound_", "notify_") followed by a subject such as movements, animals or humans.
     */
    public static final String NtmoAPIChiId              = "id";
    public static final String NtmoAPIChiName            = "name";
    public static final String NtmoAPIChiPlace           = "place";
    public static final String NtmoAPIChiCameras         = "cameras";
    public static final String NtmoAPIChiEvents          = "events";
    public static final String NtmoAPIChiPendingOwners   = "pending_owners";
    public static final String NtmoAPIChiShareInfo       = "share_info";
    public static final String NtmoAPIChiSmartNotifs     = "smart_notifs";
    public static final String NtmoAPIChiEventsTtl        = "events_ttl";
    public static final String NtmoAPIChiRecordMovements  = "record_movements";
    public static final String NtmoAPIChiRecordAnimals    = "record_animals";
    public static final String NtmoAPIChiRecordHumans     = "record_humans";
    public static final String NtmoAPIChiRecordAlarms     = "record_alarms";
    public static final String NtmoAPIChiGoneAfter        = "gone_after";
    public static final String NtmoAPIChiSireneSoundMovements  = "siren_sound_movements";
    public static final String NtmoAPIChiSireneSoundAnimals  = "siren_sound_animals";
    public static final String NtmoAPIChiSireneSoundHumans  = "siren_sound_humans";
    public static final String NtmoAPIChiSireneSoundUnknowns  = "siren_sound_unknowns";
    public static final String NtmoAPIChiNotifyMovements  = "notify_movements";
    public static final String NtmoAPIChiNotifyAnimals    = "notify_animals";
    public static final String NtmoAPIChiNotifyHumans     = "notify_humans";
    public static final String NtmoAPIChiNotifyUnknowns   = "notify_unknowns";
    public static final String NtmoAPIChiPersons          = "persons";
    /**
     * The "presence_" keys repeat the record family with that prefix, add vehicles, and add an
     * enable flag with a from/to pair of keys.
     */
    public static final String NtmoAPIChiPresences         = "presences";
    public static final String NtmoAPIChiPresenceRecordMovements  = "presence_record_movements";
    public static final String NtmoAPIChiPresenceRecordAnimals    = "presence_record_animals";
    public static final String NtmoAPIChiPresenceRecordHumans     = "presence_record_humans";
    public static final String NtmoAPIChiPresenceRecordAlarms     = "presence_record_alarms";
    public static final String NtmoAPIChiPresenceRecordVehicles     = "presence_record_vehicles";
    public static final String NtmoAPIChiPresenceEnableNotifyFromTo = "presence_enable_notify_from_to";
    public static final String NtmoAPIChiPresenceNotifyFrom     = "presence_notify_from";
    public static final String NtmoAPIChiPresenceNotifyTo      = "presence_notify_to";
    public static final String NtmoAPIChiAdminAccessCode  = "admin_access_code";
    public static final String NtmoAPIChiCloudRecordSettings       = "cloud_record_settings";

    /**
     * Seven keys, each the same string as its presence counterpart in the home info group. The
     * movements key exists only in that group.
     */
    public static final String NtmoAPIPhiPresenceRecordAnimals    = "presence_record_animals";
    public static final String NtmoAPIPhiPresenceRecordHumans     = "presence_record_humans";
    public static final String NtmoAPIPhiPresenceRecordAlarms     = "presence_record_alarms";
    public static final String NtmoAPIPhiPresenceRecordVehicles   = "presence_record_vehicles";
    public static final String NtmoAPIPhiPresenceEnableNotifyFromTo = "presence_enable_notify_from_to";
    public static final String NtmoAPIPhiPresenceNotifyFrom       = "presence_notify_from";
    public static final String NtmoAPIPhiPresenceNotifyTo         = "presence_notify_to";

    /* Video status */
    public static final String NtmoAPICvsAvailable         = "available";
    /**
     * Video status values, all single lower-case words.
     */
    public static final String NtmoAPICvsRecording         = "recording";
    public static final String NtmoAPICvsError             = "error";
    public static final String NtmoAPICvsDeleted           = "deleted";

    /* Cloud provider */
    public static final String NtmoAPIDropbox              = "dropbox";

    /*  Events type values */
    public static final String NtmoAPIEtEndUpdate          = "end_update";
    /**
     * Update and alarm event types. Four of them are the same strings as the first four Cet
     * constants below, so either set matches the same data.
     */
    public static final String NtmoAPIEtStartUpdate        = "start_update";
    public static final String NtmoAPIEtAlarmEvent         = "alarm_event";
    public static final String NtmoAPIEtNewDevice          = "new_device";
    public static final String NtmoAPIEtUpdateDlFail       = "update_dl_fail";
    public static final String NtmoAPIEtUpdateDlStart      = "update_dl_start";


    /*    As string value                 */
    public static final String NtmoAPICetStartUpdate                      = "start_update";
    public static final String NtmoAPICetEndUpdate                        = "end_update";
    public static final String NtmoAPICetUpdateDlFail                     = "update_dl_fail";
    public static final String NtmoAPICetUpdateDlStart                    = "update_dl_start";

    /**
     * Event types for boot, SD card, power and QR codes. The bad-QR value starts with the
     * adjective ("bad_qrcode"), unlike "qrcode_detected" and "qrcode_ok", so a prefix test on
     * "qrcode_" misses it.
     */
    public static final String NtmoAPICetBoot                   = "boot";
    public static final String NtmoAPICetSd                     = "sd";
    public static final String NtmoAPICetAlim                   = "alim";
    public static final String NtmoAPICetQrcodeDetected         = "qrcode_detected";
    public static final String NtmoAPICetQrcodeBad              = "bad_qrcode";
    public static final String NtmoAPICetQrcodeOk               = "qrcode_ok";


    /**
     * Tag events, all sharing the "tag_" prefix.
     */
    public static final String NtmoAPICetTagOpen                 = "tag_open";
    public static final String NtmoAPICetTagSmallMove            = "tag_small_move";
    public static final String NtmoAPICetTagBigMove              = "tag_big_move";
    public static final String NtmoAPICetTagState                = "tag_state";
    public static final String NtmoAPICetTagUninstalled          = "tag_uninstalled";


    /**
     * Detection and presence event types. "person", "person_home" and "person_away" share a
     * prefix, so only equals tells them apart. "outdoor" equals NtmoAPIRtOutdoor.
     */
    public static final String NtmoAPICetAnimal                 = "animal";
    public static final String NtmoAPICetHuman                  = "human";
    public static final String NtmoAPICetVehicle                = "vehicle";
    public static final String NtmoAPICetPerson                 = "person";
    public static final String NtmoAPICetMovement               = "movement";
    public static final String NtmoAPICetPersonHome             = "person_home";
    public static final String NtmoAPICetPersonAway             = "person_away";
    public static final String NtmoAPICetHomeAway               = "home_away";
    public static final String NtmoAPICetSireneState            = "siren_state";
    public static final String NtmoAPICetSireneSounding         = "siren_sounding";
    public static final String NtmoAPICetSireneTampered         = "siren_tampered";
    public static final String NtmoAPICetLightMode              = "light_mode";
    public static final String NtmoAPICetIndoor                 = "indoor";
    public static final String NtmoAPICetOutdoor                = "outdoor";

    /**
     * Module and connection events. "connection" equals NtmoAPICiCameraConnection, and "on" and
     * "off" equal the other on/off strings. "disconnection" and "module_disconnect" are distinct
     * values.
     */
    public static final String NtmoAPICetModuleConnect         = "module_connect";
    public static final String NtmoAPICetModuleNew             = "new_module";
    public static final String NtmoAPICetModuleRemove          = "remove_module";
    public static final String NtmoAPICetNewUser               = "new_user";
    public static final String NtmoAPICetNewFeatureAvailable   = "new_feature_available";
    public static final String NtmoAPICetFtp                   = "ftp";
    public static final String NtmoAPICetPairing               = "pairing";
    public static final String NtmoAPICetAlarmStarted          = "alarm_started";
    public static final String NtmoAPICetAlarmStopped          = "alarm_stopped";
    public static final String NtmoAPICetOn                    = "on";
    public static final String NtmoAPICetOff                   = "off";
    public static final String NtmoAPICetLive                  = "live_rec";
    public static final String NtmoAPICetCloud                 = "cloud";
    public static final String NtmoAPICetEndRecording          = "end_recording";
    public static final String NtmoAPICetModuleDisconnect      = "module_disconnect";
    public static final String NtmoAPICetModuleOn              = "module_on";
    public static final String NtmoAPICetModuleOff             = "module_off";
    public static final String NtmoAPICetModulePairing         = "module_pairing";
    public static final String NtmoAPICetDisconnection         = "disconnection";
    public static final String NtmoAPICetConnection            = "connection";
    public static final String NtmoAPICetModuleLowBattery      = "module_low_battery";
    public static final String NtmoAPICetModuleFailUpdate       = "module_fail_update";
    public static final String NtmoAPICetModuleStartUpdate      = "module_start_update";
    public static final String NtmoAPICetModuleEndUpdate        = "module_end_update";
    public static final String NtmoAPICetModelImproved         = "model_improved";

    /**
     * "temp_status" equals the camera info key NtmoAPICiTemperatureStatus, so the same text serves
     * as both a key and an event type.
     */
    public static final String NtmoAPICetTemperatureStatus          = "temp_status";
    public static final String NtmoAPICetTimelapseStatus           = "timelapse_status";
    public static final String NtmoAPICetSpecial                        = "special";

    public static final String NtmoAPICetDailysummary           = "daily_summary";

    /*    As period value                 */
    public static final String NtmoAPICettlOneYear             = "one_year";
    /**
     * Retention periods. "never" is the same string as the many "never" values above.
     */
    public static final String NtmoAPICettlOneMonth            = "one_month";
    public static final String NtmoAPICettlOneWeek             = "one_week";
    public static final String NtmoAPICettlNever               = "never";

    /**
     * Event info keys. "camera_id", "module_id" and "device_id" are three distinct keys.
     * "sub_type".endsWith("type") is true, so suffix tests on "type" also catch "sub_type".
     */
    public static final String NtmoAPICeiId                    = "id";
    public static final String NtmoAPICeiCameraId              = "camera_id";
    public static final String NtmoAPICeiModuleId              = "module_id";
    public static final String NtmoAPICeiDeviceId              = "device_id";
    public static final String NtmoAPICeiCategory              = "category";
    public static final String NtmoAPICeiVignette              = "vignette";
    public static final String NtmoAPICeiTime                  = "time";
    public static final String NtmoAPICeiType                  = "type";
    public static final String NtmoAPICeiMessage               = "message";
    public static final String NtmoAPICeiSubMessage            = "sub_message";
    public static final String NtmoAPICeiVideoId               = "video_id";
    public static final String NtmoAPICeiOffset                = "offset";
    public static final String NtmoAPICeiVerified              = "verified";
    public static final String NtmoAPICeiSubType         = "sub_type";
    public static final String NtmoAPICeiIsArrival             = "is_arrival";
    public static final String NtmoAPICeiPersonId              = "person_id";
    public static final String NtmoAPICeiEventList             = "event_list";
    public static final String NtmoAPICeiSnapshot              = "snapshot";
    public static final String NtmoAPICeiCloudSharedLink       = "shared_link";
    public static final String NtmoAPICeiCloudProvider         = "cloud_provider";
    public static final String NtmoAPICeiCloudStatus           = "cloud_status";
    /**
     * These two hold status words rather than key names despite the Cei prefix. "ok" is also the
     * value of NtmoAPISdstOk.
     */
    public static final String NtmoAPICeiCloudOk               = "ok";
    public static final String NtmoAPICeiCloudUnreachable      = "unreachable";
    public static final String NtmoAPICeiVideoStatus           = "video_status";
    public static final String NtmoAPICeiAlarmType             = "alarm_type";
    public static final String NtmoAPICeiAlarmId               = "alarm_id";
    public static final String NtmoAPICeiPredictions           = "predictions";
    public static final String NtmoAPICeiTrackerId             = "tracker_id";
    public static final String NtmoAPICeiHighlight             = "highlight";
    public static final String NtmoAPICeiSpotError             = "spot_error";

    /**
     * Upper-case command words with underscores, unlike the lower-case keys around them.
     */
    public static final String NtmoAPICqccInstall="START_INSTALL";
    public static final String NtmoAPICqccReset="RESET_HOMEKIT";

    /**
     * "all" equals NtmoAPIHcAll.
     */
    public static final String NtmoAPIPfAll               = "all";
    public static final String NtmoAPIPfNormal            = "normal";
    public static final String NtmoAPIPfSilent            = "silent";

    /**
     * "never", "always" and "empty" once more, interned to the same objects as the earlier groups.
     */
    public static final String NtmoAPICucNever             = "never";
    public static final String NtmoAPICucAlways            = "always";
    public static final String NtmoAPICucEmpty             = "empty";

    /**
     * Quality codes are single lower-case letters. The field-to-letter mapping lives only here, so
     * code must go through these constants rather than derive a letter from a field name.
     */
    public static final String NtmoAPICucqHigh             = "m";
    public static final String NtmoAPICucqMedium           = "l";
    public static final String NtmoAPICucqLow              = "p";
    public static final String NtmoAPICucqExcel            = "h";

    // Smoke detector events
    public static final String NtmoAPISdetBatteryStatus           = "battery_status";
    /**
     * Smoke detector event types. "battery_status" also appears in the Coet and Nlet groups, and
     * "wifi_status" equals the Sdi and Si wifi keys.
     */
    public static final String NtmoAPISdetDetectionChamberStatus  = "detection_chamber_status";
    public static final String NtmoAPISdetHush                    = "hush";
    public static final String NtmoAPISdetSmoke                   = "smoke";
    public static final String NtmoAPISdetSoundTest               = "sound_test";
    public static final String NtmoAPISdetTampered                = "tampered";
    public static final String NtmoAPISdetTest                    = "test";
    public static final String NtmoAPISdetUnavailable             = "unavailable";
    public static final String NtmoAPISdetWifiStatus              = "wifi_status";

    // Smoke detector info
    public static final String NtmoAPISdiId                       = "id";
    /**
     * Smoke detector info keys. "sound_test" and "wifi_status" also appear as event types above,
     * and the last test time uses the distinct key "last_sound_test".
     */
    public static final String NtmoAPISdiName                     = "name";
    public static final String NtmoAPISdiType                     = "type";
    public static final String NtmoAPISdiFirmware                 = "firmware";
    public static final String NtmoAPISdiDateSetup                = "date_setup";
    public static final String NtmoAPISdiLastSetup                = "last_setup";
    public static final String NtmoAPISdiLastSeen                 = "last_seen";
    public static final String NtmoAPISdiBatteryAlarmState        = "battery_alarm_state";
    public static final String NtmoAPISdiBatteryPercent           = "battery_percent";
    public static final String NtmoAPISdiCharacteristicsStateNumber = "characteristics_state_number";
    public static final String NtmoAPISdiDetectionChamberStatus   = "detection_chamber_status";
    public static final String NtmoAPISdiHushMode                 = "hush_mode";
    public static final String NtmoAPISdiLastSmokeDetectedEndTime = "last_smoke_detected_end_time";
    public static final String NtmoAPISdiLastSmokeDetectedStartTime = "last_smoke_detected_start_time";
    public static final String NtmoAPISdiLastSoundTestTime        = "last_sound_test";
    public static final String NtmoAPISdiLastWifiConnection       = "last_wifi_connection";
    public static final String NtmoAPISdiLastWifiConnectionTry    = "last_wifi_connection_try";
    public static final String NtmoAPISdiSmokeDetected            = "smoke_detected";
    public static final String NtmoAPISdiSoundTest                = "sound_test";
    public static final String NtmoAPISdiSoundTestReminder        = "sound_test_reminder";
    public static final String NtmoAPISdiStatusActive             = "status_active";
    public static final String NtmoAPISdiStatusLowBattery         = "status_low_battery";
    public static final String NtmoAPISdiStatusTampered           = "status_tampered";
    public static final String NtmoAPISdiTestMode                 = "test_mode";
    public static final String NtmoAPISdiUpdate                   = "update";
    public static final String NtmoAPISdiUpdating                 = "updating";
    public static final String NtmoAPISdiUserAckAlert             = "user_ack_alert";
    public static final String NtmoAPISdiWifiStatus               = "wifi_status";
    public static final String NtmoAPISdiWifiStrength             = "wifi_strength";

    /**
     * Sound-test states. "never" again equals the many other "never" values.
     */
    public static final String NtmoAPISdstNever              = "never";
    public static final String NtmoAPISdstOk                 = "ok";
    public static final String NtmoAPISdstToDo               = "to_do";
    public static final String NtmoAPISdstFailed             = "failed";

    /**
     * Reminder periods, "never" plus three period words.
     */
    public static final String NtmoAPISdstrNever              = "never";
    public static final String NtmoAPISdstrMonthly            = "monthly";
    public static final String NtmoAPISdstrSemiannual         = "semiannual";
    public static final String NtmoAPISdstrAnnual             = "annual";

    /**
     * Three-letter, upper-case module type codes, all starting with "NL".
     */
    public static final String NtmoAPIMmtGateway                  = "NLG";
    public static final String NtmoAPIMmtMicro                    = "NLM";
    public static final String NtmoAPIMmtRoller                   = "NLV";
    public static final String NtmoAPIMmtSwitch                   = "NLF";
    public static final String NtmoAPIMmtSocket                   = "NLP";
    public static final String NtmoAPIMmtRemote                   = "NLT";

    /**
     * Appliance types. "radiator" equals NtmoAPIThermostatHeatingTypeRadiator, and
     * "radiator_without_pilot_wire" starts with it, so use equals.
     */
    public static final String NtmoAPIMotLight                    = "light";
    public static final String NtmoAPIMotOven                     = "oven";
    public static final String NtmoAPIMotCooking                  = "cooking";
    public static final String NtmoAPIMotExtractorHood            = "extractor_hood";
    public static final String NtmoAPIMotFridgeFreezer            = "fridge_freezer";
    public static final String NtmoAPIMotDishwasher               = "dishwasher";
    public static final String NtmoAPIMotRadiator                 = "radiator";
    public static final String NtmoAPIMotRadiatorWithoutPilotWire = "radiator_without_pilot_wire";
    public static final String NtmoAPIMotTumbleDryer              = "tumble_dryer";
    public static final String NtmoAPIMotWashingMachine           = "washing_machine";
    public static final String NtmoAPIMotWaterHeater              = "water_heater";
    public static final String NtmoAPIMotMultimedia               = "multimedia";
    public static final String NtmoAPIMotElectricCharger          = "electric_charger";
    public static final String NtmoAPIMotRouter                   = "router";
    public static final String NtmoAPIMotOther                    = "other";

    /**
     * Appliance module keys. The room key here is "room_id", while module info uses "room".
     */
    public static final String NtmoAPIMmiId                       = "id";
    public static final String NtmoAPIMmiType                     = "type";
    public static final String NtmoAPIMmiApplianceType            = "appliance_type";
    public static final String NtmoAPIMmiName                     = "name";
    public static final String NtmoAPIMmiFirstSetup               = "first_setup";
    public static final String NtmoAPIMmiLastSetup                = "last_setup";
    public static final String NtmoAPIMmiRoomId                   = "room_id";

    /**
     * Only two values; unlike the neighbouring groups, there is no "never".
     */
    public static final String NtmoAPICnuAlways                   = "always";
    public static final String NtmoAPICnuEmpty                   = "empty";

    /**
     * Lock event types. "unlock" and "unsecure_lock" both end with "lock", so endsWith("lock")
     * matches all three.
     */
    public static final String NtmoAPICoetLock                    = "lock";
    public static final String NtmoAPICoetUnlock                  = "unlock";
    public static final String NtmoAPICoetUnsecureLock            = "unsecure_lock";
    public static final String NtmoAPICoetBatteryStatus           = "battery_status";

    /**
     * Two algorithm event types sharing the "algo_" prefix.
     */
    public static final String NtmoAPINxetAlgoCovers              = "algo_covers";
    public static final String NtmoAPINxetAlgoWindows             = "algo_windows";

    /**
     * Event types. "presence" equals NtmoAPIUserUnfatPresence and NtmoAPICetPerson differs from
     * it, so only the exact string selects one.
     */
    public static final String NtmoAPINmetTomorrowDayColor        = "tomorrow_electrical_mode";
    public static final String NtmoAPINmetTodayColor              = "today_electrical_mode";
    public static final String NtmoAPINmetOpenedWindow            = "opened_window";
    public static final String NtmoAPINmetLongAbsence             = "long_absence";
    public static final String NtmoAPINmetPresence                = "presence";

    /**
     * Event types. "unreachable_device" and "unreachable_module" share a prefix, so compare whole
     * strings.
     */
    public static final String NtmoAPINletBatteryStatus           = "battery_status";
    public static final String NtmoAPINletForgottenLight           = "forgotten_light";
    public static final String NtmoAPINletUnreachableDevice            = "unreachable_device";
    public static final String NtmoAPINletUnreachableModule            = "unreachable_module";
    public static final String NtmoAPINletEndSimulation            = "end_simulation";
    public static final String NtmoAPINletEnergyOverconsumption     = "energy_overconsumption";
    /**
     * Battery low is 1 here, matching NtmoAPICOETBATTERYSTATUSLOW, while the smoke detector LOW is
     * 0.
     */
    public static final int NtmoAPINLETBATTERYSTATUSLOW           = 1;


    /**
     * Room keys. "modules", "id", "name" and "type" repeat other groups, and the offset key is
     * "measure_offset".
     */
    public static final String NtmoAPIRiModules                  = "modules";
    public static final String NtmoAPIRiId                       = "id";
    public static final String NtmoAPIRiOffset                   = "measure_offset";
    public static final String NtmoAPIRiName                     = "name";
    public static final String NtmoAPIRiType                     = "type";
    public static final String NtmoAPIRiThermRelay               = "therm_relay";
    public static final String NtmoAPIRiThermDefectiveHeating               = "defective_heating";

    // Room types
    public static final String NtmoAPIRtBathroom                 = "bathroom";
    /**
     * Room type values. "custom" is the only one not naming a kind of room.
     */
    public static final String NtmoAPIRtBedroom                  = "bedroom";
    public static final String NtmoAPIRtCorridor                 = "corridor";
    public static final String NtmoAPIRtCustom                   = "custom";
    public static final String NtmoAPIRtDiningRoom               = "dining_room";
    public static final String NtmoAPIRtGarage                   = "garage";
    public static final String NtmoAPIRtHomeOffice               = "home_office";
    public static final String NtmoAPIRtKitchen                  = "kitchen";
    public static final String NtmoAPIRtLivingroom               = "livingroom";
    public static final String NtmoAPIRtLobby                    = "lobby";
    public static final String NtmoAPIRtOutdoor                  = "outdoor";
    public static final String NtmoAPIRtStairs                   = "stairs";
    public static final String NtmoAPIRtToilets                  = "toilets";

    /**
     * User interface keys. "windunit" and "pressureunit" have no underscore, unlike "reg_locale"
     * and "feel_like_algo".
     */
    public static final String NtmoAPIUserUiMail                 = "mail";
    public static final String NtmoAPIUserUiLang                 = "lang";
    public static final String NtmoAPIUserUiUnit                 = "unit";
    public static final String NtmoAPIUserUiRegLocale            = "reg_locale";
    public static final String NtmoAPIUserUiWindUnit             = "windunit";
    public static final String NtmoAPIUserUiPressureUnit         = "pressureunit";
    public static final String NtmoAPIUserUiAdministrative       = "administrative";
    public static final String NtmoAPIUserUiFeelLikeAlgo         = "feel_like_algo";
    /**
     * Each NUMBER constant is one more than the largest code of its set. Unit types 0 and 1 have
     * NUMBER 2, pressure 0 to 2 has NUMBER 3, and wind 0 to 4 has NUMBER 5, so a value v belongs
     * to a set exactly when 0 <= v < NUMBER. Adding a unit means raising its NUMBER too.
     */
    public static final int    NtmoAPIUNITTYPENUMBER             = 2;
    public static final int    NtmoAPIUNITMETRIC                 = 0;
    public static final int    NtmoAPIUNITUS                     = 1;
    public static final int    NtmoAPIUNITPRESSUREMBAR           = 0;
    public static final int    NtmoAPIUNITPRESSUREMERCURY        = 1;
    public static final int    NtmoAPIUNITPRESSURETORR           = 2;
    public static final int    NtmoAPIUNITPRESSURENUMBER         = 3;
    public static final int    NtmoAPIUNITWINDKMH                = 0;
    public static final int    NtmoAPIUNITWINDMPH                = 1;
    public static final int    NtmoAPIUNITWINDMS                 = 2;
    public static final int    NtmoAPIUNITWINDBEAUFORT           = 3;
    public static final int    NtmoAPIUNITWINDKNOT               = 4;
    public static final int    NtmoAPIUNITWINDNUMBER           = 5;

    public static final String NtmoAPIUnitTest                   = "test";


    /**
     * Feature keys in lower case. "dropbox" equals NtmoAPIDropbox and "presence" equals
     * NtmoAPINmetPresence.
     */
    public static final String NtmoAPIUserUnfatValves           = "valves";
    public static final String NtmoAPIUserUnfatValveEcoComfort  = "valve_eco_comfort";
    public static final String NtmoAPIUserUnfatDropbox          = "dropbox";
    public static final String NtmoAPIUserUnfatPresence         = "presence";
    public static final String NtmoAPIUserUnfatCamera32Faces    = "camera_32_faces";
    public static final String NtmoAPIUserUnfatBlackFriday      = "black_friday";
    public static final String NtmoAPIUserUnfatFbChatbot        = "fb_chatbot";
    public static final String NtmoAPIUserUnfatTags             = "tags";
    public static final String NtmoAPIUserUnfatAnimals          = "animals";


    /**
     * Home keys. "devices" equals NtmoAPIApirfDevices, and "pending_owners" matches the other
     * pending-owner keys.
     */
    public static final String NtmoAPIHiId                       = "id";
    public static final String NtmoAPIHiName                     = "name";
    public static final String NtmoAPIHiSmokedetectors           = "smokedetectors";
    public static final String NtmoAPIHiDevices                 = "devices";
    public static final String NtmoAPIHiPendingOwners    = "pending_owners";
    public static final String NtmoAPIHiRooms = "rooms";

    public static final String NtmoAPIHiPlace                    = "place";
    public static final String NtmoAPIHiAdminAccessCode          = "admin_access_code";

    /**
     * Thermostat home keys. The state mode and end-time keys are the bare words "mode" and
     * "endtime", without the "therm_" prefix most others carry.
     */
    public static final String NtmoAPIHiMagellanGateways           = "gateways";
    public static final String NtmoAPIHiMagellanModuleNoRoom       = "gateways_module_no_room";
    public static final String NtmoAPIHiThermModuleNoRoom       = "therm_module_no_room";
    public static final String NtmoAPIHiThermState              = "therm_state";
    public static final String NtmoAPIHiThermStateMode          = "mode";
    public static final String NtmoAPIHiThermStateEndtime       = "endtime";
    public static final String NtmoAPIHiThermHeatingSystem      = "heating_system";
    public static final String NtmoAPIHiThermHeatingPriority    = "therm_heating_priority";
    public static final String NtmoAPIHiThermRelays             = "therm_relays";
    public static final String NtmoAPIHiThermPrograms           = "therm_programs";
    public static final String NtmoAPIHiThermProgramCurrent     = "therm_program_current";
    public static final String NtmoAPIHiThermSetpointDefaultDuration = "setpoint_default_duration";

    /**
     * Event types for set points, schedules and modes. "set_point" is a suffix of
     * "cancel_set_point", so use equals.
     */
    public static final String NtmoAPIEnetCancelSetPoint  = "cancel_set_point";
    public static final String NtmoAPIEnetSchedule        = "schedule";
    public static final String NtmoAPIEnetSetPoint        = "set_point";
    public static final String NtmoAPIEnetThermMode       = "therm_mode";

    /**
     * "unknown" is the first value of the home-type, heating-type and heating-energy groups. All
     * three equal NtmoAPIScoUnknown, so the string alone never identifies its group.
     */
    public static final String NtmoAPIThermostatHomeTypeUnknown  = "unknown";
    public static final String NtmoAPIThermostatHomeTypeHouse    = "house";
    public static final String NtmoAPIThermostatHomeTypeFlat     = "flat";

    public static final String NtmoAPIThermostatHeatingTypeUnknown  = "unknown";
    public static final String NtmoAPIThermostatHeatingTypeRadiator = "radiator";
    public static final String NtmoAPIThermostatHeatingTypeSubfloor = "subfloor";

    public static final String NtmoAPIThermostatHeatingEnergyUnknown   = "unknown";
    public static final String NtmoAPIThermostatHeatingEnergyElec      = "elec";
    public static final String NtmoAPIThermostatHeatingEnergyGas       = "gas";
    public static final String NtmoAPIThermostatHeatingEnergyOil       = "oil";
    public static final String NtmoAPIThermostatHeatingEnergyWood      = "wood";
    public static final String NtmoAPIThermostatHeatingEnergyPac       = "pac";
    public static final String NtmoAPIThermostatHeatingEnergySunhybrid = "sunhybrid";

    /**
     * Relay keys. "firmware", "id", "name", "modules" and "status" recur in other groups with the
     * same strings.
     */
    public static final String NtmoAPITriConnected          = "connected";
    public static final String NtmoAPITriConnectedBoiler    = "connected_to_boiler";
    public static final String NtmoAPITriFw                 = "firmware";
    public static final String NtmoAPITriHomeId             = "home_id";
    public static final String NtmoAPITriHomekitCompatible  = "is_homekit_compatible";
    public static final String NtmoAPITriId                 = "id";
    public static final String NtmoAPITriLastSeen           = "last_seen";
    public static final String NtmoAPITriLastSetup          = "last_setup";
    public static final String NtmoAPITriMaxModuleNb        = "max_modules_nb";
    public static final String NtmoAPITriModules            = "modules";
    public static final String NtmoAPITriName               = "name";
    public static final String NtmoAPITriNewFeatureAvail    = "new_feature_available";
    public static final String NtmoAPITriOutdoorTemp        = "outdoor_temperature";
    public static final String NtmoAPITriPartnerApps        = "partner_app";
    public static final String NtmoAPITriStatus             = "status";
    public static final String NtmoAPITriType               = "type";

    /**
     * Boiler status strings. "boiler_responding" is not a prefix of "boiler_not_responding", but
     * both start with "boiler_".
     */
    public static final String NtmoAPIEbusBoilerError       = "boiler_error";
    public static final String NtmoAPIEbusEbusError         = "ebus_error";
    public static final String NtmoAPIEbusMaintenanceStatus = "maintenance_status";
    public static final String NtmoAPIEbusRefillWater       = "refill_water";
    public static final String NtmoAPIBoilerResponding      = "boiler_responding";
    public static final String NtmoAPIBoilerNotResponding   = "boiler_not_responding";

    // Events
    public static final String NtmoAPIStable       = "stable";
    /**
     * "stable", "up" and "down" are short words that also occur inside other values, so only
     * equals identifies them.
     */
    public static final String NtmoAPIUp           = "up";
    public static final String NtmoAPIDown         = "down";
    public static final String NtmoAPIStateChanged = "state_changed";
    public static final String NtmoAPIFirstConnectionWithOemSerial     = "oem_serial_info";

    /**
     * Upper limit for favorites, 5.
     */
    public static final int     NtmoAPIFAVORITESMAX            = 5;

    /**
     * Feature keys prefixed by a device family name, "main_" or "vgt_"/"plug_" below.
     */
    public static final String NtmoAPIDnfatMainNewModule        = "main_new_module";
    public static final String NtmoAPIDnfatMainImproveLoc       = "main_improve_loc";

    public static final String NtmoAPIDnfatVgtAnticipate         = "vgt_anticipate";
    public static final String NtmoAPIDnfatPlugPid               = "plug_pid";
    public static final String NtmoAPIDnfatPlugHeatingSystem     = "plug_heating_system";
    public static final String NtmoAPIDnfatPlugAnticipate        = "plug_anticipate";
    public static final String NtmoAPIDnfatPlugAnticipateWithStation = "plug_anticipate_with_station";

    public static final String NtmoAPIHnfatPromoDropbox           = "promo_dropbox";

    // Error codes
    public static final int NtmoAPINtmoAPIErrorCodeOauthInvalidGrant               = -1;
    public static final int NtmoAPINtmoAPIErrorCodeOauthOther                      = -2;
    /**
     * Error codes are two negatives (-1, -2) followed by 1 to 49 without gaps, 51 codes in all. 0
     * is not used, so an int left at its default equals no error code.
     */
    public static final int NtmoAPINtmoAPIErrorCodeAccessTokenMissing              = 1;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidAccessToken              = 2;
    public static final int NtmoAPINtmoAPIErrorCodeAccessTokenExpired              = 3;
    public static final int NtmoAPINtmoAPIErrorCodeInconsistencyError              = 4;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationDeactivated          = 5;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidEmail                    = 6;
    public static final int NtmoAPINtmoAPIErrorCodeNothingToModify                 = 7;
    public static final int NtmoAPINtmoAPIErrorCodeEmailAlreadyExists              = 8;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceNotFound                  = 9;
    public static final int NtmoAPINtmoAPIErrorCodeMissingArgs                     = 10;
    public static final int NtmoAPINtmoAPIErrorCodeInternalError                   = 11;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceOrSecretNoMatch           = 12;
    public static final int NtmoAPINtmoAPIErrorCodeOperationForbidden              = 13;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationNameAlreadyExists    = 14;
    public static final int NtmoAPINtmoAPIErrorCodeNoPlacesInDevice                = 15;
    public static final int NtmoAPINtmoAPIErrorCodeMgtKeyMissing                   = 16;
    public static final int NtmoAPINtmoAPIErrorCodeBadMgtKey                       = 17;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceIdAlreadyExists           = 18;
    public static final int NtmoAPINtmoAPIErrorCodeIpNotFound                      = 19;
    public static final int NtmoAPINtmoAPIErrorCodeTooManyUserWithIp               = 20;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidArg                      = 21;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationNotFound             = 22;
    public static final int NtmoAPINtmoAPIErrorCodeUserNotFound                    = 23;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidTimezone                 = 24;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidDate                     = 25;
    public static final int NtmoAPINtmoAPIErrorCodeMaxUsageReached                 = 26;
    public static final int NtmoAPINtmoAPIErrorCodeMeasureAlreadyExists            = 27;
    public static final int NtmoAPINtmoAPIErrorCodeAlreadyDeviceOwner              = 28;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidIp                       = 29;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidRefreshToken             = 30;
    public static final int NtmoAPINtmoAPIErrorCodeNotFound                        = 31;
    public static final int NtmoAPINtmoAPIErrorCodeBadPassword                     = 32;
    public static final int NtmoAPINtmoAPIErrorCodeForceAssociate                  = 33;
    public static final int NtmoAPINtmoAPIErrorCodeModuleAlreadyPaired             = 34;
    public static final int NtmoAPINtmoAPIErrorCodeUnableToExecute                 = 35;
    public static final int NtmoAPINtmoAPIErrorCodeProhibittedString               = 36;
    public static final int NtmoAPINtmoAPIErrorCodeCameraNoSpaceAvailable          = 37;
    public static final int NtmoAPINtmoAPIErrorCodePasswordComplexityTooLow        = 38;
    public static final int NtmoAPINtmoAPIErrorCodeTooManyConnectionFailure        = 39;
    public static final int NtmoAPINtmoAPIErrorCodeJsonInvalidEncoding             = 40;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceUnreachable               = 41;
    public static final int NtmoAPINtmoAPIErrorCodeRoomNotEmpty                    = 42;
    public static final int NtmoAPINtmoAPIErrorCodeRequiredTfa                     = 43;
    public static final int NtmoAPINtmoAPIErrorCodeSecurityKeyLastRetry            = 44;
    public static final int NtmoAPINtmoAPIErrorCodeSecurityKeyErased               = 45;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidAccessTokenDevice        = 46;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidThirdPartyAccessToken    = 47;
    public static final int NtmoAPINtmoAPIErrorCodeThirdPartyAccessTokenExpired    = 48;
    public static final int NtmoAPINtmoAPIErrorCodeTooManyRooms                    = 49;

    //Scopes
    public static final String NtmoAPIScopeReadStation = "read_station";
    public static final String NtmoAPIScopeWeather = "weather_scopes";
    public static final String NtmoAPIScopeReadHome = "read_home";
    public static final String NtmoAPIScopeWriteHome = "write_home";
    public static final String NtmoAPIScopeReadHc = "read_homecoach";
    public static final String NtmoAPIScopeWriteHc = "write_homecoach";
    public static final String NtmoAPIScopeReadCamera = "read_camera";
    public static final String NtmoAPIScopeWriteCamera = "write_camera";
    public static final String NtmoAPIScopeAccessCamera = "access_camera";
    public static final String NtmoAPIScopeReadPresence = "read_presence";
    public static final String NtmoAPIScopeWritePresence = "write_presence";
    public static final String NtmoAPIScopeAccessPresence = "access_presence";
    public static final String NtmoAPIScopeReadSmarther = "read_smarther";
    public static final String NtmoAPIScopeWriteSmarther = "write_smarther";
    public static final String NtmoAPIScopeReadTherm = "read_thermostat";
    public static final String NtmoAPIScopeWriteTherm = "write_thermostat";
    public static final String NtmoAPIScopeReadMagellan = "read_magellan";
    public static final String NtmoAPIScopeWriteMagellan = "write_magellan";
    public static final String NtmoAPIScopeReadVelux = "read_velux";
    public static final String NtmoAPIScopeWriteVelux = "write_velux";
    public static final String NtmoAPIScopeAccessVelux = "access_velux";
    public static final String NtmoAPIScopeReadDoorbell = "read_doorbell";
    public static final String NtmoAPIScopeWriteDoorbell = "write_doorbell";
    public static final String NtmoAPIScopeAccessDoorbell = "access_doorbell";
    public static final String NtmoAPIScopeReadJune = "read_june";
    public static final String NtmoAPIScopeWriteJune = "write_june";
    public static final String NtmoAPIScopeReadSmokedetector = "read_smokedetector";
    public static final String NtmoAPIScopeWriteSmokedetector = "write_smokedetector";
    public static final String NtmoAPIScopeReadMuller = "read_muller";
    public static final String NtmoAPIScopeWriteMuller = "write_muller";
    public static final String NtmoAPIScopeReadBubendorff = "read_bubendorff";
    public static final String NtmoAPIScopeWriteBubendorff = "write_bubendorff";

    /**
     * Group scope strings ending in "_scopes". NtmoAPIScopeWeather ends the same way although it
     * is declared with the single scopes above.
     */
    public static final String NtmoAPIScopeEnergy = "energy_scopes";
    public static final String NtmoAPIScopeAircaire = "aircare_scopes";
    public static final String NtmoAPIScopeSecurity = "security_scopes";
    public static final String NtmoAPIScopeVelux = "velux_scopes";
    public static final String NtmoAPIScopeMagellan = "magellan_scopes";
    public static final String NtmoAPIScopeMagellanLow = "magellan_low_scopes";
    public static final String NtmoAPIScopeMuller = "muller_scopes";
    public static final String NtmoAPIScopeVaillant = "vaillant_scopes";
    public static final String NtmoAPIScopeGoogleHome = "googlge_home_scopes";

    //Velux Module
    public static final String NtmoAPIViCalibrationError             = "calibration_error";
    public static final String NtmoAPIViCalibrationDerivation             = "derivation";
    public static final String NtmoAPIViCalibrationMaxPosition             = "max_position";
    public static final String NtmoAPIViCalibrationMinPosition             = "min_position";
    public static final String NtmoAPIViCalibrationSquareDistance             = "square_distance";

    /**
     * Radio identifier key, separate from the calibration keys just above.
     */
    public static final String NtmoAPIViRadioId                 = "radio_id";
}
