/*
 * Abstract value type holding one ERoutingState; a new Builder starts at eUnknown, so building
 * without a setter call passes the required-property check.
 */
package com.dordatix.dordatix.netflux.models.appstate;

public abstract class StationRoutingState {

  public abstract ERoutingState routingState();

  public static StationRoutingState.Builder builder() {
    return new AutoValue_StationRoutingState.Builder();
  }

  public static abstract class Builder {
    public abstract Builder setRoutingState(ERoutingState routingState);

    public abstract StationRoutingState build();

    public Builder() {
      setRoutingState(ERoutingState.eUnknown);
    }
  }
}
