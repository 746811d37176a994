/*
 * Abstract scenario definition with an id, a set of device ids and an ordered action list, created
 * through builder() or toBuilder().
 */
package com.dordatix.base.model.scenario;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public abstract class HomeScenario {

  public static Builder builder() {
    return new AutoValue_HomeScenario.Builder();
  }

  public abstract String scenarioId();

  public abstract ImmutableSet<String> deviceIdList();

  public abstract ImmutableList<HomeScenarioAction> actionList();

  public abstract Builder toBuilder();

  public abstract static class Builder {

    /**
     * Presets an empty id, action list and device set, so a builder with nothing set still builds
     * an empty scenario.
     */
    Builder() {
      scenarioId("");
      actionList(ImmutableList.<HomeScenarioAction>of());
      deviceIdList(ImmutableSet.<String>of());
    }

    public abstract Builder scenarioId(String scenarioId);

    public abstract Builder deviceIdList(ImmutableSet<String> deviceIdList);

    public abstract Builder actionList(ImmutableList<HomeScenarioAction> actionList);

    public abstract HomeScenario build();

  }

}
