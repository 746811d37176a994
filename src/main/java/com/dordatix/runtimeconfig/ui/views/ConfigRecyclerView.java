/*
 * Hosts the list of runtime config rows. setRuntimeConfig builds a MultiTypeAdapter that registers
 * String headers and the five config item kinds, each with a view class and a factory holding the
 * given RuntimeConfig. It then installs a ConfigLayoutManager and that adapter. Until it is called
 * the list has no adapter or layout manager, and each call replaces both.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import config.BooleanConfigItem;
import config.EditableSpinnerConfigItem;
import config.EnumConfigItem;
import config.LongConfigItem;
import config.RunnableConfigItem;
import config.RuntimeConfig;

public class ConfigRecyclerView extends RecyclerView {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public MultiTypeAdapter adapter;
    public RuntimeConfig runtimeConfig;

    public ConfigRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRuntimeConfig(RuntimeConfig runtimeConfig) {
        this.runtimeConfig = runtimeConfig;

        adapter = new MultiTypeAdapter();
        // Headers get no factory, because HeaderView is not a ConfigView and reads no config.
        adapter.register(String.class, HeaderView.class, null);
        adapter.register(BooleanConfigItem.class, BooleanConfigView.class, new BooleanViewFactory(runtimeConfig));
        adapter.register(LongConfigItem.class, LongConfigView.class, new LongViewFactory(runtimeConfig));
        adapter.register(EnumConfigItem.class, EnumConfigView.class, new EnumViewFactory(runtimeConfig));
        adapter.register(RunnableConfigItem.class, RunnableConfigView.class, new RunnableViewFactory(runtimeConfig));
        adapter.register(EditableSpinnerConfigItem.class, EditableSpinnerConfigView.class, new EditableSpinnerViewFactory(runtimeConfig));

        setLayoutManager(new ConfigLayoutManager(getContext()));
        setAdapter(adapter);
    }
}
