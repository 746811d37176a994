/*
 * Parses a device JSON object into a SyncState. Keys registered with an accessor pair go straight
 * onto the builder returned by onBeginParse. Every key in HomeFieldKeys.configKeys is instead
 * routed through converter into a separate Config.Builder held in context. onBeginParse creates
 * that Config.Builder along with the object builder, and onEndParse builds the config and hands it
 * to the object builder before building the result. Each parse must therefore start with
 * onBeginParse and end with onEndParse on the same instance.
 */
package app.parsers;

import app.home.model2.Config;
import app.json.FieldAccessor;
import app.json.JsonKey;
import app.json.ObjectAdapter;
import app.support.GroupIdAccessor;
import app.support.GroupIdReader;
import app.support.ModuleTypeAccessor;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import callbacks.AttachmentsLinkedAccessor;
import callbacks.CapabilitiesAccessor;
import app.callbacks.FloatArrayPool;
import app.callbacks.IntArrayPool;
import callbacks.PackagingAccessor;
import forecast.json.ForecastCurrentAccessor;
import forecast.json.ForecastDayBuilderSetter;
import forecast.json.ForecastDayDateAccessor;
import forecast.json.ForecastDayUvAccessor;
import forecast.json.ForecastDayWindAccessor;
import forecast.json.ForecastDayWindSetter;
import forecast.json.ForecastGraphsAccessor;
import forecast.json.ForecastGraphsBuilderSetter;
import forecast.json.ForecastGraphsGetter;
import forecast.json.ForecastGraphsSetter;
import forecast.json.ForecastGraphsSetter2;
import forecast.json.ForecastGraphsWindAccessor;
import forecast.json.ForecastMeasureAccessor;
import forecast.json.RainProbaAccessor;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class DeviceMapper extends ObjectAdapter {
    /**
     * Per-parse config builder, replaced at each onBeginParse. It lives on the mapper rather than
     * on the object builder, so a second parse begun on the same instance before the first reaches
     * onEndParse would replace it and mix the two parses' config values.
     */
    public Config.Builder context;
    /**
     * Shared by all config keys. set ignores the target builder and stores the value under its
     * JsonKey in context. get reads the same key back out of the map returned by the SyncState's
     * endDate().
     */
    public final FieldAccessor converter = new FieldAccessor() {
        @Override
        public final void set(Object target, Object value, JsonKey field) {
            DeviceMapper.this.context.set(field, value);
        }

        @Override
        public final Object get(JsonKey field, Object obj) {
            return ((SyncState) obj).endDate().get(field);
        }
    };

    /**
     * Reading HomeFieldKeys constants here runs that class's static initializer first if it has
     * not run yet, so the keys registered below are already assigned.
     */
    public DeviceMapper() {
        super(SyncState.class);
        register(HomeFieldKeys.id, new ForecastDayDateAccessor(), new RainProbaAccessor());
        register(HomeFieldKeys.moduleType, new ModuleTypeAccessor(2), new ForecastCurrentAccessor(1));
        register(HomeFieldKeys.subtype, new ForecastMeasureAccessor(1), new FloatArrayPool(3));
        register(HomeFieldKeys.applianceType, new IntArrayPool(3), new com.google.firebase.c_2(3));
        register(HomeFieldKeys.packaging, new com.google.firebase.d_2(3), new PackagingAccessor(3));
        register(HomeFieldKeys.sourceType, new ForecastDayBuilderSetter(1), new ForecastDayUvAccessor(1));
        register(HomeFieldKeys.name, new ForecastDayWindSetter(2), new ForecastDayWindAccessor(2));
        register(HomeFieldKeys.roomId, new ForecastGraphsSetter2(2), new com.google.firebase.perf.transport.a_2(3));
        register(HomeFieldKeys.bridge, new ForecastGraphsAccessor(2), new ForecastGraphsWindAccessor(2));
        register(HomeFieldKeys.modulesBridged, new ForecastGraphsBuilderSetter(1), new ForecastGraphsGetter(1));
        register(HomeFieldKeys.setupDate, new com.google.firebase.crashlytics.internal.send.a_2(),
                new androidx.fragment.app.a_2());
        register(HomeFieldKeys.capabilities, new androidx.fragment.app.b_2(), new CapabilitiesAccessor());
        register(HomeFieldKeys.attachmentsLinked, new AttachmentsLinkedAccessor(),
                new com.google.android.gms.internal.mlkit_vision_barcode_bundled.SyncEntriesAndAskTimeAccessor());
        register(HomeFieldKeys.maxModulesNb, new ForecastGraphsSetter(1), new com.google.firebase.remoteconfig.b_2(2));
        register(HomeFieldKeys.groupId, new GroupIdAccessor(4), new GroupIdReader(2));
        // Registers each of the seven config keys (identify, identifyStart, resets, reachable,
        // refreshStatus, sequenceId, lastConfigsUpdate) with converter alone, so their values land
        // in the Config rather than on the builder.
        Iterator it = HomeFieldKeys.configKeys.iterator();
        while (it.hasNext()) {
            register((JsonKey) it.next(), this.converter);
        }
    }

    @Override
    public final Object onBeginParse() {
        this.context = Config.newBuilder();
        Pattern pattern = SyncState.hashSuffixPattern;
        return new ManageModuleIntent.Builder();
    }

    @Override
    public final Object onEndParse(Object builder) {
        return ((SyncState.SyncStateBuilder) builder).endDate(this.context.build()).build();
    }
}
