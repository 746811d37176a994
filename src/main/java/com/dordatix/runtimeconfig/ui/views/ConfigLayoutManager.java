package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The settings screen's rows, one under the other.
 */
final class ConfigLayoutManager extends LinearLayoutManager {
    ConfigLayoutManager(Context context) {
        super(context);
    }
}
