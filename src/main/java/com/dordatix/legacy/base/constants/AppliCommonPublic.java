/*
 * Holds only public static final String and int constants in a single holder class, with no
 * methods and no changing state. The strings are names, type codes, event words, scope names and
 * status words; the ints are thresholds, value ranges, battery and signal levels, status and error
 * codes, and unit indices. Every field is a compile-time constant, so the Java compiler copies
 * each value into any class that uses it, and a changed value reaches that class only after it is
 * recompiled. Many groups reuse the same text or number under different names, so an equality test
 * on the value alone cannot tell those names apart.
 */
package com.dordatix.legacy.base.constants;

/**
 * Callers read each member through the class name, for example AppliCommonPublic.NtmoAPIPrefix.
 * Every field is static, and the private constructor at the end is the only constructor, so no
 * instance can be created outside this class. For the same reason no other top-level class can
 * extend it, even though the class is not declared final.
 */
public class AppliCommonPublic {
    /*Web service Dordatix*/
    public static final String NtmoAPIUnitTest = "test";
    public static final String NtmoAPIPrefix = "__HCA";
    /**
     * String.split reads its argument as a regular expression, but a comma has no special meaning
     * there, so splitting on this value cuts at literal commas. Trailing empty pieces are dropped:
     * "a,b,,".split(",") gives two parts, "a" and "b", while "a,,b" keeps the empty middle part
     * and gives three.
     */
    public static final String NtmoAPIIndexSplitterChar = ",";
    /**
     * An underscore is also not a regular-expression metacharacter, so split cuts at each literal
     * "_". Many values in this class contain underscores themselves, such as "wifi_status".
     * Joining that value with "x" on this character gives "wifi_status_x", which splits back into
     * three pieces, not two. Parts that contain "_" therefore cannot be recovered one to one from
     * such a joined string.
     */
    public static final String NtmoAPIKeysSplitterChar = "_";
    /**
     * String.equals compares case exactly, so "index" or "Index" does not match this uppercase
     * value; only equalsIgnoreCase would accept them.
     */
    public static final String NtmoAPIIndexKeyName = "INDEX";
    public static final String NtmoAPISiId = "_id";
    public static final String NtmoAPISiType = "type";
    public static final String NtmoAPISiWifiStatus = "wifi_status";
    public static final String NtmoAPISiOwners = "user_owner";
    public static final String NtmoAPISiFriends = "friend_users";
    public static final String NtmoAPISiPlace = "place";
    public static final String NtmoAPISiInstallationDate = "date_setup";
    public static final String NtmoAPISiDateLastSetup = "last_setup";
    public static final String NtmoAPISiLastUpgrade = "last_upgrade";
    public static final String NtmoAPISiFirmware = "firmware";
    /**
     * The stored text is "last_status_store", spelled as it stands here; any comparison must use
     * this constant's exact characters.
     */
    public static final String NtmoAPISiLastStatusStored = "last_status_store";
    public static final String NtmoAPISiModules = "modules";
    public static final String NtmoAPISiDashboardData = "dashboard_data";
    public static final String NtmoAPISiAccessCode = "access_code";
    public static final String NtmoAPISiMainModuleName = "module_name";
    public static final String NtmoAPISiStationName = "station_name";
    public static final String NtmoAPISiReachable = "reachable";
    public static final String NtmoAPISiReadOnly = "read_only";
    public static final String NtmoAPISiInvitationDisabled = "invitation_disable";
    public static final String NtmoAPISiAirqAvailable = "air_quality_available";
    public static final String NtmoAPISiNewFeatureAvailable = "new_feature_available";
    public static final String NtmoAPISiCipherId = "cipher_id";
    public static final String NtmoAPISiPartnerApp = "partner_app";
    public static final String NtmoAPISiPartnerAppLink = "partner_app_link";
    public static final String NtmoAPISiPartnerAppLogoLink = "partner_app_logo_link";
    public static final String NtmoAPISiFavorite = "favorite";
    public static final String NtmoAPISiCo2Calibrating = "co2_calibrating";
    public static final String NtmoAPISiBehavior = "behavior";
    public static final String NtmoAPISiDataType = "data_type";

    /**
     * These values repeat seven of the strings from the group above: "_id", "type", "last_setup",
     * "firmware", "module_name", "data_type" and "dashboard_data". A field holding one of them
     * cannot show, by its value alone, which of the two groups it came from. The group also adds
     * "last_seen", "last_message", "rf_status", "battery_vp" and "battery_percent", which do not
     * appear above.
     */
    public static final String NtmoAPISmiId = "_id";
    public static final String NtmoAPISmiType = "type";
    public static final String NtmoAPISmiDateLastSetup = "last_setup";
    public static final String NtmoAPISmiFirmware = "firmware";
    public static final String NtmoAPISmiLastSeen = "last_seen";
    public static final String NtmoAPISmiLastMessage = "last_message";
    public static final String NtmoAPISmiName = "module_name";
    public static final String NtmoAPISmiRadioStatus = "rf_status";
    public static final String NtmoAPISmiDataType = "data_type";
    public static final String NtmoAPISmiBattery = "battery_vp";
    public static final String NtmoAPISmiBatteryPercent = "battery_percent";
    public static final String NtmoAPISmiDashboardData = "dashboard_data";

    /**
     * This group mixes capitalised single words ("Temperature", "Humidity") with lowercase
     * underscore words ("min_temp"). Because String.equals is case-sensitive, "temperature" in
     * lowercase would not match the value here.
     */
    public static final String NtmoAPISomiMeasureTime = "time_utc";
    public static final String NtmoAPISomiTemperature = "Temperature";
    public static final String NtmoAPISomiMinTemp = "min_temp";
    public static final String NtmoAPISomiMaxTemp = "max_temp";
    public static final String NtmoAPISomiDateMinTemp = "date_min_temp";
    public static final String NtmoAPISomiDateMaxTemp = "date_max_temp";
    public static final String NtmoAPISomiTrendTemp = "temp_trend";
    public static final String NtmoAPISomiHumidity = "Humidity";

    public static final String NtmoAPISimiDateMinTemp = "date_min_temp";
    public static final String NtmoAPISimiDateMaxTemp = "date_max_temp";
    public static final String NtmoAPISimiMeasureTime = "time_utc";
    public static final String NtmoAPISimiTemperature = "Temperature";
    public static final String NtmoAPISimiMinTemp = "min_temp";
    public static final String NtmoAPISimiMaxTemp = "max_temp";
    public static final String NtmoAPISimiTrendTemp = "temp_trend";
    public static final String NtmoAPISimiHumidity = "Humidity";

    /**
     * This group also mixes styles: "WindStrength", "WindAngle", "GustStrength", "GustAngle" and
     * "WindHistoric" are CamelCase, while "max_wind_str", "max_wind_angle" and "date_max_wind_str"
     * use underscores. Matching has to follow each value exactly.
     */
    public static final String NtmoAPISwmiMeasureTime = "time_utc";
    public static final String NtmoAPISwmiWindStrength = "WindStrength";
    public static final String NtmoAPISwmiWindAngle = "WindAngle";
    public static final String NtmoAPISwmiGustStrength = "GustStrength";
    public static final String NtmoAPISwmiGustAngle = "GustAngle";
    public static final String NtmoAPISwmiHistoric = "WindHistoric";
    public static final String NtmoAPISwmiWindMaxStrength = "max_wind_str";
    public static final String NtmoAPISwmiWindMaxAngle = "max_wind_angle";
    public static final String NtmoAPISwmiWindDateMaxStrengh = "date_max_wind_str";

    public static final String NtmoAPISrmiMeasureTime = "time_utc";
    public static final String NtmoAPISrmiLastHourRain = "sum_rain_1";
    public static final String NtmoAPISrmiLastDayRain = "sum_rain_24";
    public static final String NtmoAPISrmiRain = "Rain";

    public static final String NtmoAPISmmiMeasureTime = "time_utc";
    public static final String NtmoAPISmmiMinTemp = "min_temp";
    public static final String NtmoAPISmmiMaxTemp = "max_temp";
    public static final String NtmoAPISmmiTrendTemp = "temp_trend";
    public static final String NtmoAPISmmiTrendPress = "pressure_trend";
    public static final String NtmoAPISmmiTemperature = "Temperature";
    public static final String NtmoAPISmmiHumidity = "Humidity";
    public static final String NtmoAPISmmiPressure = "Pressure";
    public static final String NtmoAPISmmiAbsolutePressure = "AbsolutePressure";
    public static final String NtmoAPISmmiNoise = "Noise";
    public static final String NtmoAPISmmiCo2 = "CO2";
    public static final String NtmoAPISmmiDateMinTemp = "date_min_temp";
    public static final String NtmoAPISmmiDateMaxTemp = "date_max_temp";

    public static final String NtmoAPISmtRaingauge   = "NAModule3";
    public static final String NtmoAPISmtWindgauge   = "NAModule2";
    public static final String NtmoAPISmtOutdoor     = "NAModule1";
    public static final String NtmoAPISmtIndoor      = "NAModule4";
    public static final String NtmoAPISmtMain        = "NAMain";

    /**
     * All six alert words are uppercase with no separators. They match only text written in the
     * same case.
     */
    public static final String NtmoAPITemperatureTooHigh = "TEMPHIGH";
    public static final String NtmoAPITemperatureTooLow = "TEMPLOW";
    public static final String NtmoAPIHumidityTooHigh = "RHHIGH";
    public static final String NtmoAPIHumidityTooLow = "RHLOW";
    public static final String NtmoAPITooMuchCarbon = "CO2HIGH";
    public static final String NtmoAPITooMuchNoise = "NOISEHIGH";

    public static final int NtmoAPIHCATHRESOLDTEMPHIGH1 = 26;
    public static final int NtmoAPIHCATHRESOLDTEMPHIGH2 = 27;
    public static final int NtmoAPIHCATHRESOLDTEMPHIGH3 = 29;
    public static final int NtmoAPIHCATHRESOLDBABYTEMPHIGH1 = 24;
    public static final int NtmoAPIHCATHRESOLDBABYTEMPHIGH2 = 26;

    public static final int NtmoAPIHCATHRESOLDTEMPLOW1 = 17;
    public static final int NtmoAPIHCATHRESOLDTEMPLOW2 = 16;
    public static final int NtmoAPIHCATHRESOLDTEMPLOW3 = 15;

    public static final int NtmoAPIHCATHRESOLDHUMHIGH1 = 60;
    public static final int NtmoAPIHCATHRESOLDHUMHIGH2 = 70;
    public static final int NtmoAPIHCATHRESOLDHUMHIGH3 = 80;
    public static final int NtmoAPIHCATHRESOLDASTHMAHUMHIGH1 = 50;
    public static final int NtmoAPIHCATHRESOLDASTHMAHUMHIGH2 = 65;

    /**
     * The low levels fall, 30, 20 and 15. The ASTHMA low levels repeat the first two general
     * values exactly, 30 and 20, and have no third level.
     */
    public static final int NtmoAPIHCATHRESOLDHUMLOW1 = 30;
    public static final int NtmoAPIHCATHRESOLDHUMLOW2 = 20;
    public static final int NtmoAPIHCATHRESOLDHUMLOW3 = 15;
    public static final int NtmoAPIHCATHRESOLDASTHMAHUMLOW1 = 30;
    public static final int NtmoAPIHCATHRESOLDASTHMAHUMLOW2 = 20;

    public static final int NtmoAPIHCATHRESOLDCARBON1 = 1150;
    public static final int NtmoAPIHCATHRESOLDCARBON2 = 1400;
    public static final int NtmoAPIHCATHRESOLDCARBON3 = 1600;

    public static final int NtmoAPIHCATHRESOLDNOISE1 = 65;
    public static final int NtmoAPIHCATHRESOLDNOISE2 = 70;
    public static final int NtmoAPIHCATHRESOLDNOISE3 = 80;

    /**
     * The six ALARM codes without TYPE or DIRECT in their names are distinct and together cover 1
     * to 6, though they are declared out of order. They do overlap the other two families:
     * TEMPHIGH and TYPETEMP are both 1, CARBON and TYPECARBON are both 3, HUMHIGH and TYPENOISE
     * are both 4, and HUMLOW and TYPEHUM are both 5. Because these are compile-time constants, a
     * switch that uses two equal ones as case labels fails to compile.
     */
    public static final int NtmoAPIHCAALARMTEMPHIGH = 1;
    public static final int NtmoAPIHCAALARMTEMPLOW = 2;
    public static final int NtmoAPIHCAALARMHUMHIGH = 4;
    public static final int NtmoAPIHCAALARMHUMLOW = 5;
    /**
     * The TYPE codes are 1, 3, 4 and 5; no TYPE constant has the value 2.
     */
    public static final int NtmoAPIHCAALARMTYPETEMP = 1;
    public static final int NtmoAPIHCAALARMTYPECARBON = 3;
    public static final int NtmoAPIHCAALARMTYPENOISE = 4;
    public static final int NtmoAPIHCAALARMTYPEHUM = 5;
    /**
     * HIGH is 0 and LOW is 1. LOW has the same value as ALARMTEMPHIGH and ALARMTYPETEMP, so an int
     * alone cannot say which family it belongs to.
     */
    public static final int NtmoAPIHCAALARMDIRECTHIGH = 0;
    public static final int NtmoAPIHCAALARMDIRECTLOW= 1;
    public static final int NtmoAPIHCAALARMCARBON= 3;
    public static final int NtmoAPIHCAALARMNOISE = 6;

    /**
     * "info" stands apart from the user keys that follow; the remaining values in this group are
     * single lowercase words or underscore words.
     */
    public static final String NtmoAPIInfo = "info";
    public static final String NtmoAPIUserUiMail = "mail";
    public static final String NtmoAPIUserUiAdministrative = "administrative";
    public static final String NtmoAPIUserUiRegLocale = "reg_locale";
    public static final String NtmoAPIUserUiLang = "lang";
    public static final String NtmoAPIUserUiUnit = "unit";
    public static final String NtmoAPIUserUiWindUnit = "windunit";
    public static final String NtmoAPIUserUiPressureUnit = "pressureunit";
    public static final String NtmoAPIUserUiFeelLikeAlgo = "feel_like_algo";

    /**
     * The three trend words are lowercase and distinct from one another.
     */
    public static final String NtmoAPIUp = "up";
    public static final String NtmoAPIDown = "down";
    public static final String NtmoAPIStable ="stable";

    /**
     * These two values are the same strings as the trend entries in the station groups above
     * ("temp_trend" and "pressure_trend"), so either name may be used for an equality test.
     */
    public static final String NtmoAPITrendTemperature = "temp_trend";
    public static final String NtmoAPITrendPressure = "pressure_trend";

    public static final String NtmoAPIChiNotifyMovements = "notify_movements";
    public static final String NtmoAPIChiPresenceEnableNotifyFromTo = "presence_enable_notify_from_to";
    public static final String NtmoAPIChiPresenceNotifyFrom = "presence_notify_from";
    public static final String NtmoAPIChiPresenceNotifyTo = "presence_notify_to";
    public static final String NtmoAPIChiPresenceRecordVehicles = "presence_record_vehicles";
    public static final String NtmoAPIChiPresenceRecordAnimals = "presence_record_animals";
    public static final String NtmoAPIChiPresenceRecordHumans = "presence_record_humans";
    public static final String NtmoAPIChiPresenceRecordAlarms = "presence_record_alarms";
    public static final String NtmoAPIChiPresenceRecordMovements = "presence_record_movements";
    public static final String NtmoAPIChiNotifyUnknowns = "notify_unknowns";
    public static final String NtmoAPIChiRecordAlarms = "record_alarms";
    public static final String NtmoAPIChiRecordMovements = "record_movements";
    public static final String NtmoAPIChiName = "name";
    public static final String NtmoAPIChiSmartNotifs = "smart_notifs";
    public static final String NtmoAPIChiGoneAfter = "gone_after";
    public static final String NtmoAPIChiId = "id"; 
    public static final String NtmoAPIChiPersons = "persons";
    public static final String NtmoAPIChiAdminAccessCode = "admin_access_code";
    public static final String NtmoAPIChiPlace = "place";
    public static final String NtmoAPIChiEvents = "events";
    public static final String NtmoAPIChiCloudRecordSettings = "cloud_record_settings";
    public static final String NtmoAPIChiPresences = "presences";
    public static final String NtmoAPIChiCameras = "cameras";
    public static final String NtmoAPIChiShareInfo = "share_info";

    /**
     * "on" and "off" here are the same strings as NtmoAPICetOn and NtmoAPICetOff,
     * NtmoAPILightModeOn and NtmoAPILightModeOff, and NtmoAPIHcLedOn and NtmoAPIHcLedOff.
     */
    public static final String NtmoAPICsOn = "on";
    public static final String NtmoAPICsOff = "off";
    public static final String NtmoAPICsDisconnected = "disconnected";

    /**
     * Each quality value is a single lowercase letter, and the four letters are all different, so
     * any one of them identifies its constant without ambiguity.
     */
    public static final String NtmoAPICucqHigh = "m";
    public static final String NtmoAPICucqLow = "p";
    public static final String NtmoAPICucqMedium = "l";
    public static final String NtmoAPICucqExcel = "h";

    public static final String NtmoAPICiId = "id";
    public static final String NtmoAPICiCloudProvider = "cloud_provider";
    public static final String NtmoAPICiDateSetup = "date_setup";
    public static final String NtmoAPICiStatus = "status";
    public static final String NtmoAPICiType = "type";
    public static final String NtmoAPICiName = "name";
    public static final String NtmoAPICiFirmware = "firmware";
    public static final String NtmoAPICiLastSdOk = "last_sd_ok";
    public static final String NtmoAPICiLastFtpEvent = "last_ftp_event";
    public static final String NtmoAPICiSdStatus = "sd_status";
    public static final String NtmoAPICiAlimStatus = "alim_status";
    public static final String NtmoAPICiIsLocal = "is_local";
    public static final String NtmoAPICiVpnUrl = "vpn_url";
    public static final String NtmoAPICiLiveUrl = "live_url";
    public static final String NtmoAPICiLightMode = "light_mode_status";
    public static final String NtmoAPICiTimelapseAvailable = "timelapse_available";
    public static final String NtmoAPICiTemperatureStatus = "temp_status";
    public static final String NtmoAPICiStatusLocked = "status_locked";
    public static final String NtmoAPICiUpdating = "updating";
    public static final String NtmoAPICiUsePincode = "use_pin_code";
    public static final String NtmoAPICiModules = "modules";

    public static final String NtmoAPICiiId = "id";
    public static final String NtmoAPICiiVersion = "version";
    public static final String NtmoAPICiiFilename = "filename";
    public static final String NtmoAPICiiKey = "key";

    public static final String NtmoAPICtiCategory = "category";
    public static final String NtmoAPICtiLastActivity = "last_activity";
    public static final String NtmoAPICtiNotifyRule = "notify_rule";
    public static final String NtmoAPICtiRecordRule = "record_rule";

    /**
     * Several keys here also occur in other groups, for example "id", "type", "category" and
     * "video_id". A string match alone therefore does not say which group a value came from.
     */
    public static final String NtmoAPICeiPredictions = "predictions";
    public static final String NtmoAPICeiVignette = "vignette";
    public static final String NtmoAPICeiOffset = "offset";
    public static final String NtmoAPICeiMessage = "message";
    public static final String NtmoAPICeiSpotError = "spot_error";
    public static final String NtmoAPICeiId = "id";
    public static final String NtmoAPICeiType = "type";
    public static final String NtmoAPICeiTime = "time";
    public static final String NtmoAPICeiVideoId = "video_id";
    public static final String NtmoAPICeiVideoStatus = "video_status";
    public static final String NtmoAPICeiCameraId = "camera_id";
    public static final String NtmoAPICeiVerified = "verified";
    public static final String NtmoAPICeiPersonId = "person_id";
    public static final String NtmoAPICeiSnapshot = "snapshot";
    public static final String NtmoAPICeiIsArrival = "is_arrival";
    public static final String NtmoAPICeiEventList = "event_list";
    public static final String NtmoAPICeiCloudStatus = "cloud_status";
    public static final String NtmoAPICeiSubMessage = "sub_message";
    public static final String NtmoAPICeiCategory = "category";
    public static final String NtmoAPICeiSubType = "sub_type";
    public static final String NtmoAPICeiAlarmId = "alarm_id";
    public static final String NtmoAPICeiAlarmType = "alarm_type";
    public static final String NtmoAPICeiModuleId = "module_id";
    public static final String NtmoAPICeiTrackerId = "tracker_id";

    /**
     * The four video status words are distinct lowercase strings. "error" is the only failure word
     * among them.
     */
    public static final String NtmoAPICvsAvailable = "available";
    public static final String NtmoAPICvsDeleted = "deleted";
    public static final String NtmoAPICvsRecording = "recording";
    public static final String NtmoAPICvsError = "error";

    public static final String NtmoAPICeiCloudProvider = "cloud_provider";
    public static final String NtmoAPICeiCloudOk = "ok";
    public static final String NtmoAPICeiCloudUnreachable = "unreachable";
    public static final String NtmoAPICeiCloudSharedLink = "shared_link";

    public static final String NtmoAPICetAlarmStarted = "alarm_started";
    public static final String NtmoAPICetAlarmStopped = "alarm_stopped";
    public static final String NtmoAPICetAlim = "alim";
    public static final String NtmoAPICetAnimal = "animal";
    public static final String NtmoAPICetBoot = "boot";
    public static final String NtmoAPICetCloud = "cloud";
    public static final String NtmoAPICetConnection = "connection";
    public static final String NtmoAPICetDailysummary = "daily_summary";
    public static final String NtmoAPICetDisconnection = "disconnection";
    public static final String NtmoAPICetEndRecording = "end_recording";
    public static final String NtmoAPICetEndUpdate = "end_update";
    public static final String NtmoAPICetFtp = "ftp";
    public static final String NtmoAPICetHomeAway = "home_away";
    public static final String NtmoAPICetHuman = "human";
    public static final String NtmoAPICetLightMode = "light_mode";
    /**
     * The value is "live_rec", not the text of the constant name; lookups must use the constant.
     */
    public static final String NtmoAPICetLive = "live_rec";
    public static final String NtmoAPICetModelImproved = "model_improved";
    public static final String NtmoAPICetModuleConnect = "module_connect";
    public static final String NtmoAPICetModuleDisconnect = "module_disconnect";
    public static final String NtmoAPICetModuleEndUpdate = "module_end_update";
    public static final String NtmoAPICetModuleFailUpdate = "module_fail_update";
    public static final String NtmoAPICetModuleLowBattery = "module_low_battery";
    public static final String NtmoAPICetModuleNew = "new_module";
    public static final String NtmoAPICetModuleOff = "module_off";
    public static final String NtmoAPICetModuleOn = "module_on";
    public static final String NtmoAPICetModulePairing = "module_pairing";
    public static final String NtmoAPICetModuleStartUpdate = "module_start_update";
    public static final String NtmoAPICetMovement = "movement";
    public static final String NtmoAPICetNewFeatureAvailable = "new_feature_available";
    public static final String NtmoAPICetNewUser = "new_user";
    public static final String NtmoAPICetOff = "off";
    public static final String NtmoAPICetOn = "on";
    public static final String NtmoAPICetOutdoor = "outdoor";
    public static final String NtmoAPICetPerson = "person";
    public static final String NtmoAPICetPersonAway = "person_away";
    public static final String NtmoAPICetQrcodeBad = "bad_qrcode";
    public static final String NtmoAPICetQrcodeDetected = "qrcode_detected";
    public static final String NtmoAPICetQrcodeOk = "qrcode_ok";
    public static final String NtmoAPICetSd = "sd";
    public static final String NtmoAPICetSpecial = "special";
    public static final String NtmoAPICetStartUpdate = "start_update";
    public static final String NtmoAPICetTagBigMove = "tag_big_move";
    public static final String NtmoAPICetTagOpen = "tag_open";
    public static final String NtmoAPICetTagSmallMove = "tag_small_move";
    public static final String NtmoAPICetTagUninstalled = "tag_uninstalled";
    public static final String NtmoAPICetTemperatureStatus = "temp_status";
    public static final String NtmoAPICetTimelapseStatus = "timelapse_status";
    public static final String NtmoAPICetUpdateDlFail = "update_dl_fail";
    public static final String NtmoAPICetUpdateDlStart = "update_dl_start";
    public static final String NtmoAPICetVehicle = "vehicle";

    /**
     * Each scope value is "read_", "write_" or "access_" followed by one word. The Hc pair uses
     * "homecoach" and the Therm pair uses "thermostat". NtmoAPIScopeReadStation has no write or
     * access counterpart in this class.
     */
    public static final String NtmoAPIScopeReadJune = "read_june";
    public static final String NtmoAPIScopeWriteJune = "write_june";
    public static final String NtmoAPIScopeReadMagellan = "read_magellan";
    public static final String NtmoAPIScopeWriteMagellan = "write_magellan";
    public static final String NtmoAPIScopeAccessMagellan = "access_magellan";
    public static final String NtmoAPIScopeReadPresence = "read_presence";
    public static final String NtmoAPIScopeWritePresence = "write_presence";
    public static final String NtmoAPIScopeAccessPresence = "access_presence";
    public static final String NtmoAPIScopeReadCamera = "read_camera";
    public static final String NtmoAPIScopeWriteCamera = "write_camera";
    public static final String NtmoAPIScopeAccessCamera = "access_camera";
    public static final String NtmoAPIScopeReadHc = "read_homecoach";
    public static final String NtmoAPIScopeWriteHc = "write_homecoach";
    public static final String NtmoAPIScopeReadHome = "read_home";
    public static final String NtmoAPIScopeWriteHome = "write_home";
    public static final String NtmoAPIScopeReadTherm = "read_thermostat";
    public static final String NtmoAPIScopeWriteTherm = "write_thermostat";
    public static final String NtmoAPIScopeReadStation = "read_station";

    /**
     * These period words are uppercase; the last one is "ALLDAY", not "OTHER".
     */
    public static final String NtmoAPIEvening = "EVENING";
    public static final String NtmoAPIMorning = "MORNING";
    public static final String NtmoAPIMidday = "MIDDAY";
    public static final String NtmoAPIPdayOther = "ALLDAY";

    public static final String NtmoAPIMmiId = "id";
    public static final String NtmoAPIMmiName = "name";
    public static final String NtmoAPIMmiFirstSetup = "first_setup";
    public static final String NtmoAPIMmiLastSetup = "last_setup";
    public static final String NtmoAPIMmiType = "type";
    public static final String NtmoAPIMmiApplianceType = "appliance_type";
    public static final String NtmoAPIMmiRoomId = "room_id";

    public static final String NtmoAPIMotOven = "oven";
    public static final String NtmoAPIMotDishwasher = "dishwasher";
    public static final String NtmoAPIMotFridgeFreezer = "fridge_freezer";
    public static final String NtmoAPIMotWashingMachine = "washing_machine";
    /**
     * The value is spelled "thumble_dryer", and the text is compared as written, so the constant
     * should be used instead of a retyped literal.
     */
    public static final String NtmoAPIMotTumbleDryer = "thumble_dryer";
    public static final String NtmoAPIMotMultimedia = "multimedia";
    public static final String NtmoAPIMotLight = "light";
    public static final String NtmoAPIMotOther = "other";

    /**
     * All six codes are three uppercase letters starting with "NL", and each differs from the
     * others only in its last letter.
     */
    public static final String NtmoAPIMmtSocket = "NLP";
    public static final String NtmoAPIMmtMicro = "NLM";
    public static final String NtmoAPIMmtSwitch = "NLF";
    public static final String NtmoAPIMmtRemote = "NLT";
    public static final String NtmoAPIMmtGateway = "NLG";
    public static final String NtmoAPIMmtRoller = "NLV";

    public static final String NtmoAPIHiId = "id";
    public static final String NtmoAPIHiName = "name";
    public static final String NtmoAPIHiRooms = "rooms";
    public static final String NtmoAPIHiDevices = "devices";
    public static final String NtmoAPIHiAdminAccessCode = "admin_access_code";
    public static final String NtmoAPIHiThermModuleNoRoom = "therm_module_no_room";
    public static final String NtmoAPIHiMagellanModuleNoRoom = "gateways_module_no_room";
    public static final String NtmoAPIHiPlace = "place";
    public static final String NtmoAPIHiMagellanGateways = "gateways";
    public static final String NtmoAPIHiThermPrograms = "therm_programs";
    public static final String NtmoAPIHiThermRelays = "therm_relays";
    public static final String NtmoAPIHiThermState = "therm_state";
    public static final String NtmoAPIHiThermStateEndtime = "endtime";
    public static final String NtmoAPIHiThermStateMode = "mode";
    public static final String NtmoAPIHiThermSetpointDefaultDuration = "setpoint_default_duration";
    public static final String NtmoAPIHiThermProgramCurrent = "therm_program_current";

    public static final String NtmoAPIRiType = "type";
    public static final String NtmoAPIRiId = "id";
    public static final String NtmoAPIRiModules = "modules";
    public static final String NtmoAPIRiName = "name";
    public static final String NtmoAPIRiThermRelay = "therm_relay";

    public static final String NtmoAPIThermostatHeatingEnergyGas = "gas";
    public static final String NtmoAPIThermostatHeatingEnergyOil = "oil";
    public static final String NtmoAPIThermostatHeatingEnergyElec = "elec";
    public static final String NtmoAPIThermostatHeatingEnergyPac = "pac";
    public static final String NtmoAPIThermostatHeatingEnergyWood = "wood";
    public static final String NtmoAPIThermostatHeatingEnergySunhybrid = "sunhybrid";
    public static final String NtmoAPIThermostatHomeTypeFlat = "flat";
    public static final String NtmoAPIThermostatHomeTypeHouse = "house";
    public static final String NtmoAPIThermostatHomeTypeUnknown = "unknown";
    public static final String NtmoAPIThermostatHeatingEnergyUnknown = "unknown";
    public static final String NtmoAPIThermostatHeatingTypeRadiator = "radiator";
    public static final String NtmoAPIThermostatHeatingTypeSubfloor = "subfloor";
    public static final String NtmoAPIThermostatHeatingTypeUnknown = "unknown";

    /**
     * The room type words are lowercase and use no underscores; "livingroom" is written as one
     * word.
     */
    public static final String NtmoAPIRtBathroom = "bathroom";
    public static final String NtmoAPIRtBedroom = "bedroom";
    public static final String NtmoAPIRtCustom = "custom";
    public static final String NtmoAPIRtGarage = "garage";
    public static final String NtmoAPIRtKitchen = "kitchen";
    public static final String NtmoAPIRtLivingroom = "livingroom";
    public static final String NtmoAPIRtLobby = "lobby";
    public static final String NtmoAPIRtOutdoor = "outdoor";
    public static final String NtmoAPIRtToilets = "toilets";

    public static final int NtmoAPITHERMOSTATLOWERBOUND = 3000;
    public static final int NtmoAPITHERMOSTATUPPERBOUND = 4500;

    /**
     * "connected" also appears as NtmoAPIMagConnected, and "firmware" as several other firmware
     * keys, so these compare equal to their counterparts.
     */
    public static final String NtmoAPITriConnected = "connected";
    public static final String NtmoAPITriConnectedBoiler = "connected_to_boiler";
    public static final String NtmoAPITriModules = "modules";
    public static final String NtmoAPITriOutdoorTemp = "outdoor_temperature";
    public static final String NtmoAPITriFw = "firmware";
    public static final String NtmoAPITriHomeId = "home_id";
    public static final String NtmoAPITriHomekitCompatible = "is_homekit_compatible";
    public static final String NtmoAPITriId = "id";
    public static final String NtmoAPITriLastSeen = "last_seen";
    public static final String NtmoAPITriLastSetup = "last_setup";
    public static final String NtmoAPITriName = "name";
    public static final String NtmoAPITriNewFeatureAvail = "new_feature_available";
    public static final String NtmoAPITriPartnerApps = "partner_app";
    public static final String NtmoAPITriType = "type";
    public static final String NtmoAPIViCalibrationError = "calibration_error";
    public static final String NtmoAPIViRadioId = "radio_id";
    /**
     * The value mixes letters and a digit: "B4SLEEP".
     */
    public static final String NtmoAPIBeforeSleep = "B4SLEEP";
    public static final String NtmoAPIPhiPresenceRecordAlarms = "presence_record_alarms";
    public static final String NtmoAPIPhiPresenceRecordAnimals = "presence_record_animals";
    public static final String NtmoAPIPhiPresenceRecordHumans = "presence_record_humans";
    public static final String NtmoAPIPhiPresenceRecordVehicles = "presence_record_vehicles";
    public static final String NtmoAPIPhiPresenceEnableNotifyFromTo = "presence_enable_notify_from_to";
    public static final String NtmoAPIPhiPresenceNotifyFrom = "presence_notify_from";
    public static final String NtmoAPIPhiPresenceNotifyTo = "presence_notify_to";

    public static final int NtmoAPITHERMOSTATBATTERYLEVEL0 = 4100;
    public static final int NtmoAPITHERMOSTATBATTERYLEVEL1 = 3600;
    public static final int NtmoAPITHERMOSTATBATTERYLEVEL2 = 3300;
    public static final int NtmoAPITHERMOSTATBATTERYLEVEL3 = 3000;

    public static final String NtmoAPILowBattery = "low_battery";
    public static final String NtmoAPIBoilerResponding = "boiler_responding";
    public static final String NtmoAPIBoilerNotResponding = "boiler_not_responding";

    /**
     * "status" is also the value of NtmoAPICiStatus and NtmoAPICmiStatus.
     */
    public static final String NtmoAPITriStatus = "status";
    public static final int NtmoAPITEMPMIN = -40;
    public static final int NtmoAPITEMPMAX = 60;
    public static final int NtmoAPITIMEBEFOREUNKNONWNTHERMOSTAT = 2 * 3600;

    public static final String NtmoAPIEbusBoilerError = "boiler_error";
    public static final String NtmoAPIEbusEbusError = "ebus_error";
    public static final String NtmoAPIEbusMaintenanceStatus = "maintenance_status";
    public static final String NtmoAPIEbusRefillWater = "refill_water";

    /**
     * In each pair the MIN is below the MAX. The humidity range 1 to 99 leaves out both 0 and 100.
     */
    public static final int NtmoAPIPRESSUREMIN = 700;
    public static final int NtmoAPIPRESSUREMAX = 1300;
    public static final int NtmoAPIHUMMIN = 1;
    public static final int NtmoAPIHUMMAX = 99;
    public static final int NtmoAPINOISEMIN = 10;
    public static final int NtmoAPINOISEMAX = 120;
    public static final int NtmoAPICO2MIN = 300;
    public static final int NtmoAPICO2MAX = 4000;

    /**
     * "always" and "empty" recur across the Cra, Crr, Cnm, Cprs, Crm, Ctnr, Ctrr and Cuc groups
     * below, with "never" in most of them. An equality test on these words says nothing about
     * which setting a value belongs to.
     */
    public static final String NtmoAPICnuAlways = "always";
    public static final String NtmoAPICnuEmpty = "empty";

    public static final String NtmoAPICraNever = "never";
    public static final String NtmoAPICraAlways = "always";
    public static final String NtmoAPICraEmpty = "empty";
    public static final String NtmoAPICrrAlways = "always";
    public static final String NtmoAPICrrNever = "never";
    public static final String NtmoAPICrrOnArrival = "on_arrival";

    public static final String NtmoAPICnmNever = "never";
    public static final String NtmoAPICnmAlways = "always";
    public static final String NtmoAPICnmEmpty = "empty";
    /**
     * The two camera type codes differ in both length and form: "NOC" and "NACamera".
     */
    public static final String NtmoAPICtPresence = "NOC";
    public static final String NtmoAPICtWelcome = "NACamera";
    /**
     * "last_seen" here matches NtmoAPISmiLastSeen and NtmoAPICmiLastSeen.
     */
    public static final String NtmoAPICpiId = "id";
    public static final String NtmoAPICpiPseudo = "pseudo";
    public static final String NtmoAPICpiFace = "face";
    public static final String NtmoAPICpiLastSeen = "last_seen";
    public static final String NtmoAPICpiOutOfSight = "out_of_sight";
    public static final String NtmoAPICpiUids = "uids";
    public static final String NtmoAPICpiIsCurrentUser = "is_current_user";
    public static final String NtmoAPICpiNotifyOnArrival = "notify_on_arrival";
    public static final String NtmoAPICpiShowPkScreen = "show_pk_screen";
    public static final String NtmoAPICpiRecord = "record";
    public static final String NtmoAPICpiPossibleKnown = "possible_known";
    public static final String NtmoAPICpiNotificationBegin = "notification_begin";
    public static final String NtmoAPICpiNotificationEnd = "notification_end";
    public static final String NtmoAPICpiModelStrength = "model_strength";

    /**
     * The four words are distinct. "unknown" also appears as the three "unknown" values in the
     * thermostat group.
     */
    public static final String NtmoAPIScoDrop = "drop";
    public static final String NtmoAPIScoUnknown = "unknown";
    public static final String NtmoAPIScoKnown = "known";
    public static final String NtmoAPIScoReported = "reported";

    public static final String NtmoAPICprsIgnore = "ignore";
    public static final String NtmoAPICprsRecordAndNotify = "record_and_notify";
    public static final String NtmoAPICprsRecord = "record";
    public static final String NtmoAPICprsAlways = "always";
    public static final String NtmoAPICprsEmpty = "empty";

    public static final String NtmoAPICmiId = "id";
    public static final String NtmoAPICmiName = "name";
    public static final String NtmoAPICmiLastSeen = "last_seen";
    public static final String NtmoAPICmiDateSetup = "date_setup";
    public static final String NtmoAPICmiBatteryPercent = "battery_percent";
    public static final String NtmoAPICmiLowBattery = "low_battery";
    public static final String NtmoAPICmiFirmware = "firmware";
    public static final String NtmoAPICmiType = "type";
    public static final String NtmoAPICmiBattery = "battery";
    public static final String NtmoAPICmiRf = "rf";
    public static final String NtmoAPICmiStatus = "status";
    public static final String NtmoAPICmiUpdating = "updating";
    public static final String NtmoAPICmiUpdateType = "update_type";

    /**
     * "garage" is also NtmoAPIRtGarage and "other" is also NtmoAPIMotOther.
     */
    public static final String NtmoAPICtctFurniture = "furniture";
    public static final String NtmoAPICtctDoor = "door";
    public static final String NtmoAPICtctWindow = "window";
    public static final String NtmoAPICtctGate = "gate";
    public static final String NtmoAPICtctGarage = "garage";
    public static final String NtmoAPICtctMailBox = "mail_box";
    public static final String NtmoAPICtctOther = "other";

    public static final String NtmoAPICmutBle = "BLE";
    public static final String NtmoAPICmutRf = "RF";

    /**
     * OK and ON are both 0, and OFF and REDUIT are both 1. An int of 0 or 1 cannot say which name
     * produced it, and a switch listing both equal constants as case labels will not compile.
     */
    public static final int NtmoAPICTSOK = 0;
    public static final int NtmoAPICTSON = 0;
    public static final int NtmoAPICTSOFF = 1;
    public static final int NtmoAPICTSREDUIT = 1;
    public static final int NtmoAPICTSSTOPLED = 2;
    public static final int NtmoAPICTSSTOP = 3;

    /**
     * "closed" and "open" are the two positional words here; the rest describe calibration or
     * missing data.
     */
    public static final String NtmoAPICtsCalibrating = "calibrating";
    public static final String NtmoAPICtsCalibrationFailed = "calibration_failed";
    public static final String NtmoAPICtsClosed = "closed";
    public static final String NtmoAPICtsNoNews = "no_news";
    public static final String NtmoAPICtsOpen = "open";
    public static final String NtmoAPICtsUndefined = "undefined";

    /**
     * The SD codes run from 1 to 7 without gaps, and 0 is not used by any of them.
     */
    public static final int NtmoAPICSDEABSENT = 1;
    public static final int NtmoAPICSDEINSERTED = 2;
    public static final int NtmoAPICSDEFORMATED = 3;
    public static final int NtmoAPICSDEOK = 4;
    public static final int NtmoAPICSDEDEFECT = 5;
    public static final int NtmoAPICSDEINCOMPATIBLE = 6;
    public static final int NtmoAPICSDETOOSMALL = 7;

    /**
     * The CASS pair is 1 and 2, with no 0, unlike the QRC pair below, which starts at 0.
     */
    public static final int NtmoAPICASSDEFECT = 1;
    public static final int NtmoAPICASSOK = 2;
    
    public static final int NtmoAPICQRCSSOK = 0;
    public static final int NtmoAPICQRCSSNOTOK = 1;

    public static final String NtmoAPICrmAlways = "always";
    public static final String NtmoAPICrmNever = "never";
    public static final String NtmoAPICrmEmpty = "empty";
    public static final String NtmoAPICtnrAlways = "always";
    public static final String NtmoAPICtrrNever = "never";
    public static final String NtmoAPICtrrAlways = "always";
    public static final String NtmoAPICtrrEmpty = "empty";
    public static final String NtmoAPICtnrNever = "never";
    public static final String NtmoAPICtnrEmpty = "empty";

    /**
     * 86399 is 24 * 3600 - 1. From 0 to 86399 inclusive there are 86400 whole values, one for each
     * second of a 24-hour day.
     */
    public final static int NtmoAPICPRSFROMTIME = 0;
    public final static int NtmoAPICPRSTOTIME = 86399;

    /**
     * The PKA codes are 1, 2 and 3, with no 0.
     */
    public static final int NtmoAPICPKAYES = 1;
    public static final int NtmoAPICPKAMAYBE= 2;
    public static final int NtmoAPICPKANO = 3;

    /**
     * The TRV codes run from 0 to 3 without gaps.
     */
    public static final int NtmoAPICTRVSUBSCRIBE = 0;
    public static final int NtmoAPICTRVLATER = 1;
    public static final int NtmoAPICTRVNO = 2;
    public static final int NtmoAPICTRVEXIT = 3;

    public static final String NtmoAPICucAlways = "always";
    public static final String NtmoAPICucNever = "never";
    public static final String NtmoAPICucEmpty = "empty";

    public static final String NtmoAPILightModeOn = "on";
    public static final String NtmoAPILightModeOff = "off";
    public static final String NtmoAPILightModeAuto = "auto";

    public static final int NtmoAPICLMSON = 0;
    public static final int NtmoAPICLMSOFF = 1;
    public static final int NtmoAPICLMSAUTO = 2;

    /**
     * DISABLE is 0 and ENABLE is 1.
     */
    public static final int NtmoAPICUCDISABLE = 0;
    public static final int NtmoAPICUCENABLE = 1;

    /**
     * The FTP codes run from 0 to 4, with 0 as OK.
     */
    public static final int NtmoAPICFTPSSOK = 0;
    public static final int NtmoAPICFTPSSAUTHERROR = 1;
    public static final int NtmoAPICFTPSSUPLOADERROR = 2;
    public static final int NtmoAPICFTPSSNETWORKERROR = 3;
    public static final int NtmoAPICFTPSSOTHERERROR = 4;

    /**
     * The UCSS codes run from 0 to 9. OK is 0 and SUCCESS is 9, so a test for the value 0 does not
     * accept 9, and a test for 9 does not accept 0.
     */
    public static final int NtmoAPICUCSSOK = 0;
    public static final int NtmoAPICUCSSAUTHERROR = 1;
    public static final int NtmoAPICUCSSUPLOADERROR = 2;
    public static final int NtmoAPICUCSSSLOWERROR = 3;
    public static final int NtmoAPICUCSSOTHERERROR = 4;
    public static final int NtmoAPICUCSSFILECONFLICTERROR = 5;
    public static final int NtmoAPICUCSSPERMISSIONISSUEERROR = 6;
    public static final int NtmoAPICUCSSFULLERROR = 7;
    public static final int NtmoAPICUCSSDISALLOWEDNAMEERROR = 8;
    public static final int NtmoAPICUCSSSUCCESS = 9;

    /**
     * The CMPSS pair is 0 for OK and 1 for ERROR.
     */
    public static final int NtmoAPICMPSSOK = 0;
    public static final int NtmoAPICMPSSERROR = 1;

    public static final String NtmoAPIDisconnected24h = "no_connect_24h";
    public static final String NtmoAPIDropbox = "dropbox";

    /** List of constants of current web service*/
    public static final String NtmoAPIAllOk = "ALLOK";
    /**
     * "devices" matches NtmoAPIHiDevices and "video_id" matches NtmoAPICeiVideoId, so these
     * response keys compare equal to keys in other groups.
     */
    public static final String NtmoAPIApirfHomes = "homes";
    public static final String NtmoAPIApirfUser = "user";
    public static final String NtmoAPIApirfEventsList = "events_list";
    public static final String NtmoAPIApirfPersonsList = "persons_list";
    public static final String NtmoAPIApirfSyncOrderList = "sync_order_list";
    public static final String NtmoAPIApirfGlobalInfo = "global_info";
    public static final String NtmoAPIApirfDevices = "devices";
    public static final String NtmoAPIApirfInstalled = "installed";
    public static final String NtmoAPIApirfVideoId = "video_id";
    public static final String NtmoAPIApirfKeepRecordOrder = "keep_record";
    public static final String NtmoAPIApirfSyncOrder = "sync";
    public static final String NtmoAPIApirfUploadCloud = "upload_cloud";



    /** Constants for the filtering on timeline*/
    public static final int NtmoAPIKINDREADTIMELINE = 0;
    /**
     * These are plain indices, not bit flags. BOTH is 2, but READ (0) OR NOTREAD (1) gives 1, so a
     * combination cannot be built with a bitwise OR.
     */
    public static final int NtmoAPIKINDNOTREADTIMELINE = 1;
    public static final int NtmoAPIKINDBOTHTIMELINE = 2;

    /**
     * The codes run from 1 to 41 without a gap, in the order they are declared.
     */
    public static final int NtmoAPINtmoAPIErrorCodeAccessTokenMissing = 1;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidAccessToken = 2;
    public static final int NtmoAPINtmoAPIErrorCodeAccessTokenExpired = 3;
    public static final int NtmoAPINtmoAPIErrorCodeInconsistencyError = 4;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationDeactivated = 5;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidEmail = 6;
    public static final int NtmoAPINtmoAPIErrorCodeNothingToModify = 7;
    public static final int NtmoAPINtmoAPIErrorCodeEmailAlreadyExists = 8;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceNotFound = 9;
    public static final int NtmoAPINtmoAPIErrorCodeMissingArgs = 10;
    public static final int NtmoAPINtmoAPIErrorCodeInternalError = 11;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceOrSecretNoMatch = 12;
    public static final int NtmoAPINtmoAPIErrorCodeOperationForbidden = 13;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationNameAlreadyExists = 14;
    public static final int NtmoAPINtmoAPIErrorCodeNoPlacesInDevice = 15;
    public static final int NtmoAPINtmoAPIErrorCodeMgtKeyMissing = 16;
    public static final int NtmoAPINtmoAPIErrorCodeBadMgtKey = 17;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceIdAlreadyExists = 18;
    public static final int NtmoAPINtmoAPIErrorCodeIpNotFound = 19;
    public static final int NtmoAPINtmoAPIErrorCodeTooManyUserWithIp = 20;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidArg = 21;
    public static final int NtmoAPINtmoAPIErrorCodeApplicationNotFound = 22;
    public static final int NtmoAPINtmoAPIErrorCodeUserNotFound = 23;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidTimezone = 24;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidDate = 25;
    public static final int NtmoAPINtmoAPIErrorCodeMaxUsageReached = 26;
    public static final int NtmoAPINtmoAPIErrorCodeMeasureAlreadyExists = 27;
    public static final int NtmoAPINtmoAPIErrorCodeAlreadyDeviceOwner = 28;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidIp = 29;
    public static final int NtmoAPINtmoAPIErrorCodeInvalidRefreshToken = 30;
    public static final int NtmoAPINtmoAPIErrorCodeNotFound = 31;
    public static final int NtmoAPINtmoAPIErrorCodeBadPassword = 32;
    public static final int NtmoAPINtmoAPIErrorCodeForceAssociate = 33;
    public static final int NtmoAPINtmoAPIErrorCodeModuleAlreadyPaired = 34;
    public static final int NtmoAPINtmoAPIErrorCodeUnableToExecute = 35;
    public static final int NtmoAPINtmoAPIErrorCodeProhibittedString = 36;
    public static final int NtmoAPINtmoAPIErrorCodeCameraNoSpaceAvailable = 37;
    public static final int NtmoAPINtmoAPIErrorCodePasswordComplexityTooLow = 38;
    public static final int NtmoAPINtmoAPIErrorCodeTooManyConnectionFailure = 39;
    public static final int NtmoAPINtmoAPIErrorCodeJsonInvalidEncoding = 40;
    public static final int NtmoAPINtmoAPIErrorCodeDeviceUnreachable = 41;

    /**
     * The OAuth codes are negative, -1 and -2, so they can never equal any of the positive codes
     * from 1 to 41 above.
     */
    public static final int NtmoAPINtmoAPIErrorCodeOauthInvalidGrant = -1;
    public static final int NtmoAPINtmoAPIErrorCodeOauthOther = -2;

    /** Constants on the thermostat*/
    public static final int NtmoAPIWEEKWAKEUPTIMEDEFAULT = 420;
    public static final int NtmoAPIWEEKWORKTIMEDEFAULT = 480;
    public static final int NtmoAPIWEEKWORKLUNCHTIMEDEFAULT = 720;
    public static final int NtmoAPIWEEKWORKLUNCHTIMEBACKDEFAULT = 810;
    public static final int NtmoAPIWEEKWORKTIMEBACKDEFAULT = 1140;
    public static final int NtmoAPIWEEKSLEEPTIMEDEFAULT = 1320;

    /** Constants on the station*/
    public static final int NtmoAPIWINDMIN = 5;
    /**
     * The wind range runs from 5 to 150. The rain levels below satisfy RAINMIN 2 < WEAK 3 < MIDDLE
     * 8 < STRONG 15 < RAINMAX 300, although the three named levels are declared in the order
     * MIDDLE, STRONG, WEAK.
     */
    public static final int NtmoAPIWINDMAX = 150;
    public static final int NtmoAPIRAINMIN = 2;
    public static final int NtmoAPIRAINMAX = 300;
    public static final int NtmoAPIRAINMIDDLE = 8;
    public static final int NtmoAPIRAINSTRONG = 15;
    public static final int NtmoAPIRAINWEAK = 3;

    /**
     * The RSSI levels fall in equal steps of 15: 86, 71, 56.
     */
    public static final int NtmoAPIRSSITHRESHOLD0 = 86;
    public static final int NtmoAPIRSSITHRESHOLD1 = 71;
    public static final int NtmoAPIRSSITHRESHOLD2 = 56;

    /**
     * The radio levels fall in equal steps of 10: 90, 80, 70, 60.
     */
    public static final int NtmoAPIRADIOTHRESHOLD0 = 90;
    public static final int NtmoAPIRADIOTHRESHOLD1 = 80;
    public static final int NtmoAPIRADIOTHRESHOLD2 = 70;
    public static final int NtmoAPIRADIOTHRESHOLD3 = 60;

    /**
     * These three values are strings, not numbers, and must be parsed before any arithmetic.
     * Double.parseDouble("0.1") gives 0.1, which lies between the parsed minimum of 0.01 and
     * maximum of 0.25.
     */
    public static final String NtmoAPIRainNull = "0.1";
    public static final String NtmoAPIRainScaleMin = "0.01";
    public static final String NtmoAPIRainScaleMax = "0.25";

    /**
     * The range runs from 0 to 3.
     */
    public static final int NtmoAPIRAINSCALEMLMIN = 0;
    public static final int NtmoAPIRAINSCALEMLMAX = 3;

    /**
     * Levels 0 to 3 fall in steps of 500, from 5500 to 4000. The bounds run from 3600 to 6000, so
     * the top band is 500 wide and the bottom band, from 4000 down to 3600, is only 400 wide.
     */
    public static final int NtmoAPIBATTERYLEVEL0 = 5500;
    public static final int NtmoAPIBATTERYLEVEL1 = 5000;
    public static final int NtmoAPIBATTERYLEVEL2 = 4500;
    public static final int NtmoAPIBATTERYLEVEL3 = 4000;
    public static final int NtmoAPIBATTERYLOWERBOUND = 3600;
    public static final int NtmoAPIBATTERYUPPERBOUND = 6000;

    /**
     * Every step here is 410. 6000 - 5590 = 410, then each level drops by another 410, and 4360 -
     * 410 = 3950, the lower bound. The range 3950 to 6000 is therefore 2050 wide, which is five
     * equal bands of 410.
     */
    public static final int NtmoAPIWGBATTERYLEVEL0 = 5590;
    public static final int NtmoAPIWGBATTERYLEVEL1 = 5180;
    public static final int NtmoAPIWGBATTERYLEVEL2 = 4770;
    public static final int NtmoAPIWGBATTERYLEVEL3 = 4360;
    public static final int NtmoAPIWGLOWERBOUND = 3950;
    public static final int NtmoAPIWGUPPERBOUND = 6000;

    /**
     * Every step here is 360. 6000 - 5640 = 360, each level drops by 360, and 4560 - 360 = 4200,
     * the lower bound. The range 4200 to 6000 is 1800 wide, which is five equal bands.
     */
    public static final int NtmoAPIINDOORBATTERYLEVEL0 = 5640;
    public static final int NtmoAPIINDOORBATTERYLEVEL1 = 5280;
    public static final int NtmoAPIINDOORBATTERYLEVEL2 = 4920;
    public static final int NtmoAPIINDOORBATTERYLEVEL3 = 4560;
    public static final int NtmoAPIINDOORLOWERBOUND = 4200;
    public static final int NtmoAPIINDOORUPPERBOUND = 6000;

    public static final int NtmoAPITIMEBEFOREUNKNONWNSTATION = 7200;
    public static final int NtmoAPITIMEBEFOREUNKNONWNCAMERA = 13 * 3600;

    /** Constants for the need feature*/
    public static final String NtmoAPIUserUnfatPresence = "presence";
    public static final String NtmoAPIUserUnfatDropbox = "dropbox";
    public static final String NtmoAPIUserUnfatBlackFriday = "black_friday";
    public static final String NtmoAPIUserUnfatTags = "tags";

    /** Constants of the algorithm*/
    public static final int NtmoAPIWEIGHTINGALL = 1;
    public static final int NtmoAPIWEIGHTINGPARTDAY = 2;
    public static final int NtmoAPIWEIGHTINGPROFILETYPE = 2;
    public static final int NtmoAPIWEIGHTINGSEASON = 2;

    /**
     * NUMBER is 2 and the two algorithm codes are 0 and 1. The count is one more than the largest
     * code, so an array of length NUMBER can be indexed directly by either code.
     */
    public static final int NtmoAPIFEELLIKENUMBER = 2;
    public static final int NtmoAPIFEELLIKEHEATALGO = 1;
    public static final int NtmoAPIFEELLIKEHUMIDEXALGO = 0;

    /**
     * The limit is 5.
     */
    public static final int NtmoAPIFAVORITESMAX = 5;

    /**
     * NUMBER is 2 and the codes are METRIC 0 and US 1, so an array of length 2 covers both.
     */
    public static final int NtmoAPIUNITTYPENUMBER = 2;
    public static final int NtmoAPIUNITUS = 1;
    public static final int NtmoAPIUNITMETRIC = 0;

    /**
     * NUMBER is 3 and the codes run from 0 to 2, so MBAR, MERCURY and TORR each index a slot in an
     * array of length 3.
     */
    public static final int NtmoAPIUNITPRESSURENUMBER = 3;
    public static final int NtmoAPIUNITPRESSUREMBAR = 0;
    public static final int NtmoAPIUNITPRESSUREMERCURY = 1;
    public static final int NtmoAPIUNITPRESSURETORR = 2;

    /**
     * NUMBER is 5 and the five codes run from KMH 0 to KNOT 4 without gaps, so NUMBER is both the
     * count of codes and one more than the largest code.
     */
    public static final int NtmoAPIUNITWINDNUMBER = 5;
    public static final int NtmoAPIUNITWINDKMH = 0;
    public static final int NtmoAPIUNITWINDMPH = 1;
    public static final int NtmoAPIUNITWINDMS = 2;
    public static final int NtmoAPIUNITWINDBEAUFORT = 3;
    public static final int NtmoAPIUNITWINDKNOT = 4;

    /**
     * The three values are distinct lowercase underscore words.
     */
    public static final String NtmoAPIInfoMessageSeen = "info_message_seen";
    public static final String NtmoAPIFirstConnectionWithOemSerial = "oem_serial_info";
    public static final String NtmoAPIGiShowTags = "show_tags";

    /**
     * "first_setup" and "last_setup" match NtmoAPIMmiFirstSetup and NtmoAPIMmiLastSetup, and
     * "modules" matches several other "modules" keys.
     */
    public static final String NtmoAPIMagId = "id";
    public static final String NtmoAPIMagType = "type";
    public static final String NtmoAPIMagName = "name";
    public static final String NtmoAPIMagFirstSetup = "first_setup";
    public static final String NtmoAPIMagLastSetup = "last_setup";
    public static final String NtmoAPIMagModules = "modules";
    public static final String NtmoAPIMagConnected = "connected";
    public static final String NtmoAPIMagNewFeatureAvail = "new_feature_available";

    public static final String NtmoAPISdtTemperature = "Temperature";
    public static final String NtmoAPISdtHumidity = "Humidity";
    public static final String NtmoAPISdtPressure = "Pressure";
    public static final String NtmoAPISdtNoise = "Noise";
    public static final String NtmoAPISdtCo2 = "CO2";
    public static final String NtmoAPISdtWind = "Wind";
    public static final String NtmoAPISdtRain = "Rain";
    public static final String NtmoAPISdtHealthIdx = "health_idx";

    public static final String NtmoAPIHcHealthIdx = "health_idx";
    public static final String NtmoAPIHcType = "NHC";
    public static final String NtmoAPIHcName = "name";
    public static final String NtmoAPIHcProfile = "profile";
    public static final String NtmoAPIHcAdvice = "advice";
    /**
     * The LED words are the same "on" and "off" used in several other groups in this class.
     */
    public static final String NtmoAPIHcLedOn = "on";
    public static final String NtmoAPIHcLedOff = "off";
    public static final String NtmoAPIHcLedStatus = "led_status";
    /**
     * "asthma", "baby" and "all" are plain lowercase words.
     */
    public static final String NtmoAPIHcAsthma = "asthma";
    public static final String NtmoAPIHcBaby = "baby";
    public static final String NtmoAPIHcAll = "all";

    public static final String NtmoAPIDnfatVgtAnticipate = "vgt_anticipate";
    public static final String NtmoAPIDnfatPlugAnticipate = "plug_anticipate";
    public static final String NtmoAPIDnfatPlugAnticipateWithStation = "plug_anticipate_with_station";
    public static final String NtmoAPIDnfatPlugPid = "plug_pid";
    public static final String NtmoAPIDnfatPlugHeatingSystem = "plug_heating_system";
    public static final String NtmoAPIHnfatPromoDropbox = "promo_dropbox";
    public static final String NtmoAPIDnfatMainNewModule = "main_new_module";
    public static final String NtmoAPIDnfatMainImproveLoc = "main_improve_loc";

    /**
     * This is the only constructor and it is private, so new AppliCommonPublic() compiles only
     * inside this class.
     */
    private AppliCommonPublic() {}
}
