package com.dordatix.dordatix.appwidget.types;

/**
 * force bypasses both staleness checks. With askForecast false, the forecast slot is marked ready
 * with no request.
 */
public class ReqParams {
    public boolean force = false;
    public boolean askForecast = false;
    public String forecastDeviceId;
    public WidgetInfo widgetInfo = new WidgetInfo();

    public Class deviceClass;

    /** The widget provider that receives the update's answer (WgtBroadcastSender.sendResponseBroadcast). */
    public Class callbackClass;

    public ReqParams() {
    }
}
