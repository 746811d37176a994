/*
 * Lists the weather installer flows and ties each one to a tracking name and the module types it
 * covers. That name is both the string form and the EnumValue value used for mapping.
 */
package com.dordatix.android.kit.weather.install;

import com.dordatix.base.model.module.ModuleType;
import com.dordatix.mapper.EnumValue;

public enum WeatherInstallerType implements EnumValue {
    Station("station", ModuleType.WeatherStation),
    ConfigureWifi("wifi_configuration", ModuleType.WeatherStation),
    AddProduct("add_product", ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor, ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge),
    AllProducts("all_products", ModuleType.WeatherStation, ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor, ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge),
    ResumeAllProducts("resume_all_products", ModuleType.WeatherStation, ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor, ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge);

    public final String trackingName;
    /**
     * Module types in declaration order. AddProduct leaves out the base WeatherStation, while
     * AllProducts and ResumeAllProducts hold it plus the four add-on types.
     */
    public final ModuleType[] modules;

    WeatherInstallerType(String trackingName, ModuleType... modules) {
        this.trackingName = trackingName;
        this.modules = modules;
    }

    @Override
    public final String toString() {
        return trackingName;
    }

    /**
     * Same string as toString, e.g. "add_product" for AddProduct.
     */
    @Override
    public final Object value() {
        return trackingName;
    }
}
