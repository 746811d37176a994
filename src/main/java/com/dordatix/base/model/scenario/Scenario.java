/*
 * Abstract scenario with an id and a Data payload, built via builder() or toBuilder().
 */
package com.dordatix.base.model.scenario;

import com.dordatix.base.model.Data;

public abstract class Scenario {

  public static Builder builder() {
    return new AutoValue_Scenario.Builder();
  }
  
  /**
   * True when data() reports empty, by delegating to Data.isEmpty().
   */
  public boolean isDoNothig() {
    return data().isEmpty();
  }

  public abstract String id();

  public abstract Data data();

  public abstract Builder toBuilder();

  public abstract static class Builder {

    Builder() {
      id("");
      data(Data.builder().build());
    }

    public abstract Builder id(String id);

    public abstract Builder data(Data data);

    public abstract Scenario build();

  }

}
