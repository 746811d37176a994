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
