package com.dordatix.dordatix.v2.dashboard.interactors.models;

/**
 * One day of the legacy dashboard's forecast strip, every value already formatted for display.
 * The forecast interactor fills the first group of fields; the data-bound day layouts read the
 * second group (day, title, shortDay, minTemp, maxTemp, imageId, windSpeed, humidity, pressure),
 * which stays null until something assigns it. windUnit, windAngle and rain are shared.
 */
public class WSDashboardItemForecast {
    public String dayName;
    public String dateLabel;
    public String minTemperature;
    public String maxTemperature;
    public String symbol;
    public String sun;
    public String windGust;
    public String windUnit;
    public Float windAngle;
    public String rain;
    public String rainUnit;
    public String uv;

    public String day;
    public String title;
    public String shortDay;
    public String minTemp;
    public String maxTemp;
    public String imageId;
    public String windSpeed;
    public String humidity;
    public String pressure;
}
