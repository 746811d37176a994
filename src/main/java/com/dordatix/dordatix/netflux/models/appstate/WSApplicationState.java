/*
 * Abstract root application state combining the selected device, routing state and preview mode. A
 * new Builder is preloaded with each part's default build (null device fields, eUnknown routing,
 * preview flag FALSE), so builder().build() gives a complete initial state. toBuilder() supports
 * copy-and-modify updates.
 */
package com.dordatix.dordatix.netflux.models.appstate;

public abstract class WSApplicationState {

  /**
   * Returns the value's selectedDevice.
   */
  public abstract SelectedDevice selectedDevice();

  public abstract StationRoutingState stationRoutingState();

  public abstract PreviewModeState previewModeState();

  public static WSApplicationState.Builder builder() {
    return new AutoValue_WSApplicationState.Builder();
  }

  public abstract WSApplicationState.Builder toBuilder();

  public static abstract class Builder {
    public abstract Builder setSelectedDevice(SelectedDevice selectedDevice);

    public abstract Builder setStationRoutingState(StationRoutingState stationRoutingState);

    public abstract Builder setPreviewModeState(PreviewModeState previewModeState);

    public abstract WSApplicationState build();

    public Builder() {
      setSelectedDevice(SelectedDevice.builder().build())
          .setStationRoutingState(StationRoutingState.builder().build())
          .setPreviewModeState(PreviewModeState.builder().build());
    }
  }
}
