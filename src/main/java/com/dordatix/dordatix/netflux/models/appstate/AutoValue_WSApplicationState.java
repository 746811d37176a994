/*
 * Immutable value implementation of WSApplicationState composed of three non-null parts: selected
 * device, routing state and preview mode. A nested Builder checks each part for null when it is
 * set and all three again in build. toBuilder copies an existing state into a new Builder, so a
 * caller can replace one part and build a new instance while the original stays unchanged. Because
 * nulls are ruled out at construction, equals and hashCode call the parts directly without null
 * checks.
 */
package com.dordatix.dordatix.netflux.models.appstate;

final class AutoValue_WSApplicationState extends WSApplicationState {

  private final SelectedDevice selectedDevice;
  private final StationRoutingState stationRoutingState;
  private final PreviewModeState previewModeState;

  private AutoValue_WSApplicationState(
      SelectedDevice selectedDevice,
      StationRoutingState stationRoutingState,
      PreviewModeState previewModeState) {
    this.selectedDevice = selectedDevice;
    this.stationRoutingState = stationRoutingState;
    this.previewModeState = previewModeState;
  }

  @Override
  public final SelectedDevice selectedDevice() {
    return selectedDevice;
  }

  @Override
  public final StationRoutingState stationRoutingState() {
    return stationRoutingState;
  }

  @Override
  public final PreviewModeState previewModeState() {
    return previewModeState;
  }

  @Override
  public final String toString() {
    return "WSApplicationState{"
        + "selectedDevice=" + selectedDevice
        + ", stationRoutingState=" + stationRoutingState
        + ", previewModeState=" + previewModeState
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WSApplicationState) {
      WSApplicationState that = (WSApplicationState) o;
      return (this.selectedDevice.equals(that.selectedDevice()))
           && (this.stationRoutingState.equals(that.stationRoutingState()))
           && (this.previewModeState.equals(that.previewModeState()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines the three part hashes in fixed order with multiply-by-1000003 and XOR.
    int h = 1;
    h *= 1000003;
    h ^= this.selectedDevice.hashCode();
    h *= 1000003;
    h ^= this.stationRoutingState.hashCode();
    h *= 1000003;
    h ^= this.previewModeState.hashCode();
    return h;
  }

  @Override
  public final WSApplicationState.Builder toBuilder() {
    return new AutoValue_WSApplicationState.Builder(this);
  }

  static final class Builder extends WSApplicationState.Builder {
    private SelectedDevice selectedDevice;
    private StationRoutingState stationRoutingState;
    private PreviewModeState previewModeState;
    Builder() {
    }
    @Override
    public final WSApplicationState.Builder setSelectedDevice(SelectedDevice selectedDevice) {
      if (selectedDevice == null) {
        throw new NullPointerException("Null selectedDevice");
      }
      this.selectedDevice = selectedDevice;
      return this;
    }
    @Override
    public final WSApplicationState.Builder setStationRoutingState(StationRoutingState stationRoutingState) {
      if (stationRoutingState == null) {
        throw new NullPointerException("Null stationRoutingState");
      }
      this.stationRoutingState = stationRoutingState;
      return this;
    }
    @Override
    public final WSApplicationState.Builder setPreviewModeState(PreviewModeState previewModeState) {
      if (previewModeState == null) {
        throw new NullPointerException("Null previewModeState");
      }
      this.previewModeState = previewModeState;
      return this;
    }
    /**
     * Java runs the base Builder constructor first, which fills in default parts; these
     * assignments then overwrite all three with the source's values.
     */
    Builder(WSApplicationState source) {
      this.selectedDevice = source.selectedDevice();
      this.stationRoutingState = source.stationRoutingState();
      this.previewModeState = source.previewModeState();
    }
    @Override
    public final WSApplicationState build() {
      // Lists every missing part in one message, e.g. " selectedDevice previewModeState" when
      // those two are unset; a Builder from builder() or toBuilder() already has all three set.
      String missing = "";
      if (this.selectedDevice == null) {
        missing += " selectedDevice";
      }
      if (this.stationRoutingState == null) {
        missing += " stationRoutingState";
      }
      if (this.previewModeState == null) {
        missing += " previewModeState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_WSApplicationState(
          this.selectedDevice,
          this.stationRoutingState,
          this.previewModeState);
    }
  }

}
