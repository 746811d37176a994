/*
 * Abstract indoor dashboard model holding formatted readings as strings (temperature, humidity,
 * min/max, CO2) together with their tendencies and units. buildUnities turns these into display
 * unity objects. Callers set the raw fields first and then call buildUnities; the unity fields
 * stay null until that call and are replaced on each later call. WSDashIndoorModelMain overrides
 * it, calls this version first, and then adds its noise unity.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.indoor;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashDefaultModelBase;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.CO2DashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.MinMaxSymbol;

public abstract class WSDashIndoorModelBase extends WSDashDefaultModelBase {
    /**
     * Temperature trend and value; unit is also the unit string of the min and max unities.
     */
    public Tendency tendency;
    public String tendencyValue;
    public String unit;

    public String humidityValue;
    public String humidityUnit;
    public Tendency humidityTendency;

    public String minValue;
    public String maxValue;

    public String co2Value;
    public Integer co2Level;
    public String co2Unit;

    public DashUnityTendency temperatureUnity;
    public DashUnityTendency humidityUnity;
    public CO2DashUnity co2Unity;
    public DashUnityMinMax minUnity;
    public DashUnityMinMax maxUnity;


    /**
     * Builds every unity from the current field values, so it must run after they are set. Null
     * fields are passed straight to the unity constructors. The temperature unity gets an empty
     * label, while min, max, CO2 and humidity take localized labels from string resources.
     */
    public void buildUnities() {
        temperatureUnity = new DashUnityTendency("",
                tendencyValue,
                unit,
                tendency);


        // Min and max share unit with the temperature and differ only by label and by the DOWN or
        // UP symbol.
        minUnity = new DashUnityMinMax(BaseGuiApp.str(R.string.lbl_min),
                minValue,
                unit,
                MinMaxSymbol.DOWN);

        maxUnity = new DashUnityMinMax(BaseGuiApp.str(R.string.lbl_max),
                maxValue,
                unit,
                MinMaxSymbol.UP);

        co2Unity = new CO2DashUnity(BaseGuiApp.str(R.string.lbl_co2),
                co2Value,
                co2Unit,
                co2Level);


        new StringBuilder("co2:").append(co2Value);

        humidityUnity = new DashUnityTendency(BaseGuiApp.str(R.string.lbl_humidity),
                humidityValue,
                humidityUnit,
                humidityTendency);
    }
}
