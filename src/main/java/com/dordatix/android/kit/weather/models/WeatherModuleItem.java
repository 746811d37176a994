package com.dordatix.android.kit.weather.models;

import app.home.model2.KitData;
import app.home.model2.ModuleItem;

/**
 * The weather kit's item in the global model; the weather kit modules key their data by this
 * class.
 */
public final class WeatherModuleItem extends KitData implements ModuleItem {
}
