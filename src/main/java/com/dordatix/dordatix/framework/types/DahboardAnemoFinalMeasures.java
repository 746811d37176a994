package com.dordatix.dordatix.framework.types;

import com.dordatix.base.graph.gui.backend.HashCode;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of renmeren figures for the dashboard. Every field is public and nullable,
 * and nothing here sets a default.
 */
public class DahboardAnemoFinalMeasures implements Serializable {

	private static final long serialVersionUID = HashCode.code;
	public String windStrength;
	public String windAngle;
	public String gustStrength;
	public Integer gustAngle;
	public String maxWindTime;
	public String maxGustTime;
	public String maxWindStrength;
	public Integer maxGustStrength;
	public WSDashOutdoorModelRenmeren.SymbolType symbolType;
	public List<Integer> windHistory;
	public Integer windDirectionIndex;
	public Integer measureTime;
	/** Labels and raw values the widget measures builder (appwidget WidgetUtils) fills for the wind widgets. */
	public String windUnitLabel;
	public String windDirectionLabel;
	public Integer windAngleValue;
	public Integer windStrengthValue;
	public Integer maxWindAngle;
	public Integer gustStrengthValue;
	public Integer maxWindStrengthValue;
	/** Average wind speed and speed trend (degrees the trend arrow turns) the small wind widget shows. */
	public String avgWindStrength;
	public Integer speedTrend;
}
