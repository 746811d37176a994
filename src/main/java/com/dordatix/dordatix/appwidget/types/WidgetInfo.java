package com.dordatix.dordatix.appwidget.types;

import com.dordatix.base.graph.gui.backend.HashCode;

import java.io.Serializable;

// Info defining the widget for the framework: user info, network info, location info, device info.

public class WidgetInfo implements Serializable {

    private static final long serialVersionUID = HashCode.code;

    public Integer widgetId;

    /**
     * Compared with WeatherStationMain.id() to find the station whose status age decides a
     * refresh.
     */
    public String stationId;
    public String moduleName;
    public String type;
    public String token;

}
