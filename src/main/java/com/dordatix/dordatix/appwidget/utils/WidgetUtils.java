/*
 * Turns cached weather station data, the user's unit settings and the forecast into one flat
 * WidgetMeasures object that home screen widgets display. buildWidgetMeasures finds the station
 * and module a widget is bound to and copies that module's readings. It adds the forecast when the
 * widget has no station, when its station or module cannot be found, or when the module is
 * outdoor, wind or rain. Wind readings go through fillRenmerenData, which also builds a dashboard
 * wind model for the view fields. The other helpers pick a widget type's configuration activity
 * and ask every widget provider in the app to refresh.
 */
package com.dordatix.dordatix.appwidget.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRenmeren;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.dordatix.appwidget.RenmerenMediumWidgetConfActivity;
import com.dordatix.dordatix.appwidget.CommonWidgetProvider;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetConfActivity;
import com.dordatix.dordatix.appwidget.OutdoorMediumWidgetConfActivity;
import com.dordatix.dordatix.appwidget.RaingaugeMediumWidgetConfActivity;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.framework.types.DahboardAnemoFinalMeasures;
import com.dordatix.dordatix.framework.types.ParsedExtPluvioModuleMesures;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.CollectionUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

public class WidgetUtils
{
	/**
	 * Builds a short label of day and month followed by the time of day. The day/month order
	 * follows the device's date order, and the time follows the device's 12 or 24 hour setting.
	 */
	private static String formatTimestamp(Context context, final Long timestampInSeconds)
	{
		// The input is in seconds while Timestamp takes milliseconds, so 1,700,000 seconds becomes
		// 1,700,000,000 ms.
		Timestamp timeStamp = new Timestamp(timestampInSeconds * 1000);

		SimpleDateFormat simpleDateFormat;
		// getDateFormatOrder may throw; fall back on a locale-based pattern in that case
		try
		{
			// If the first entry of the device date order is the day character, the label is day
			// first ("dd/MM"), otherwise month first. Locale.US keeps the digits ASCII.
			simpleDateFormat = DateFormat.getDateFormatOrder(context)[0] == DateFormat.DATE ?
					new SimpleDateFormat("dd/MM", Locale.US) : new SimpleDateFormat("MM/dd", Locale.US);
		}
		catch (Exception e)
		{
			// getBestDateTimePattern needs API 18, so older devices fall back to a plain locale
			// test.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			{
				// Only the exact US default locale gets month first; every other locale gets day
				// first.
				simpleDateFormat = Locale.getDefault().equals(Locale.US) ? new SimpleDateFormat("MM/dd", Locale.US) : new SimpleDateFormat("dd/MM", Locale.US);
			}
			else
			{
				// The "MM/dd" skeleton lets the platform reorder day and month and choose the
				// separator for the default locale.
				simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd"), Locale.US);
			}
		}

		return simpleDateFormat.format(timeStamp) + " " + DateFormat.getTimeFormat(context).format(timeStamp);
	}

	/**
	 * Returns a WidgetMeasures even when nothing is found. A null wsList yields a fresh default
	 * object, so callers always get a non-null result. mainId and moduleId pick the station and
	 * module; a null mainId means the widget shows only forecast data.
	 */
	public static WidgetMeasures buildWidgetMeasures(Context context, Collection<WeatherStationMain> wsList, User user, Forecast forecast, final String mainId, final String moduleId)
	{

		final WindFormatter windFormatter = new WindFormatter();
		WidgetMeasures finalResult = new WidgetMeasures();
		if (wsList != null)
		{
			if (user != null)
			{
				Administrative admin = user.administrative();

				// Each unit falls back to its default when the user has no administrative block.
				// Without a user, userUnits keeps whatever WidgetMeasures starts with.
				finalResult.userUnits.unit = admin != null ? admin.unit() : Unit.Metric;
				finalResult.userUnits.pressureUnit = admin != null ? admin.pressureUnit() : PressureUnit.MBar;
				finalResult.userUnits.feelsLikeAlgorithm = admin != null ? admin.feelLikeAlgorithm() : FeelsLikeAlgorithm.FeelsLikeAlgorithmHeatIndex;
				finalResult.userUnits.displayUnit = admin != null ? admin.unit() : Unit.Metric;
				finalResult.userUnits.windUnit = admin != null ? admin.windUnit() : WindUnit.KpH;
				WgtLog.debug("User data parsed");
			}

			// whether forecast values are added to the measures
			boolean useForecast = (mainId == null);
			if (mainId != null)
			{
				// Takes the first station whose id matches. A missing station is handled below by
				// switching to the forecast.
				WeatherStationMain main = CollectionUtils.findFirst(wsList, new CollectionUtils.CollectionSelector<WeatherStationMain>() {
					@Override
					public boolean keep(WeatherStationMain elem)
					{
						return elem.id().equals(mainId);
					}
				});

				if (main == null)
				{
					useForecast = true;
				}
				else
				{
					ImmutableList<WeatherStationModule> modules = main.weatherStationModules();

					boolean modActual = false;
					if (modules != null)
					{
						// Stops at the first module with the wanted id; modActual stays false when
						// no module matches or the list is null.
						for (WeatherStationModule m : modules)
						{
							if (m.id().equals(moduleId))
							{
								modActual = m.isReachableWithCheck();
								break;
							}
						}
					}

					finalResult.mainReachable = main.isReachableWithCheck();

					WgtLog.debug("modActual: " + modActual);

					// A moduleId equal to the station's own id means the widget shows the main
					// station, so the station's reachability is used.
					finalResult.moduleReachable = main.id().equals(moduleId)
							? main.isReachableWithCheck()
							: modActual;

					Long ts = main.lastStatusStoreAt();

					// A missing store time gives 0 and an empty label rather than a formatted
					// date.
					finalResult.lastUpdateTime = ts != null ? ts : 0;
					finalResult.lastUpdateText = ts != null ? formatTimestamp(context, ts) : "";
					// The same time under the names the small widget providers read.
					finalResult.time = finalResult.timestamp = finalResult.lastUpdate = ts;

					// The main station's own readings are copied here. useForecast stays false on
					// this path because mainId is non-null.
					if (main.id().equals(moduleId))
					{
						if (main.dashboardData() != null )
						{
							finalResult.pressure = main.dashboardData().pressure() != null ? main.dashboardData().pressure() : null;
							finalResult.minTemperature = main.dashboardData().minTemperature();
							finalResult.maxTemperature = main.dashboardData().maxTemperature();
							finalResult.temperature = main.dashboardData().temperature();
							finalResult.humidity = main.dashboardData().humidity() != null ? main.dashboardData().humidity().toString() : null;
							finalResult.co2 = main.dashboardData().co2() != null ? main.dashboardData().co2().toString() : null;
							finalResult.noise = main.dashboardData().noise() != null ? main.dashboardData().noise() : null;
						}
					}
					else if (modules != null)
					{
						// Same lookup as the reachability loop above. Here a missing module turns
						// on the forecast instead of only leaving the module unreachable.
						WeatherStationModule module = CollectionUtils.findFirst(modules, new CollectionUtils.CollectionSelector<WeatherStationModule>() {
							@Override
							public boolean keep(WeatherStationModule elem)
							{
								return elem.id().equals(moduleId);
							}
						});

						if (module == null)
						{
							useForecast = true;
						}
						else
						{
							DashboardData data = module.getDashboardData();
							if (data != null)
							{
								// Outdoor, renmeren and rain gauge modules also get the
								// forecast. The indoor branch below turns it back off. Pressure
								// always comes from the main station, since the module data here
								// holds none.
								useForecast = true;
								finalResult.pressure = main.dashboardData() != null && main.dashboardData().pressure() != null ? main.dashboardData().pressure() : null;
								// These type checks are independent ifs rather than else-ifs, so
								// each one only runs for its own data subclass.
								if (data instanceof DashboardDataIndoorModule)
								{
									useForecast = false;
									DashboardDataIndoorModule dataIndoor = (DashboardDataIndoorModule) data;
									finalResult.co2 = dataIndoor.co2() != null ? dataIndoor.co2().toString() : null;
									finalResult.humidity = dataIndoor.humidity() != null ? dataIndoor.humidity().toString() : null;
									finalResult.temperature = dataIndoor.temperature();
									finalResult.minTemperature = dataIndoor.minTemperature();
									finalResult.maxTemperature = dataIndoor.maxTemperature();

								}
								if (data instanceof DashboardDataOutdoorModule)
								{
									DashboardDataOutdoorModule dataOutdoor = (DashboardDataOutdoorModule) data;

									finalResult.minTemperature = dataOutdoor.minTemperature();
									finalResult.maxTemperature = dataOutdoor.maxTemperature();
									finalResult.temperature = dataOutdoor.temperature();
									finalResult.humidity = dataOutdoor.humidity() != null ? dataOutdoor.humidity().toString() : null;

									//find associated renmeren
									for (WeatherStationModule m : modules)
									{
										// Every reachable wind module on the station is passed to
										// fillRenmerenData. Each call replaces
										// finalResult.renmeren, so with several wind modules the
										// last one in the list wins.
										if (m instanceof WeatherStationRenmeren)
										{
											if (m.isReachableWithCheck())
											{
												// A null cast result is handled by
												// fillRenmerenData, which logs and leaves the
												// renmeren unset.
												DashboardDataRenmeren anem = (DashboardDataRenmeren) m.getDashboardData();

												fillRenmerenData(windFormatter, finalResult, anem);
											}
										}
									}

								}
								if (data instanceof DashboardDataRenmeren)
								{
									DashboardDataRenmeren dataAnemo = (DashboardDataRenmeren) data;
									fillRenmerenData(windFormatter, finalResult, dataAnemo);
								}
								if (data instanceof DashboardDataRainGauge)
								{
									DashboardDataRainGauge dataRainGauge = (DashboardDataRainGauge) data;

									finalResult.rainGauge = new ParsedExtPluvioModuleMesures();
									// Missing 24 h and 1 h sums become 0.0F. rain is copied as-is
									// and may stay null.
									finalResult.rainGauge.rainSum24h = dataRainGauge.rainSum24h() != null ? dataRainGauge.rainSum24h().floatValue() : 0.0F;
									finalResult.rainGauge.rainSum1h = dataRainGauge.rainSum1h() != null ? dataRainGauge.rainSum1h().floatValue() : 0.0F;
									finalResult.rainGauge.rain = dataRainGauge.rain();
									finalResult.rainGauge.moduleId = moduleId;

								}
							}
						}
					}
					else
					{
						// The station has no module list and moduleId is not the station itself,
						// so only the forecast can be shown.
						useForecast = true;
					}
				}
			}
			if (useForecast)
			{
				// Forecast values are copied only when there is at least one forecast day. Rain
				// comes from the first day, while the symbol and gust come from the forecast's
				// current values.
				boolean haveDays = forecast != null && forecast.forecastDays() != null && forecast.forecastDays().size() > 0;
				WgtLog.debug("haveDays:" + haveDays);
				if (haveDays)
				{
					finalResult.forecastRain = forecast.forecastDays().get(0).rain();
					finalResult.forecastSymbol = forecast.currentSymbol();
					finalResult.forecastWindGust = forecast.windGust() != null ? forecast.windGust().toString() : null;
				}
			}
		}
		return finalResult;
	}

	/**
	 * Fills finalResult.renmeren from one wind module's data. It reads
	 * finalResult.userUnits.windUnit, so the user units must already be set, as
	 * buildWidgetMeasures does first.
	 */
	private static void fillRenmerenData(WindFormatter windFormatter, WidgetMeasures finalResult, DashboardDataRenmeren dataAnemo)
	{
		// On null data it logs which arguments were present and returns, so any renmeren filled by
		// an earlier call stays in place.
		if (dataAnemo == null)
		{
			WgtLog.error("The arguments for fillRenmerenData should never be null : " + (windFormatter != null) + ", " + (finalResult != null) + ", " + (dataAnemo != null) + ", ");
			return;
		}
		finalResult.renmeren = new DahboardAnemoFinalMeasures();
		finalResult.renmeren.windStrength = dataAnemo.windStrength() != null ? dataAnemo.windStrength().toString() : null;
		// The average strength is set to the same string as the current strength.
		finalResult.renmeren.avgWindStrength = finalResult.renmeren.windStrength;
		finalResult.renmeren.windAngle = dataAnemo.windAngle() != null ? dataAnemo.windAngle().toString() : null;
		finalResult.renmeren.windUnitLabel = WindFormatter.getUnitLabel(finalResult.userUnits.windUnit);
		if (dataAnemo.windAngle() != null)
		{
			// For an angle of 90 this gives two leading spaces, the direction name, then " (90°)",
			// all in upper case.
			finalResult.renmeren.windDirectionLabel = ("  " + WSMesureUnit.getWindDirectionName(dataAnemo.windAngle()) + " (" + dataAnemo.windAngle() + "\u00B0)").toUpperCase();
		}
		finalResult.renmeren.gustStrength = dataAnemo.gustStrength() != null ? dataAnemo.gustStrength().toString() : null;
		finalResult.renmeren.maxWindStrength = dataAnemo.maxWindStrength() != null ? dataAnemo.maxWindStrength().toString() : null;
		finalResult.renmeren.windAngleValue = dataAnemo.windAngle();
		finalResult.renmeren.windStrengthValue = dataAnemo.windStrength();
		finalResult.renmeren.gustAngle = dataAnemo.gustAngle();
		finalResult.renmeren.maxWindAngle = dataAnemo.maxWindAngle();
		// The dashboard wind model is built from the same data with the user's wind unit. The
		// numeric gust and max values are read from it, not from dataAnemo directly.
		WSDashOutdoorModelRenmeren windDatas = new WSDashOutdoorModelRenmeren(dataAnemo, finalResult.userUnits.windUnit, windFormatter);
		finalResult.renmeren.gustStrengthValue = windDatas.gustStrength;
		finalResult.renmeren.maxWindStrengthValue = windDatas.maxWindStrength;
		// The direction symbol and recent angles the wind widget view draws (as the dashboard does).
		finalResult.renmeren.symbolType = windDatas.viewUnity.symbolType;
		finalResult.renmeren.windHistory = windDatas.viewUnity.windAngles;
	}

	/**
	 * Maps a stored widget type value to its medium-size configuration activity.
	 */
	public static Class getConfActivityClass(int widgetType)
	{
		switch (CommonWidgetProvider.WidgetType.fromValue(widgetType))
		{
			case APPWIDGET_TYPE_INDOOR:
				return IndoorMediumWidgetConfActivity.class;
			case APPWIDGET_TYPE_OUTDOOR:
				return OutdoorMediumWidgetConfActivity.class;
			case APPWIDGET_TYPE_RENMEREN:
				return RenmerenMediumWidgetConfActivity.class;
			case APPWIDGET_TYPE_RAINGAUGE:
				return RaingaugeMediumWidgetConfActivity.class;
			// Any type not listed, including the indoor type, opens the indoor configuration
			// activity.
			default:
				return IndoorMediumWidgetConfActivity.class;
		}
	}

	/**
	 * Forces a refresh of every widget this app owns by sending an explicit update broadcast to
	 * each widget provider.
	 */
	public static void updateWidgets(Context context)
	{
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		try
		{
			// GET_META_DATA is required here; without it receiver.metaData is null and no provider
			// would match.
			final ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA).receivers;
			if (receivers != null)
			{
				for (ActivityInfo receiver : receivers)
				{
					final Bundle metaData = receiver.metaData;
					// Only receivers that declare widget provider meta-data are app widget
					// providers.
					if (metaData != null && metaData.containsKey("android.appwidget.provider"))
					{
						final ComponentName component = new ComponentName(context, receiver.name);
						final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
						// The broadcast carries every widget id of that provider, so each
						// provider's update callback refreshes all of its placed widgets.
						final int[] ids = appWidgetManager.getAppWidgetIds(component);
						intent.setComponent(component);
						intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
						context.sendBroadcast(intent);
					}
				}
			}
		} catch (final PackageManager.NameNotFoundException e)
		{
			// Looking up the app's own package should not fail, so a failure becomes an unchecked
			// exception instead of being ignored.
			throw new IllegalStateException("Can't access to our own package...");
		}
	}
}
