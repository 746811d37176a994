package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;

/**
 * Whole state held by the global dispatcher: the user, the weather station data, the application
 * state and the preview data. Each child dispatcher owns one slice; toBuilder() keeps the other
 * slices, so a child only replaces its own.
 */
public final class WSAppModel {

  private static final WSAppModel INSTANCE = builder().build();

  private final User user;
  private final BaseWeatherStationData weatherStationData;
  private final WSApplicationState applicationState;
  private final PreviewData previewData;

  private WSAppModel(Builder builder) {
    this.user = builder.user;
    this.weatherStationData = builder.weatherStationData;
    this.applicationState = builder.applicationState;
    this.previewData = builder.previewData;
  }

  /**
   * Shared empty model, used to reset the global dispatcher.
   */
  public static WSAppModel getInstance() {
    return INSTANCE;
  }

  /**
   * A new model with every slice at its starting value.
   */
  public WSAppModel emptyModel() {
    return builder().build();
  }

  public User user() {
    return user;
  }

  public BaseWeatherStationData weatherStationData() {
    return weatherStationData;
  }

  public WSApplicationState applicationState() {
    return applicationState;
  }

  public PreviewData previewData() {
    return previewData;
  }

  /**
   * Starts from the empty model: no user, no station and no forecast, and the default
   * application state and preview data.
   */
  public static Builder builder() {
    return new Builder()
        .weatherStationData(BaseWeatherStationData.builder().build())
        .applicationState(WSApplicationState.builder().build())
        .previewData(PreviewData.builder().build());
  }

  public Builder toBuilder() {
    return new Builder()
        .user(user)
        .weatherStationData(weatherStationData)
        .applicationState(applicationState)
        .previewData(previewData);
  }

  public static final class Builder {
    private User user;
    private BaseWeatherStationData weatherStationData;
    private WSApplicationState applicationState;
    private PreviewData previewData;

    Builder() {
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    public Builder weatherStationData(BaseWeatherStationData weatherStationData) {
      this.weatherStationData = weatherStationData;
      return this;
    }

    public Builder applicationState(WSApplicationState applicationState) {
      this.applicationState = applicationState;
      return this;
    }

    public Builder previewData(PreviewData previewData) {
      this.previewData = previewData;
      return this;
    }

    public WSAppModel build() {
      return new WSAppModel(this);
    }
  }
}
