/*
 * Defines the JsonKey constants used by DeviceMapper and RoomDeviceMapper, each pairing a JSON
 * field name with the adapter that converts its value, plus configKeys, the subset DeviceMapper
 * routes into its Config. All keys are assigned once in the static block, in textual order.
 * Several keys are built from mappers that are ObjectAdapters themselves, so a key's adapter may
 * parse a whole nested object or list. The adapter singletons BooleanAdapter, LongAdapter,
 * ListAdapter, IntegerAdapter and DoubleAdapter are each shared by many keys.
 */
package app.parsers;

import app.attachments.Attachment;
import records.TimestampedText;
import app.capability.Capability;
import app.channel.ChannelMode;
import app.channel.ChannelState;
import app.channel.ChannelType;
import color.ColorId;
import app.color.ColorMode;
import app.config.ConfigMode;
import app.config.ConfigSource;
import app.graph.units.EncryptedKeychain;
import app.graph.units.EncryptedKeychainKey;
import app.graph.units.FeelsLikeAlgo;
import app.graph.units.IdentityKeys;
import app.graph.units.LinkedUser;
import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.home.model.AutoTempMode;
import app.home.model.CoolingMode;
import app.home.model.TemperatureControlMode;
import app.home.model.ThermMode;
import app.json.BooleanAdapter;
import app.json.DoubleAdapter;
import app.json.EnumAdapter;
import app.json.ImmutableListAdapter;
import app.json.IntegerAdapter;
import app.json.JsonKey;
import app.json.ListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import app.model.smartzone.SmartZoneConfigAdapter;
import app.model.smartzone.MelreLixConfigAdapter;
import app.config.ConfigParser;
import app.room.RoomType;
import app.melrelix.ZoneFieldAccessor;
import app.melrelix.ZoneIdAccessor;
import app.status.AlarmStatus;
import app.status.Priority;
import app.status.ConfigurationStatus;
import app.status.MaintenanceFrequency;
import app.status.ReportFrequency;
import app.sync.ApplianceType;
import app.sync.GroupId;
import app.sync.SubType;
import app.sync.ModuleType;
import app.sync.Packaging;
import app.sync.Variant;
import app.melrelix.ZoneValueAccessor;
import app.zonefields.ZonesCountAccessor;
import app.zonefields.ZonesListAccessor;
import app.zonefields.ZonesVersionGetter;
import app.zonelimits.MaxNumberOfZonesAccessor;
import app.zonelimits.RefSizeAccessor;
import app.zoneversion.ZonesVersionAccessor;
import com.dordatix.base.model.camera.CameraMode;
import com.dordatix.base.model.camera.OnOffState;
import com.dordatix.base.model.camera.SdCardStatus;
import com.dordatix.base.model.camera.MelreLixConfig;
import com.google.common.collect.ImmutableList;
import status.HealthState;
import status.NetworkType;
import status.WifiState;

public final class HomeFieldKeys {
    /**
     * Both identify and identifyStart are in configKeys, so DeviceMapper stores them in its Config
     * instead of on the SyncState builder.
     */
    public static final JsonKey<Boolean> identify;
    public static final JsonKey<Long> identifyStart;
    /**
     * Registered by both DeviceMapper and RoomDeviceMapper. The JSON name "id" also backs
     * identityKeyId and colorId, but those are separate key objects with their own adapters
     * (colorId parses an enum), so the key a mapper registers decides how an "id" value is
     * converted.
     */
    public static final JsonKey<String> id;
    public static final JsonKey<String> name;
    public static final JsonKey<String> roomId;
    public static final JsonKey<String> bridge;
    /**
     * Parsed with LongAdapter. AttachmentMapper reads its own "setup_date" by name with the same
     * adapter rather than through this key.
     */
    public static final JsonKey<Long> setupDate;
    public static final JsonKey<String> message;
    public static final JsonKey<String> locale;
    public static final JsonKey<String> email;
    public static final JsonKey<String> language;
    public static final JsonKey<String> command;
    /**
     * modulesBridged and modules each get their own ImmutableListAdapter around ListAdapter, so
     * every element is converted the same way a single string key is.
     */
    public static final JsonKey<ImmutableList<String>> modulesBridged;
    public static final JsonKey<ImmutableList<String>> modules;
    /**
     * moduleType and roomType share the JSON name "type" but convert into different enums.
     * DeviceMapper registers moduleType and RoomDeviceMapper registers roomType.
     */
    public static final JsonKey<ModuleType> moduleType;
    public static final JsonKey<SubType> subtype;
    public static final JsonKey<ApplianceType> applianceType;
    public static final JsonKey<Packaging> packaging;
    public static final JsonKey<Variant> sourceType;
    public static final JsonKey<RoomType> roomType;
    public static final JsonKey<FeelsLikeAlgo> feelLikeAlgorithm;
    public static final JsonKey<PressureUnit> unitPressure;
    public static final JsonKey<UnitSystem> unitSystem;
    public static final JsonKey<SpeedUnit> unitWind;
    /**
     * Each list element is an object mapped into a LinkedUser by the one LinkedUserMapper built in
     * the static block.
     */
    public static final JsonKey<ImmutableList<LinkedUser>> linkedUsers;
    public static final JsonKey<Boolean> pendingUserConsent;
    public static final JsonKey<Boolean> appTelemetry;
    public static final JsonKey<EncryptedKeychainKey> key;
    /**
     * Parsed as a nested object by GraphBridge, which produces an EncryptedKeychain.
     */
    public static final JsonKey<EncryptedKeychain> keychain;
    public static final JsonKey<Integer> users;
    /**
     * Each element is parsed by KeyRecordParser, which registers identityKeyId, publicKey and
     * signature.
     */
    public static final JsonKey<ImmutableList<IdentityKeys>> identityKeys;
    public static final JsonKey<String> identityKeyId;
    public static final JsonKey<String> publicKey;
    public static final JsonKey<String> signature;
    public static final JsonKey<GroupId> groupId;
    public static final JsonKey<ImmutableList<String>> resets;
    public static final JsonKey<String> reset;
    public static final JsonKey<Boolean> reachable;
    public static final JsonKey<Boolean> refreshStatus;
    public static final JsonKey<Integer> sequenceId;
    public static final JsonKey<String> country;
    public static final JsonKey<String> currencyCode;
    public static final JsonKey<Integer> altitude;
    /**
     * A list of doubles; each element goes through the shared DoubleAdapter.
     */
    public static final JsonKey<ImmutableList<Double>> coordinates;
    public static final JsonKey<String> timezone;
    /**
     * The JSON field is "battery_state", but the adapter converts it into Priority constants.
     */
    public static final JsonKey<Priority> batteryState;
    /**
     * Each element goes through one CapabilityMapper; DeviceMapper registers this key.
     */
    public static final JsonKey<ImmutableList<Capability>> capabilities;
    public static final JsonKey<ImmutableList<Attachment>> attachments;
    /**
     * Each element becomes a TimestampedText through AttachmentMapper. This is separate from
     * attachments, whose elements go through AttachmentAdapter.
     */
    public static final JsonKey<ImmutableList<TimestampedText>> attachmentsLinked;
    public static final JsonKey<Boolean> localJsonDataLoaded;
    public static final JsonKey<String> thermRelay;
    public static final JsonKey<Integer> maxModulesNb;
    public static final JsonKey<TemperatureControlMode> temperatureControlMode;
    public static final JsonKey<ThermMode> thermMode;
    public static final JsonKey<AutoTempMode> autoTempMode;
    public static final JsonKey<CoolingMode> coolingMode;
    public static final JsonKey<Long> thermModeEndtime;
    public static final JsonKey<Long> coolingModeEndtime;
    public static final JsonKey<Long> autoModeEndtime;
    public static final JsonKey<Long> firmwareRevision;
    public static final JsonKey<Long> lastConfigsUpdate;
    // Keys whose values are kept in the parsed object's config map
    public static final ImmutableList<JsonKey> configKeys;
    public static final JsonKey<Boolean> shareInfo;
    /**
     * The JSON name "id" once more, here converted into ColorId constants, with ColorId.Undefined
     * passed to the adapter alongside them.
     */
    public static final JsonKey<ColorId> colorId;
    public static final JsonKey<Integer> brightness;
    public static final JsonKey<Integer> hue;
    public static final JsonKey<Integer> saturation;
    public static final JsonKey<Integer> colorTemperature;
    public static final JsonKey<Boolean> configured;

    static {
        // Adapters fetched once into locals are reused by every key below. BooleanAdapter,
        // LongAdapter and ListAdapter each serve many unrelated keys, so any state one of them
        // kept would be seen by all of those keys.
        BooleanAdapter booleanAdapter = BooleanAdapter.INSTANCE;
        identify = new JsonKey<>("identify", booleanAdapter);
        LongAdapter longAdapter = LongAdapter.INSTANCE;
        identifyStart = new JsonKey<>("identify_start", longAdapter);
        ListAdapter listAdapter = ListAdapter.INSTANCE;
        // Every String-typed key uses ListAdapter, from id here through name, roomId, bridge,
        // message, locale, email, language and command.
        id = new JsonKey<>("id", listAdapter);
        name = new JsonKey<>("name", listAdapter);
        roomId = new JsonKey<>("room_id", listAdapter);
        bridge = new JsonKey<>("bridge", listAdapter);
        setupDate = new JsonKey<>("setup_date", longAdapter);
        message = new JsonKey<>("message", listAdapter);
        locale = new JsonKey<>("locale", listAdapter);
        email = new JsonKey<>("email", listAdapter);
        language = new JsonKey<>("language", listAdapter);
        command = new JsonKey<>("command", listAdapter);
        ImmutableListAdapter modulesBridgedAdapter = new ImmutableListAdapter<>(listAdapter);
        modulesBridged = new JsonKey<>("modules_bridged", modulesBridgedAdapter);
        ImmutableListAdapter modulesAdapter = new ImmutableListAdapter<>(listAdapter);
        modules = new JsonKey<>("modules", modulesAdapter);
        // Each EnumAdapter receives its enum's full values() array and one constant of that same
        // enum, mostly its UNKNOWN or Unknown value; here that constant is ModuleType.Unknown.
        EnumAdapter moduleTypeAdapter = new EnumAdapter<>(ModuleType.values(), ModuleType.Unknown);
        moduleType = new JsonKey<>("type", moduleTypeAdapter);
        EnumAdapter subtypeAdapter = new EnumAdapter<>(SubType.values(), SubType.UNKNOWN);
        subtype = new JsonKey<>("subtype", subtypeAdapter);
        EnumAdapter applianceTypeAdapter = new EnumAdapter<>(ApplianceType.values(), ApplianceType.UNKNOWN);
        applianceType = new JsonKey<>("appliance_type", applianceTypeAdapter);
        EnumAdapter packagingAdapter = new EnumAdapter<>(Packaging.values(), Packaging.UNKNOWN);
        packaging = new JsonKey<>("packaging", packagingAdapter);
        EnumAdapter sourceTypeAdapter = new EnumAdapter<>(Variant.values(), Variant.UNKNOWN);
        sourceType = new JsonKey<>("source_type", sourceTypeAdapter);
        EnumAdapter roomTypeAdapter = new EnumAdapter<>(RoomType.values(), RoomType.Unknown);
        roomType = new JsonKey<>("type", roomTypeAdapter);
        EnumAdapter feelsLikeAdapter = new EnumAdapter<>(FeelsLikeAlgo.values(), FeelsLikeAlgo.Unknown);
        feelLikeAlgorithm = new JsonKey<>("feel_like_algorithm", feelsLikeAdapter);
        EnumAdapter pressureUnitAdapter = new EnumAdapter<>(PressureUnit.values(), PressureUnit.Unknown);
        unitPressure = new JsonKey<>("unit_pressure", pressureUnitAdapter);
        EnumAdapter unitSystemAdapter = new EnumAdapter<>(UnitSystem.values(), UnitSystem.Unknown);
        unitSystem = new JsonKey<>("unit_system", unitSystemAdapter);
        EnumAdapter speedUnitAdapter = new EnumAdapter<>(SpeedUnit.values(), SpeedUnit.Unknown);
        unitWind = new JsonKey<>("unit_wind", speedUnitAdapter);
        // Mappers created in this block register their fields by name strings, or only
        // HomeFieldKeys keys already assigned above them. A mapper that registered later keys, as
        // DeviceMapper does, would read still-null fields if it were built during this
        // initialization. Each one is a single instance shared by every parse of its key, so it
        // should keep no per-parse state.
        LinkedUserMapper linkedUserMapper = new LinkedUserMapper();
        // The element adapter is a full ObjectAdapter, so every element of "linked_users" is
        // mapped by this same LinkedUserMapper instance.
        ImmutableListAdapter linkedUsersAdapter = new ImmutableListAdapter<>(linkedUserMapper);
        linkedUsers = new JsonKey<>("linked_users", linkedUsersAdapter);
        pendingUserConsent = new JsonKey<>("pending_user_consent", booleanAdapter);
        appTelemetry = new JsonKey<>("app_telemetry", booleanAdapter);
        // KeychainKeyMapper and GraphBridge parse "key" and "keychain" as nested objects.
        // GraphBridge registers its three fields by name strings, so it does not depend on where
        // other keys sit in this block.
        KeychainKeyMapper keyMapper = new KeychainKeyMapper();
        key = new JsonKey<>("key", keyMapper);
        GraphBridge keychainMapper = new GraphBridge();
        keychain = new JsonKey<>("keychain", keychainMapper);
        IntegerAdapter integerAdapter = IntegerAdapter.INSTANCE;
        users = new JsonKey<>("users", integerAdapter);
        // identityKeyId reuses the JSON name "id" but is its own JsonKey object, distinct from id
        // above.
        identityKeyId = new JsonKey<>("id", listAdapter);
        publicKey = new JsonKey<>("public_key", listAdapter);
        signature = new JsonKey<>("signature", listAdapter);
        // KeyRecordParser registers the three keys above, so it is built after them.
        identityKeys = new JsonKey<>("identity_keys", new ImmutableListAdapter<>(new KeyRecordParser()));
        GroupIdMapper groupIdMapper = new GroupIdMapper();
        groupId = new JsonKey<>("group_id", groupIdMapper);
        // resets is a list of strings and also one of the config keys, so DeviceMapper stores the
        // whole list in its Config. reset is a single-string key under a different name.
        ImmutableListAdapter resetsAdapter = new ImmutableListAdapter<>(listAdapter);
        resets = new JsonKey<>("resets", resetsAdapter);
        reset = new JsonKey<>("reset", listAdapter);
        reachable = new JsonKey<>("reachable", booleanAdapter);
        refreshStatus = new JsonKey<>("refresh_status", booleanAdapter);
        sequenceId = new JsonKey<>("sequence_id", integerAdapter);
        country = new JsonKey<>("country", listAdapter);
        currencyCode = new JsonKey<>("currency_code", listAdapter);
        altitude = new JsonKey<>("altitude", integerAdapter);
        // DoubleAdapter is used only for coordinates, wrapped so each list element is parsed as a
        // double.
        DoubleAdapter doubleAdapter = DoubleAdapter.INSTANCE;
        ImmutableListAdapter coordinatesAdapter = new ImmutableListAdapter<>(doubleAdapter);
        coordinates = new JsonKey<>("coordinates", coordinatesAdapter);
        timezone = new JsonKey<>("timezone", listAdapter);
        EnumAdapter batteryStateAdapter = new EnumAdapter<>(Priority.values(), Priority.UNKNOWN);
        batteryState = new JsonKey<>("battery_state", batteryStateAdapter);
        // AttachmentMapper registers its fields by the names "id" and "setup_date", not by the id
        // and setupDate keys, so it is not tied to their position in this block.
        CapabilityMapper capabilityMapper = new CapabilityMapper();
        ImmutableListAdapter capabilitiesAdapter = new ImmutableListAdapter<>(capabilityMapper);
        capabilities = new JsonKey<>("capabilities", capabilitiesAdapter);
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter();
        ImmutableListAdapter attachmentsAdapter = new ImmutableListAdapter<>(attachmentAdapter);
        attachments = new JsonKey<>("attachments", attachmentsAdapter);
        AttachmentMapper attachmentMapper = new AttachmentMapper();
        ImmutableListAdapter attachmentsLinkedAdapter = new ImmutableListAdapter<>(attachmentMapper);
        attachmentsLinked = new JsonKey<>("attachments_linked", attachmentsLinkedAdapter);
        localJsonDataLoaded = new JsonKey<>("local_json_data_loaded", booleanAdapter);
        thermRelay = new JsonKey<>("therm_relay", listAdapter);
        // DeviceMapper registers maxModulesNb with its own accessor pair, not through the config
        // map.
        maxModulesNb = new JsonKey<>("max_modules_nb", integerAdapter);
        EnumAdapter temperatureControlModeAdapter =
                new EnumAdapter<>(TemperatureControlMode.values(), TemperatureControlMode.UNKNOWN);
        temperatureControlMode = new JsonKey<>("temperature_control_mode", temperatureControlModeAdapter);
        EnumAdapter thermModeAdapter = new EnumAdapter<>(ThermMode.values(), ThermMode.UNKNOWN);
        thermMode = new JsonKey<>("therm_mode", thermModeAdapter);
        EnumAdapter autoTempModeAdapter = new EnumAdapter<>(AutoTempMode.values(), AutoTempMode.UNKNOWN);
        autoTempMode = new JsonKey<>("auto_temp_mode", autoTempModeAdapter);
        EnumAdapter coolingModeAdapter = new EnumAdapter<>(CoolingMode.values(), CoolingMode.UNKNOWN);
        coolingMode = new JsonKey<>("cooling_mode", coolingModeAdapter);
        thermModeEndtime = new JsonKey<>("therm_mode_endtime", longAdapter);
        coolingModeEndtime = new JsonKey<>("cooling_mode_endtime", longAdapter);
        autoModeEndtime = new JsonKey<>("auto_mode_endtime", longAdapter);
        new EnumAdapter<>(AlarmStatus.values(), AlarmStatus.OK);
        new EnumAdapter<>(ConfigurationStatus.values(), ConfigurationStatus.NO_CONFIGURATION);
        firmwareRevision = new JsonKey<>("firmware_revision", longAdapter);
        ListAdapter sharedListAdapter = ListAdapter.INSTANCE;
        // lastConfigsUpdate must be assigned before configKeys is built. If the next statement ran
        // first, ImmutableList.of would receive null for this key and throw NullPointerException,
        // failing HomeFieldKeys initialization.
        lastConfigsUpdate = new JsonKey<>("last_configs_update", longAdapter);
        // DeviceMapper registers config keys in this list's order. All seven are assigned above,
        // and the list is immutable, so no config key can be added at runtime.
        configKeys = ImmutableList.of(identify, identifyStart, resets, reachable, refreshStatus, sequenceId,
                lastConfigsUpdate);
        new EnumAdapter<>(CameraMode.values(), CameraMode.UNKNOWN);
        new EnumAdapter<>(HealthState.values(), HealthState.UNKNOWN);
        new EnumAdapter<>(NetworkType.values(), NetworkType.UNKNOWN);
        new EnumAdapter<>(SdCardStatus.values(), SdCardStatus.UNKNOWN);
        new EnumAdapter<>(WifiState.values(), WifiState.UNKNOWN);
        SmartZoneConfigAdapter zoneAdapter = new SmartZoneConfigAdapter();
        ObjectAdapter melreLixAdapter = new MelreLixConfigAdapter(MelreLixConfig.class);
        melreLixAdapter.register("max_number_of_zones", integerAdapter, new MaxNumberOfZonesAccessor(4),
                new ZoneFieldAccessor(2));
        melreLixAdapter.register("ref_size", new ImmutableListAdapter(integerAdapter), new ZoneIdAccessor(2),
                new RefSizeAccessor(3));
        melreLixAdapter.register("zones", new ImmutableListAdapter(zoneAdapter), new ZoneValueAccessor(2),
                new ZonesListAccessor(2));
        melreLixAdapter.register("version", integerAdapter, new ZonesVersionAccessor(4), new ZonesVersionGetter(2));
        melreLixAdapter.register("zones_count", integerAdapter, new ZonesCountAccessor(),
                new com.google.android.material.textfield.d0_2(3));
        shareInfo = new JsonKey<>("share_info", booleanAdapter);
        new EnumAdapter<>(MaintenanceFrequency.values(), MaintenanceFrequency.NEVER);
        new EnumAdapter<>(ReportFrequency.values(), ReportFrequency.NEVER);
        new EnumAdapter<>(OnOffState.values(), OnOffState.UNKNOWN);
        new EnumAdapter<>(ColorMode.values(), ColorMode.Undefined);
        new EnumAdapter<>(ConfigSource.values(), ConfigSource.Internal);
        new EnumAdapter<>(ConfigMode.values(), ConfigMode.Manual);
        new ConfigParser();
        EnumAdapter colorIdAdapter = new EnumAdapter<>(ColorId.values(), ColorId.Undefined);
        colorId = new JsonKey<>("id", colorIdAdapter);
        brightness = new JsonKey<>("brightness", integerAdapter);
        hue = new JsonKey<>("hue", integerAdapter);
        saturation = new JsonKey<>("saturation", integerAdapter);
        colorTemperature = new JsonKey<>("color_temperature", integerAdapter);
        new FavoriteColorParser();
        new EnumAdapter<>(ChannelMode.values(), ChannelMode.Undefined);
        new EnumAdapter<>(ChannelState.values(), ChannelState.UNKNOWN);
        new EnumAdapter<>(ChannelType.values(), ChannelType.Undefined);
        IntegerAdapter sharedIntegerAdapter = IntegerAdapter.INSTANCE;
        configured = new JsonKey<>("configured", booleanAdapter);
    }
}
