/*
 * Abstract scenario action aimed at a module, with an optional bridge id and a Data payload.
 */
package com.dordatix.base.model.scenario;

import com.dordatix.base.model.Data;

public abstract class HomeScenarioAction {

  public static Builder builder() {
    return new AutoValue_HomeScenarioAction.Builder();
  }
  
  /**
   * Reports whether the payload is empty by delegating to Data.isEmpty().
   */
  public boolean isDoNothig() {
    return data().isEmpty();
  }

  public abstract String moduleId();

  public abstract String bridgeId();

  public abstract Data data();

  public abstract Builder toBuilder();

  public abstract static class Builder {

    /**
     * Presets moduleId to an empty string and data to a freshly built Data.
     */
    Builder() {
      moduleId("");
      data(Data.builder().build());
    }

    public abstract Builder moduleId(String moduleId);

    public abstract Builder bridgeId(String bridgeId);

    public abstract Builder data(Data data);

    public abstract HomeScenarioAction build();

  }

}
