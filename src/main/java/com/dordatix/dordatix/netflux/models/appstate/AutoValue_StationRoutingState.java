/*
 * Immutable value implementation of StationRoutingState wrapping a single non-null ERoutingState,
 * built through a nested Builder that rejects null both when setting and when building.
 */
package com.dordatix.dordatix.netflux.models.appstate;

final class AutoValue_StationRoutingState extends StationRoutingState {

  private final ERoutingState routingState;

  private AutoValue_StationRoutingState(
      ERoutingState routingState) {
    this.routingState = routingState;
  }

  @Override
  public final ERoutingState routingState() {
    return routingState;
  }

  @Override
  public final String toString() {
    return "StationRoutingState{"
        + "routingState=" + routingState
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationRoutingState) {
      StationRoutingState that = (StationRoutingState) o;
      // Needs no null check on routingState, since the Builder refuses to produce an instance
      // holding null.
      return (this.routingState.equals(that.routingState()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.routingState.hashCode();
    return h;
  }

  static final class Builder extends StationRoutingState.Builder {
    private ERoutingState routingState;
    Builder() {
    }
    @Override
    public final StationRoutingState.Builder setRoutingState(ERoutingState routingState) {
      if (routingState == null) {
        throw new NullPointerException("Null routingState");
      }
      this.routingState = routingState;
      return this;
    }
    @Override
    public final StationRoutingState build() {
      // Gathers missing property names into one message, e.g. "Missing required properties:
      // routingState"; the base Builder constructor sets eUnknown first, so a fresh Builder
      // passes.
      String missing = "";
      if (this.routingState == null) {
        missing += " routingState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StationRoutingState(
          this.routingState);
    }
  }

}
