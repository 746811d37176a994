/*
 * Immutable description of how one graph data type is drawn: a line type, a legend value, a color
 * value, an optional list of extra data types and a boxed performRequest flag. Equality and
 * hashing cover all five values. They accept any DisplayConfiguration through its getters, so
 * another implementation holding equal values compares equal. The nested builder collects values
 * in public fields and records the two primitives in the $set bitmask, because an int field cannot
 * show whether it was set. build checks that mask and the two required references before calling
 * the constructor.
 */
package app.graph.model;

import com.google.common.collect.ImmutableList;

public final class GraphDataTypeConfig extends DisplayConfiguration {

  public final LineType graphVisualizationType;
  public final int legend;
  public final int color;

  public GraphDataTypeConfig(LineType graphType, int legend,
      int color, ImmutableList<BaseGraphExtraDataType> extraDataTypes, Boolean performRequest) {
    this.graphVisualizationType = graphType;
    this.legend = legend;
    this.color = color;
    this.extraDataTypes = extraDataTypes;
    this.performRequest = performRequest;
  }

  @Override
  public boolean equals(Object object) {
    boolean bool;
    if(object == this) {
      bool = true;
    }
    else {
      // The comparison uses the DisplayConfiguration getters rather than fields, so the other
      // object may be any implementation of that type.
      if(object instanceof DisplayConfiguration) {
        DisplayConfiguration displayConfiguration = (DisplayConfiguration)object;
        LineType lineType = displayConfiguration.getGraphType();
        bool = false;
        if(graphVisualizationType.equals(lineType) && legend == displayConfiguration.getLegend() && color == displayConfiguration.getColor()) {
          // The extra list is the only optional field: two nulls count as equal, and a null on
          // only one side makes the configs differ.
          boolean extrasEqual = extraDataTypes == null
              ? displayConfiguration.getExtraDataTypes() == null
              : extraDataTypes.equals(displayConfiguration.getExtraDataTypes());
          if(extrasEqual) {
            displayConfiguration.performRequest();
            // performRequest is used without a null check; build only creates an instance once it
            // is non-null.
            if(performRequest.equals(displayConfiguration.getPerformRequest())) {
              bool = true;
            }
          }
        }
      }
      else {
        bool = false;
      }
    }
    return bool;
  }

  @Override
  public int hashCode() {
    int graphVisualizationHash = graphVisualizationType.hashCode();
    int hash = (((graphVisualizationHash ^ 1000003) * 1000003 ^ legend) * 1000003 ^ color) * 1000003;
    int extraHash;
    // A null extra list hashes to 0, which keeps hashCode consistent with equals treating two null
    // lists as equal.
    if(extraDataTypes == null) {
      extraHash = 0;
    }
    else {
      extraHash = extraDataTypes.hashCode();
    }
    // -721379959 is 1000003 * 1000003 as an int; the always-null icon config adds nothing between both factors
    return (hash ^ extraHash) * -721379959 ^ performRequest.hashCode();
  }

  @Override
  public String toString() {
    String string;
    // iconConfig is always printed as the literal null, because this class holds no such field.
    string = "GraphDataTypeConfig{graphVisualizationType=" + graphVisualizationType + ", legend=" + legend + ", color=" + color + ", extraDataTypes=" + extraDataTypes + ", iconConfig=" + null + ", performRequestOnModuleInRoom=" + performRequest + "}";
    return string;
  }

  @Override
  public int getLegend() {
    return legend;
  }


  @Override
  public ImmutableList<BaseGraphExtraDataType> getExtraDataTypes() {
    return extraDataTypes;
  }


  @Override
  public LineType getGraphType() {
    return graphVisualizationType;
  }

  @Override
  public int getColor() {
    return color;
  }

  @Override
  public void performRequest() {
  }

  @Override
  public Boolean getPerformRequest() {
    return this.performRequest;
  }

  public final ImmutableList<BaseGraphExtraDataType> extraDataTypes;
  public final Boolean performRequest;

  public static final class GraphDataTypeConfigBuilder extends DisplayConfigurationBuilder {
    public LineType graphVisualizationType;
    public int legend;
    public int color;
    public ImmutableList<BaseGraphExtraDataType> extraDataTypes;
    public Boolean performRequest;
    /**
     * Bitmask of the primitives that have been set. build needs it to be exactly 3, meaning both
     * legend and color were set, even when one of the values set was 0.
     */
    public byte $set;

    public GraphDataTypeConfig build() {
      // Line type and performRequest must be non-null. extraDataTypes may stay null and is passed
      // through unchecked.
      if($set == 3) {
        LineType graphType = graphVisualizationType;
        if(graphType != null) {
          Boolean request = performRequest;
          if(request != null) {
            return new GraphDataTypeConfig(graphType, legend, color, extraDataTypes, request);
          }
        }
      }

      // Otherwise each missing property is appended. For example, after only setLegend and
      // setLineType, $set is 1 and the message ends with " color performRequestOnModuleInRoom".
      StringBuilder stringBuilder = new StringBuilder();

      if(null == graphVisualizationType) {
        stringBuilder.append(" graphVisualizationType");
      }

      int i2 = 1 & $set;
      if(i2 == 0) {
        stringBuilder.append(" legend");
      }

      i2 = 2 & $set;
      if(i2 == 0) {
        stringBuilder.append(" color");
      }

      if(null == performRequest) {
        stringBuilder.append(" performRequestOnModuleInRoom");
      }

      throw new IllegalStateException("Missing required properties:"+stringBuilder.toString());
    }

    public GraphDataTypeConfigBuilder setLineType(LineType graphVisualizationType) {
      this.graphVisualizationType = graphVisualizationType;
      return this;
    }

    /** Sets bit 1, as setColor sets bit 2. */
    public GraphDataTypeConfigBuilder setLegend(int legend) {
      this.legend = legend;
      this.$set = (byte) (1 | this.$set);
      return this;
    }

    public GraphDataTypeConfigBuilder setExtraDataTypes(ImmutableList<? extends BaseGraphExtraDataType> extraDataTypes) {
      // copyOf turns the wildcard list into an ImmutableList of the base element type; a null
      // argument throws a NullPointerException.
      this.extraDataTypes = ImmutableList.copyOf(extraDataTypes);
      return this;
    }

    /**
     * There is no null check here; a null value makes build report performRequestOnModuleInRoom as
     * missing.
     */
    public GraphDataTypeConfigBuilder setPerformRequest(Boolean performRequest) {
      this.performRequest = performRequest;
      return this;
    }

    public GraphDataTypeConfigBuilder setColor(int color) {
      this.color = color;
      byte b = this.$set;
      int i = 2 | b;
      this.$set = (byte)i;
      return this;
    }
  }
}
