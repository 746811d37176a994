/*
 * Builds a read-only weather station preview from a public station entry. When a different station
 * is selected, execute issues GraphApi requests for the outdoor module's daily max and min
 * temperature, the daily and hourly rain sums and 24 hours of gusts, plus one WmapApi
 * public-measure request, and then returns the state unchanged. Each listener stores its result in
 * shared fields, sets its received flag under the lock and calls dispatchPreviewIfReady. Once
 * every response the present modules need has arrived, that method assembles a WeatherStationMain
 * and dispatches it in a GetPreviewStationAction. Listeners that fire after another station has
 * been selected are dropped by comparing the station reference they captured.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers.preview;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.impl.GraphData;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.models.common.Location;
import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicDataResponse;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRenmeren;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRainGauge;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataTrend;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.dordatix.netflux.actions.uni.preview.GetPreviewStationAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewStationAction;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.dordatix.v2.wmap.background.PublicDataMap;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.StringUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One instance keeps the progress of a single station in its fields, so an execute for a different
 * station resets them and makes any still-pending listeners for the earlier station stale.
 */
public class SetPreviewStationActionHandler implements ActionHandler<PreviewData, SetPreviewStationAction> {
  /**
   * Received flags become true once their request succeeds, fails or returns nothing, or once the
   * station entry already carries the value; dispatchPreviewIfReady reads them together.
   */
  boolean gustReceived;
  boolean rainDayReceived;
  boolean rainHourReceived;
  /**
   * This is the station being previewed; listeners write fetched rain sums and public measures
   * into this same object, and dispatchPreviewIfReady reads it back.
   */
  PublicDataMap stationData;
  Dispatcher<?> dispatcher;
  /**
   * Set by the temperature listener and left null when no data arrives; the value goes as-is into
   * both the outdoor dashboard and the main dashboard.
   */
  Float maxTemperature;
  Float minTemperature;
  /**
   * Set by the gust listener as truncated ints of the strongest gust and of the angle at the same
   * position.
   */
  Integer maxWindStrength;
  Integer maxWindAngle;
  /**
   * Held while a flag is set and readiness is checked, so two listeners finishing together each
   * see the other's flag.
   */
  final Object lock = new Object();
  boolean temperatureReceived;
  boolean publicDataReceived;

  GraphApi graphApi;
  WmapApi wmapApi;
  TimeServer timeServer;

  public SetPreviewStationActionHandler(GraphApi graphApi, WmapApi wmapApi, TimeServer timeServer) {
    this.graphApi = graphApi;
    this.wmapApi = wmapApi;
    this.timeServer = timeServer;
  }

  /**
   * True when the two second-based timestamps lie less than 1800 seconds apart in either
   * direction. For example, station 1000 and user 2700 differ by 1700 and give true, while user
   * 2800 differs by exactly 1800 and gives false. A null timestamp gives false.
   */
  public static boolean isWithinThirtyMinutes(Long timestampStation, Long timestampUser) {
    if (timestampStation == null || timestampUser == null) {
      new StringBuilder("skip, stationTimestamp:").append(timestampStation).append(" ,userTimestamp:").append(timestampUser);
      return false;
    }

    float dif = (float) Math.abs(timestampUser - timestampStation);
    return dif < 30 * 60;
  }

  @Override
  public ActionResult<PreviewData> execute(Dispatcher<?> dispatcher, PreviewData currentState, SetPreviewStationAction action, Action<?> lastAction) {

    // Kept in a field so listeners that run after execute has returned can still dispatch the
    // finished preview.
    this.dispatcher = dispatcher;
    this.stationData = action.publicDataMap;

    // Requests start only when no preview exists yet or the selected id differs from the current
    // preview's id; selecting the same station again returns the state without refetching.
    if (currentState.getWeatherStationPreview() == null || !StringUtils.equals(stationData.id, currentState.getWeatherStationPreview().id())) {
      // Clears what an earlier station left behind so its flags and extremes cannot leak into this
      // preview.
      gustReceived = false;
      rainDayReceived = false;
      rainHourReceived = false;
      publicDataReceived = false;
      temperatureReceived = false;
      maxTemperature = null;
      minTemperature = null;
      maxWindStrength = null;
      maxWindAngle = null;
      // Callbacks compare against this to ignore results for a station no longer previewed.
      final PublicDataMap requested = stationData;

      //rain
      if (stationData.rainModuleId != null) {
        // Values already on the entry count as received, so the matching request below is skipped;
        // the daily sum needs both the amount and its timestamp.
        if ((stationData.rainLastDay != null & stationData.rainTimestamp != null)) {
          rainDayReceived = true;
        }

        if (stationData.rainLastHour != null) {
          rainHourReceived = true;
        }
      }

      //request max and min temperature
      if (stationData.outdoorModuleId != null) {
        // Requested only when an outdoor module exists, which matches the readiness rule that
        // ignores temperature when there is no outdoor module.
        graphApi.getLastMeasure(
            stationData.id,
            stationData.outdoorModuleId,
            EnumSet.of(GraphDataType.TemperatureMax, GraphDataType.TemperatureMin),
            ScaleLevel.OneDay,
            new GenericListener<GenericResponse<GraphDataResponse>>() {
              @Override
              public void onSuccess(GenericResponse<GraphDataResponse> response) {
                // A later execute replaced stationData, so this result is stale and is dropped
                // without touching any flag.
                if (requested != stationData) {
                  return;
                }

                // An empty answer still counts as received, so the preview is not held back; the
                // extremes then stay null.
                if (response.body() == null || response.body().data.size() == 0) {
                  synchronized (lock) {
                    temperatureReceived = true;
                    dispatchPreviewIfReady();
                  }
                  return;
                }

                Map<GraphDataType, GraphData> g = response.body().data;
                // Each item overwrites the field, so the last item in the list is the value kept.
                for (GraphDataItem item : g.get(GraphDataType.TemperatureMax).data) {
                  new StringBuilder("### data max:").append(item.timestamp).append("/").append(item.value);
                  maxTemperature = item.value;
                }

                for (GraphDataItem item : g.get(GraphDataType.TemperatureMin).data) {
                  new StringBuilder("### data min:").append(item.timestamp).append("/").append(item.value);
                  minTemperature = item.value;
                }

                synchronized (lock) {
                  temperatureReceived = true;
                  dispatchPreviewIfReady();
                }
              }

              @Override
              public boolean onFailure(RequestError requestError, boolean b) {
                new StringBuilder("!!!getMeasureError ").append(requestError.getMessage());
                // A failure also marks its request done, but only for the current station, so the
                // preview can still be built without this value.
                if (requested == stationData) {
                  synchronized (lock) {
                    temperatureReceived = true;
                    dispatchPreviewIfReady();
                  }
                }
                return true;
              }
            });
      }

      // The OneDay request fills rainLastDay and the OneHour request fills rainLastHour; each is
      // skipped when the entry already supplied it.
      if (stationData.rainModuleId != null) {
        if (!rainDayReceived) {
          //request rain sum of the last day
          graphApi.getLastMeasure(
              stationData.id,
              stationData.rainModuleId,
              EnumSet.of(GraphDataType.RainSum),
              ScaleLevel.OneDay,
              new GenericListener<GenericResponse<GraphDataResponse>>() {
                @Override
                public void onSuccess(GenericResponse<GraphDataResponse> response) {
                  if (requested != stationData) {
                    return;
                  }

                  if (response.body() == null || response.body().data.size() == 0) {
                    synchronized (lock) {
                      rainDayReceived = true;
                      dispatchPreviewIfReady();
                    }
                    return;
                  }

                  Map<GraphDataType, GraphData> g = response.body().data;
                  for (GraphDataItem item : g.get(GraphDataType.RainSum).data) {
                    new StringBuilder("### data RainSum:").append(item.timestamp).append("/").append(item.value);
                    // The fetched sum goes onto the shared station object, where the rain gauge
                    // dashboard later reads it as rainSum24h.
                    stationData.rainLastDay = item.value;
                  }

                  synchronized (lock) {
                    rainDayReceived = true;
                    dispatchPreviewIfReady();
                  }
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean b) {
                  new StringBuilder("!!!getMeasureError ").append(requestError.getMessage());
                  if (requested == stationData) {
                    synchronized (lock) {
                      rainDayReceived = true;
                      dispatchPreviewIfReady();
                    }
                  }
                  return true;
                }
              });
        }

        if (!rainHourReceived) {
          graphApi.getLastMeasure(
              stationData.id,
              stationData.rainModuleId,
              EnumSet.of(GraphDataType.RainSum),
              ScaleLevel.OneHour,
              new GenericListener<GenericResponse<GraphDataResponse>>() {
                @Override
                public void onSuccess(GenericResponse<GraphDataResponse> response) {
                  if (requested != stationData) {
                    return;
                  }

                  if (response.body() == null || response.body().data.size() == 0) {
                    synchronized (lock) {
                      rainHourReceived = true;
                      dispatchPreviewIfReady();
                    }
                    return;
                  }

                  Map<GraphDataType, GraphData> g = response.body().data;
                  for (GraphDataItem item : g.get(GraphDataType.RainSum).data) {
                    new StringBuilder("### data RainSum:").append(item.timestamp).append("/").append(item.value);
                    stationData.rainLastHour = item.value;
                  }

                  synchronized (lock) {
                    rainHourReceived = true;
                    dispatchPreviewIfReady();
                  }
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean b) {
                  new StringBuilder("!!!getMeasureError ").append(requestError.getMessage());
                  if (requested == stationData) {
                    synchronized (lock) {
                      rainHourReceived = true;
                      dispatchPreviewIfReady();
                    }
                  }
                  return true;
                }
              });
        }
      }

      if (stationData.windModuleId != null) {
        //request gust measures of the last 24 hours
        Long timestamp;
        // The gust window ends at the wind reading's time when known, otherwise at the station
        // timestamp.
        if (stationData.windTimestamp != null) {
          timestamp = stationData.windTimestamp.longValue();
        } else {
          timestamp = stationData.timestamp;
        }

        // 86400 seconds before the end gives the start, so an end of 100000 gives a start of
        // 13600.
        Long start = timestamp - 86400;
        Long end = timestamp;
        graphApi.getMeasures(
            stationData.id,
            stationData.windModuleId,
            EnumSet.of(GraphDataType.GustStrength, GraphDataType.GustAngle),
            ScaleLevel.Max,
            start,
            end,
            null,
            null,
            new GenericListener<GenericResponse<GraphDataResponse>>() {
              @Override
              public void onSuccess(GenericResponse<GraphDataResponse> response) {
                if (requested != stationData) {
                  return;
                }

                if (response.body() == null || response.body().data.size() == 0) {
                  synchronized (lock) {
                    gustReceived = true;
                    dispatchPreviewIfReady();
                  }
                  return;
                }

                Map<GraphDataType, GraphData> map = response.body().data;
                GraphData max = map.get(GraphDataType.GustStrength);
                float maxWindStrength = 0;
                float maxWindAngle = 0;
                int idx = 0;
                int maxIdx = 0;
                // Finds the position of the strongest gust. The strict comparison keeps the first
                // of equal maxima, and because the search starts from 0, position 0 is kept when
                // no value is positive. For example, strengths 3, 7.5 and 7.5 give maxIdx 1 and a
                // maximum of 7.5.
                for (GraphDataItem item : max.data) {
                  new StringBuilder("### GustStrength:").append(item.timestamp).append("/").append(item.value);
                  if (maxWindStrength < item.value) {
                    maxWindStrength = item.value;
                    maxIdx = idx;
                  }

                  idx = idx + 1;
                }

                GraphData maxAngle = map.get(GraphDataType.GustAngle);
                // The angle is read at the same position in the GustAngle list, which pairs it by
                // index with the strongest gust.
                maxWindAngle = maxAngle.data.get(maxIdx).value;
                // The outer class is named because the local variables shadow the fields; the
                // casts truncate, so 7.5 becomes 7.
                SetPreviewStationActionHandler.this.maxWindStrength = (int) maxWindStrength;
                SetPreviewStationActionHandler.this.maxWindAngle = (int) maxWindAngle;

                synchronized (lock) {
                  gustReceived = true;
                  dispatchPreviewIfReady();
                }
              }

              @Override
              public boolean onFailure(RequestError requestError, boolean b) {
                new StringBuilder("!!!getMeasureError ").append(requestError.getMessage());
                if (requested == stationData) {
                  synchronized (lock) {
                    gustReceived = true;
                    dispatchPreviewIfReady();
                  }
                }
                return true;
              }
            });
      }

      // This request is always sent, whatever modules exist, and its arrival gates every module
      // group whose id is present.
      wmapApi.getPublicMeasure(stationData.id, new GenericListener<PublicDataResponse>() {
        @Override
        public void onSuccess(PublicDataResponse publicDataResponse) {
          if (requested != stationData) {
            return;
          }

          PublicDataMap current = stationData;
          if (publicDataResponse.publicDataList() != null && publicDataResponse.publicDataList().size() > 0) {
            // Only the first entry of the returned list is used.
            PublicData data = publicDataResponse.publicDataList().get(0);
            PublicDataMap publicDataMap = new PublicDataMap(data);
            Long timestampUser = timeServer.timeServerSec();
            Long timestampStation = publicDataMap.timestamp;
            // Reachability depends on how far the station's reported time lies from the server
            // time in seconds.
            boolean reachable = isWithinThirtyMinutes(timestampStation, timestampUser);
            current.reachable = reachable;
            // Pressure and humidity are always replaced, even by null. The fields below are filled
            // only when the entry lacks them, so the entry's own readings take precedence.
            current.pressure = publicDataMap.pressure;
            current.humidity = publicDataMap.humidity;
            if (current.temperature == null && publicDataMap.temperature != null) {
              current.temperature = publicDataMap.temperature;
            }

            // Rain and wind strength bring their timestamps along, so each amount keeps the time
            // it was measured.
            if (current.rain == null && publicDataMap.rain != null) {
              current.rain = publicDataMap.rain;
              current.rainTimestamp = publicDataMap.rainTimestamp;
            }

            if (current.windAngle == null && publicDataMap.windAngle != null) {
              current.windAngle = publicDataMap.windAngle;
            }

            if (current.windStrength == null && publicDataMap.windStrength != null) {
              current.windStrength = publicDataMap.windStrength;
              current.windTimestamp = publicDataMap.windTimestamp;
            }

            if (current.gustAngle == null && publicDataMap.gustAngle != null) {
              current.gustAngle = publicDataMap.gustAngle;
            }

            if (current.gustStrength == null && publicDataMap.gustStrength != null) {
              current.gustStrength = publicDataMap.gustStrength;
            }
          }

          synchronized (lock) {
            publicDataReceived = true;
            dispatchPreviewIfReady();
          }
        }

        @Override
        public boolean onFailure(RequestError requestError, boolean b) {
          new StringBuilder("!!!getMeasureError ").append(requestError.getMessage());
          if (requested == stationData) {
            synchronized (lock) {
              publicDataReceived = true;
              dispatchPreviewIfReady();
            }
          }
          return true;
        }
      });
    }

    return new ActionResult<>(currentState, Collections.<Action>emptyList());
  }

  private void dispatchPreviewIfReady() {
    // A module group is ready once public data and its own requests are in, or when the module is
    // absent. For example, with only an outdoor module, c2 and c3 are true from the null ids, so
    // dispatch waits on publicDataReceived and temperatureReceived.
    boolean c0 = publicDataReceived & temperatureReceived;
    boolean c1 = c0 || stationData.outdoorModuleId == null;
    boolean c22 = publicDataReceived & rainDayReceived & rainHourReceived;
    boolean c2 = c22 || stationData.rainModuleId == null;
    // Precedence groups this as (publicDataReceived & gustReceived) || windModuleId == null, the
    // same shape as c1 and c2.
    boolean c3 = publicDataReceived & gustReceived || stationData.windModuleId == null;

    new StringBuilder("conditions c1 c2 c3 ").append(c1).append(c2).append(c3);

    if (c1 && c2 && c3) {
      WeatherStationMain weatherStationPreview = null;
      if (stationData != null) {
        // Modules are appended in the order outdoor, rain gauge, wind, each only when its id is
        // present, and the list is then copied into an ImmutableList.
        List modules = new LinkedList<>();

        if (stationData.outdoorModuleId != null) {
          // The min and max times reuse the station timestamp, because the item timestamps from
          // the temperature request are not kept.
          DashboardDataOutdoorModule dashboardDataOutdoorModule = DashboardDataOutdoorModule.builder().timestamp(stationData.timestamp)
              .minTemperatureAt(stationData.timestamp)
              .temperature(stationData.temperature)
              .temperatureTrend(DataTrend.Unknown)
              .humidity(stationData.humidity)
              .minTemperature(minTemperature)
              .maxTemperatureAt(stationData.timestamp)
              .maxTemperature(maxTemperature)
              .build();

          WeatherStationOutdoor outdoorModule = WeatherStationOutdoor.builder().id(stationData.outdoorModuleId)
              .type(ModuleType.WeatherStationOutdoor)
              .name(null)
              .lastMessageAt(stationData.timestamp)
              .lastSeenAt(stationData.timestamp)
              .dashboardData(dashboardDataOutdoorModule)
              .dataTypes(EnumSet.of(DataType.Temperature, DataType.Humidity))
              .isReachable(stationData.reachable)
              .build();

          modules.add(outdoorModule);
        }

        if (stationData.rainModuleId != null) {
          DashboardDataRainGauge dashboardDataRainGauge = DashboardDataRainGauge.builder()
              .timestamp(stationData.timestamp)
              .rain(stationData.rain)
              .rainSum1h(stationData.rainLastHour)
              .rainSum24h(stationData.rainLastDay)
              .build();

          WeatherStationRainGauge rainModule = WeatherStationRainGauge.builder().id(stationData.rainModuleId)
              .type(ModuleType.WeatherStationRainGauge)
              .lastMessageAt(stationData.timestamp)
              .dataTypes(EnumSet.of(DataType.Rain))
              .lastSeenAt(stationData.timestamp)
              .isReachable(stationData.reachable)
              .dashboardData(dashboardDataRainGauge)
              .build();

          modules.add(rainModule);
        }

        if (stationData.windModuleId != null) {
          // Max wind strength and angle come from the gust history, while current wind and gust
          // come from the entry or from public data.
          DashboardDataRenmeren dashboardDataRenmeren = DashboardDataRenmeren.builder().timestamp(stationData.timestamp)
              .maxWindStrengthAt(stationData.timestamp)
              .gustStrength(stationData.gustStrength)
              .maxWindStrength(maxWindStrength)
              .windStrength(stationData.windStrength)
              .gustAngle(stationData.gustAngle)
              .maxWindAngle(maxWindAngle)
              .windAngle(stationData.windAngle)
              .build();

          WeatherStationRenmeren windModule = WeatherStationRenmeren.builder().id(stationData.windModuleId)
              .type(ModuleType.WeatherStationRenmeren)
              .lastMessageAt(stationData.timestamp)
              .dataTypes(EnumSet.of(DataType.Wind))
              .lastSeenAt(stationData.timestamp)
              .isReachable(stationData.reachable)
              .dashboardData(dashboardDataRenmeren)
              .build();

          modules.add(windModule);
        }

        ImmutableList weatherStationModules = ImmutableList.copyOf(modules);

        DashboardDataMain dashboardDataMain = DashboardDataMain.builder().timestamp(stationData.timestamp)
            .minTemperatureAt(stationData.timestamp)
            .temperature(stationData.temperature)
            .temperatureTrend(DataTrend.Unknown)
            .humidity(stationData.humidity)
            .minTemperature(minTemperature)
            .maxTemperatureAt(stationData.timestamp)
            .maxTemperature(maxTemperature)
            .pressure(stationData.pressure)
            .pressureTrend(DataTrend.Unknown).build();

        // The Location is given longitude first, then latitude, both narrowed to float.
        Location location = new Location((float) stationData.location.longitude, (float) stationData.location.latitude);

        Place place = Place.builder().city(stationData.stationName).timeZone(stationData.timeZone).location(location).build();

        // The main station is always marked reachable and public-data-only, while its modules
        // carry stationData.reachable.
        weatherStationPreview = WeatherStationMain.builder().id(stationData.id)
            .type(DeviceType.WeatherStation)
            .favorite(stationData.favorite)
            .place(place)
            .newFeatureAvailable(false)
            .isAirQualityAvailable(false)
            .stationName(stationData.stationName)
            .moduleName(stationData.stationName)
            .lastStatusStoreAt(stationData.timestamp)
            .weatherStationModules(weatherStationModules)
            .dataTypes(EnumSet.of(DataType.Pressure))
            .isReachable(true)
            .dashboardData(dashboardDataMain)
            .isPublicDataOnly(true)
            .build();
      }

      // The preview leaves through a separate dispatched action rather than through execute's
      // result, because it is only ready after the listeners have run.
      if (weatherStationPreview != null) {
        dispatcher.dispatchAction(new GetPreviewStationAction(weatherStationPreview));
      }
    }
  }
}
