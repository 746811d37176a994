package com.dordatix.runtimeconfig.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.ArrayOption;
import app.config3.BooleanConfigValue;
import app.config3.LongConfigValue;
import app.config3.Option;
import app.config3.OptionValue;
import app.config3.RuntimeConfigVisitor;
import app.marketing.MarketingSettings;
import app.runtimeconfig.ConfigActivityBase;
import com.dordatix.android.marketingpayment.MarketingPaymentConfigContainer;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.runtimeconfig.ui.views.ConfigRecyclerView;
import config.BooleanConfigItem;
import config.ConfigItem;
import config.EnumConfigItem;
import config.LongConfigItem;
import config.RuntimeConfig;
import discovery.BonjourSettings;
import feature.forecast.ShowNewForecastFeature;

/**
 * Hidden screen of the runtime configuration: the app's runtime settings, section by section, as
 * the app's runtime config (WeatherApplication.runtimeConfig) reads them. This build ships the
 * no-op runtime config (RuntimeConfigCleaner): every value reads as its default and a changed
 * value is not kept. Back closes it.
 */
public class ConfigActivity extends ConfigActivityBase {

    /**
     * Whether the runtime configuration can be edited in this build.
     */
    public static boolean status = false;

    /**
     * Taps needed, each within TAP_WINDOW_MS of the previous one, to open this screen.
     */
    static final int TAPS_TO_OPEN = 7;
    static final long TAP_WINDOW_MS = 1000L;

    /**
     * The classes that group the app's runtime options as static fields, one section each.
     */
    static final Class<?>[] SECTIONS = {ShowNewForecastFeature.class, BonjourSettings.class, MarketingSettings.class,
            MarketingPaymentConfigContainer.class};

    /**
     * Makes the view the hidden entry of this screen: TAPS_TO_OPEN quick taps on it open it.
     * A slower tap starts the count again.
     */
    public static void installTapsTriggerOnView(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private int taps = 0;
            private long lastTap = 0L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                taps = (now - lastTap <= TAP_WINDOW_MS) ? taps + 1 : 1;
                lastTap = now;
                if (taps >= TAPS_TO_OPEN) {
                    taps = 0;
                    v.getContext().startActivity(new Intent(v.getContext(), ConfigActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigRecyclerView rows = new ConfigRecyclerView(this, null);
        setContentView(rows);
        AppSettings settings = new AppSettings(((WeatherApplication) getApplication()).runtimeConfig);
        rows.setRuntimeConfig(settings);
        rows.adapter.setItems(settings.rows);
    }

    /**
     * The screen's rows over the app's runtime config: a section title (the options' category)
     * before the options of each section, a row per option that reads the option's value.
     */
    static final class AppSettings implements RuntimeConfig {
        final RuntimeConfigVisitor config;
        final List<Object> rows = new ArrayList<>();
        final Map<ConfigItem<?>, Option<?>> options = new HashMap<>();

        AppSettings(RuntimeConfigVisitor config) {
            this.config = config;
            for (Class<?> section : SECTIONS) {
                for (Field field : section.getFields()) {
                    Option<?> option;
                    try {
                        option = (Option<?>) field.get(null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    ConfigItem<?> item;
                    if (option instanceof BooleanConfigValue) {
                        item = new BooleanConfigItem(option.getTitle());
                    } else if (option instanceof LongConfigValue) {
                        item = new LongConfigItem(option.getTitle());
                    } else {
                        item = new EnumConfigItem<OptionValue>(option.getTitle(), ((ArrayOption<?>) option).getValues());
                    }
                    if (!rows.contains(option.getCategory())) {
                        rows.add(option.getCategory());
                    }
                    rows.add(item);
                    options.put(item, option);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T get(ConfigItem<T> item) {
            return config.readValue((Option<T>) options.get(item));
        }

        /**
         * The app's runtime config keeps no value: the new value is dropped.
         */
        @Override
        public <T> void set(ConfigItem<T> item, T value) {
        }
    }
}
