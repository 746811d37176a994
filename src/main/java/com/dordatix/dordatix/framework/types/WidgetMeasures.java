package com.dordatix.dordatix.framework.types;

import com.dordatix.base.graph.gui.backend.HashCode;
import com.dordatix.dordatix.appwidget.UserUnits;

import java.io.Serializable;

public class WidgetMeasures implements Serializable {

	private static final long serialVersionUID = HashCode.code;
	public ParsedExtPluvioModuleMesures pluvioMeasures;

	public DahboardAnemoFinalMeasures anemoMeasures;

	public String moduleName ;

	public Long updateTime;
	public boolean isLoaded = false;
	public boolean isRefreshing = false;

	public Float rainValue = null;
	public Float windValue = null;
	public Float pressureValue = null;
	public Float temperatureValue = null;

	public String unitLabel = "";
	public String timeLabel = "";

	public Integer sortOrder = 0;
	public String errorMessage = "";
	public Float rainMax = null;

	/**
	 * Final, so each instance keeps its own UserUnits object for its whole life.
	 */
	public final UserUnits userUnits = new UserUnits();
	public String dataSource;

	/**
	 * The readings as the legacy home-screen widgets read them (small providers, widget views,
	 * WidgetUtils fills them from the station's dashboard data and forecast). Times are in Unix
	 * seconds.
	 */
	public Long time;
	public Long timestamp;
	public Long lastUpdate;
	public long lastUpdateTime;
	public String lastUpdateText;
	public boolean mainReachable;
	public boolean moduleReachable;
	public String stationName;

	public Float temperature;
	public Float minTemperature;
	public Float maxTemperature;
	public Float pressure;
	public Float rainRate;
	public String humidity;
	public String co2;
	public Integer noise;
	public String windStrength;

	/** Weather icon ids of the forecast (WeatherImageView). */
	public String weather;
	public String weatherCondition;

	public Float forecastRain;
	public String forecastSymbol;
	public String forecastWindGust;

	public ParsedExtPluvioModuleMesures rainGauge;
	public DahboardAnemoFinalMeasures renmeren;

	/** The same units object as userUnits, under the name the widget views use. */
	public final UserUnits units = userUnits;

	/**
	 * These overrides win over the field initialisers: errorMessage and dataSource end up null,
	 * and the two labels end up empty strings.
	 */
	public WidgetMeasures()
	{
		unitLabel = "";
		timeLabel = "";
		errorMessage = null;
		dataSource = null;
	}

}
