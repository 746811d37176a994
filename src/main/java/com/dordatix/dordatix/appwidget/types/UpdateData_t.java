/*
 * Serializable request a widget sends to the update service, carrying the widget's identity, its
 * measures and an error code. All three are set by the constructor and stay public.
 */
package com.dordatix.dordatix.appwidget.types;

import com.dordatix.base.graph.gui.backend.HashCode;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.framework.types.WidgetMeasures;

import java.io.Serializable;

// Communication from the widget to the service to ask for update
public class UpdateData_t implements Serializable {

    private static final long serialVersionUID = HashCode.code;

    public WidgetInfo widgetInfo;

    public WidgetMeasures measures;

    public UpdateData_t(WidgetInfo _widgetInfo, WidgetMeasures _measures, WidgetUpdateService.eWidgetECodes _errorCode) {
        this.widgetInfo = _widgetInfo;
        this.measures = _measures;
        errorCode = _errorCode;
    }

    /**
     * Declared after the constructor but still assigned by it. It can be null if the caller passes
     * null.
     */
    public WidgetUpdateService.eWidgetECodes errorCode;


}
