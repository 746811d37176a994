/*
 * Abstract type with no body that joins the injector interfaces for the view kinds listed, such as
 * gauge, wind, rain and map views, with InjectionComponent.
 */
package app.di2;

import app.homemanagement.banner.BannerViewInjector;
import app.injection.InjectionComponent;
import app.kit.chart.ChartViewInjector;
import app.kit.header.HeaderViewInjector;
import app.kit.home.HomeViewInjector;
import app.kit.settings.SettingsItemViewInjector;
import app.views.CommonViewInjector;
import app.weather.co2.CarbonDioxideViewInjector;
import app.weather.dashboard.DashboardViewInjector;
import app.weather.gauge.GaugeViewInjector;
import app.weather.graph.GraphViewInjector;
import app.weather.humidity.HumidityViewInjector;
import app.weather.mapview.MapViewInjector;
import app.weather.noise.NoiseViewInjector;
import app.weather.pressure.PressureViewInjector;
import app.weather.rain.RainViewInjector;
import app.weather.temperature.TemperatureViewInjector;
import app.weather.tiles.TileViewInjector;
import app.weather.wind.WindViewInjector;

/**
 * A view whose injector interface is missing from this list cannot be injected through this type;
 * casting a component object of this type to that interface throws ClassCastException at runtime.
 */
public abstract class ViewComponentBase implements CommonViewInjector, HomeViewInjector, HeaderViewInjector,
        SettingsItemViewInjector, ChartViewInjector, BannerViewInjector, TileViewInjector, GaugeViewInjector,
        WindViewInjector, RainViewInjector, TemperatureViewInjector, PressureViewInjector, HumidityViewInjector,
        DashboardViewInjector, NoiseViewInjector, CarbonDioxideViewInjector, GraphViewInjector, MapViewInjector,
        InjectionComponent {}
