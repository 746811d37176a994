/*
 * Named setup flows, each pairing a route string with the module types it covers. The route is
 * what both toString and value return, so it is the form a step takes when written as text or read
 * through ValueHolder.
 */
package setup2;

import app.json.ValueHolder;
import app.sync.ModuleType;

public enum SetupStep implements ValueHolder
{
    Station("station", new ModuleType[]{ModuleType.WeatherStation}),
    ConfigureWifi("wifi_configuration", new ModuleType[]{ModuleType.WeatherStation}),
    /**
     * Covers the add-on module types only, without the base WeatherStation itself.
     */
    AddProduct("add_product",
            new ModuleType[]{ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor,
            ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge}),
    /**
     * AllProducts and ResumeAllProducts list the same five types and differ only in their route.
     */
    AllProducts("all_products",
            new ModuleType[]{ModuleType.WeatherStation, ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor,
            ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge}),
    ResumeAllProducts("resume_all_products",
            new ModuleType[]{ModuleType.WeatherStation, ModuleType.WeatherStationIndoor, ModuleType.WeatherStationOutdoor,
            ModuleType.WeatherStationRenmeren, ModuleType.WeatherStationRainGauge});

    public final String route;
    public final ModuleType[] productTypes;

    SetupStep(String route, ModuleType[] types)
    {
        this.route = route;
        this.productTypes = types;
    }

    @Override
    public String toString()
    {
        return route;
    }

    @Override
    public Object value()
    {
        return route;
    }
}
