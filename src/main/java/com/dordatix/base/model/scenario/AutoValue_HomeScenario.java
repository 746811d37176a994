/*
 * Immutable HomeScenario value pairing a scenario id with a set of device ids and an ordered list
 * of actions, all three required and non-null. Its Builder rejects null in every setter, rechecks
 * in build() and hands the values to the private constructor; toBuilder() starts a builder from an
 * existing scenario, so an edited copy can be made.
 */
package com.dordatix.base.model.scenario;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

final class AutoValue_HomeScenario extends HomeScenario {

  private final String scenarioId;

  private final ImmutableSet<String> deviceIdList;

  private final ImmutableList<HomeScenarioAction> actionList;

  /**
   * Private: instances come only from Builder.build().
   */
  private AutoValue_HomeScenario(
      String scenarioId,
      ImmutableSet<String> deviceIdList,
      ImmutableList<HomeScenarioAction> actionList) {
    this.scenarioId = scenarioId;
    this.deviceIdList = deviceIdList;
    this.actionList = actionList;
  }

  @Override
  public final String scenarioId() {
    return scenarioId;
  }

  @Override
  public final ImmutableSet<String> deviceIdList() {
    return deviceIdList;
  }

  @Override
  public final ImmutableList<HomeScenarioAction> actionList() {
    return actionList;
  }

  @Override
  public final String toString() {
    return "HomeScenario{"
        + "scenarioId=" + scenarioId + ", "
        + "deviceIdList=" + deviceIdList + ", "
        + "actionList=" + actionList
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any HomeScenario; deviceIdList is a set, so element order is ignored, while
    // actionList must match in order.
    if (o instanceof HomeScenario) {
      HomeScenario that = (HomeScenario) o;
      return ((this.scenarioId.equals(that.scenarioId())))
           && ((this.deviceIdList.equals(that.deviceIdList())))
           && ((this.actionList.equals(that.actionList())));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in each field hash in turn, letting int overflow wrap, so
    // equal scenarios hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.scenarioId.hashCode();
    h *= 1000003;
    h ^= this.deviceIdList.hashCode();
    h *= 1000003;
    h ^= this.actionList.hashCode();
    return h;
  }

  @Override
  public final HomeScenario.Builder toBuilder() {
    return new AutoValue_HomeScenario.Builder(this);
  }

  static final class Builder extends HomeScenario.Builder {

    private String scenarioId;

    private ImmutableSet<String> deviceIdList;

    private ImmutableList<HomeScenarioAction> actionList;

    /**
     * The HomeScenario.Builder constructor runs first and presets an empty id, set and list, so
     * build() works with no setter called.
     */
    Builder() {
    }

    /**
     * super() presets the defaults first; the source's three values then replace them.
     */
    private Builder(HomeScenario source) {
      this.scenarioId = source.scenarioId();
      this.deviceIdList = source.deviceIdList();
      this.actionList = source.actionList();
    }

    @Override
    public final HomeScenario.Builder scenarioId(String scenarioId) {
      if (scenarioId == null) {
        throw new NullPointerException("Null scenarioId");
      }
      this.scenarioId = scenarioId;
      return this;
    }

    /**
     * The value is an ImmutableSet, so it holds each device id at most once.
     */
    @Override
    public final HomeScenario.Builder deviceIdList(ImmutableSet<String> deviceIdList) {
      if (deviceIdList == null) {
        throw new NullPointerException("Null deviceIdList");
      }
      this.deviceIdList = deviceIdList;
      return this;
    }

    @Override
    public final HomeScenario.Builder actionList(ImmutableList<HomeScenarioAction> actionList) {
      if (actionList == null) {
        throw new NullPointerException("Null actionList");
      }
      this.actionList = actionList;
      return this;
    }

    @Override
    public final HomeScenario build() {
      // Names every still-null field, e.g. " deviceIdList actionList", in one exception.
      String missing = "";
      if (scenarioId == null) {
        missing += " scenarioId";
      }
      if (deviceIdList == null) {
        missing += " deviceIdList";
      }
      if (actionList == null) {
        missing += " actionList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HomeScenario(
          this.scenarioId,
          this.deviceIdList,
          this.actionList);
    }
  }

}
