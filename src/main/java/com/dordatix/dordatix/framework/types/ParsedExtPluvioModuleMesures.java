package com.dordatix.dordatix.framework.types;

import com.dordatix.base.graph.gui.backend.HashCode;

import java.io.Serializable;

/**
 * Serializable rain gauge reading. Every field stays null until something fills it.
 */
public class ParsedExtPluvioModuleMesures implements Serializable {

	private static final long serialVersionUID = HashCode.code;
	public String moduleMac = null;
	public Long measureTime = null;
	public Float rainOneHour = null;
	public Float rainTwentyFourHours = null;
	/** The rain the small rain gauge widget shows. */
	public Float rain = null;
	/** Sums the widget measures builder copies from the rain gauge's dashboard data. */
	public Float rainSum1h = null;
	public Float rainSum24h = null;
	public String moduleId = null;

}
