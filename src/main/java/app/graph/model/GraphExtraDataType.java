/*
 * Immutable description of an extra measure drawn on a graph: a measure type, a scale range from
 * fromScale to untilScale, a flag to hide the base type and a boxed performRequest flag. This
 * constructor always leaves the secondary measure type null, but equals, hashCode and toString
 * still treat it as a field. builder() presets performRequest to false. The nested builder checks
 * the scales as soon as they are set and checks the remaining fields in build.
 */
package app.graph.model;

import com.dordatix.measures.MeasureScale;

public final class GraphExtraDataType extends BaseGraphExtraDataType {

  public final Measure2 measureType;
  public final Measure2 secondaryMeasureType;
  public final MeasureScale fromScale;
  public final MeasureScale untilScale;
  public final boolean hideBaseType;
  public final Boolean performRequest;

  public GraphExtraDataType(Measure2 measureType, MeasureScale fromScale, MeasureScale untilScale,
      boolean hideBaseType, Boolean performRequest) {
    this.measureType = measureType;
    // equals compares this value null-safely, so this instance equals only a
    // BaseGraphExtraDataType whose secondary type is also null.
    this.secondaryMeasureType = null;
    this.fromScale = fromScale;
    this.untilScale = untilScale;
    this.hideBaseType = hideBaseType;
    this.performRequest = performRequest;
  }

  @Override
  public boolean equals(Object object) {
    if(object == this) {
      return true;
    }
    // The comparison uses the base type's getters, so any BaseGraphExtraDataType holding the same
    // six values is equal.
    if(object instanceof BaseGraphExtraDataType) {
      BaseGraphExtraDataType baseGraphExtraDataType = (BaseGraphExtraDataType)object;
      Measure2 otherMeasureType = baseGraphExtraDataType.getMeasureType();
      if(measureType.equals(otherMeasureType)) {
        Measure2 secondaryType = secondaryMeasureType;
        boolean secondaryEqual = secondaryType == null
            ? baseGraphExtraDataType.getSecondaryMeasureType() == null
            : secondaryType.equals(baseGraphExtraDataType.getSecondaryMeasureType());
        if(secondaryEqual
            && fromScale.equals(baseGraphExtraDataType.getFromScale())
            && untilScale.equals(baseGraphExtraDataType.getUntilScale())
            && hideBaseType == baseGraphExtraDataType.isHideBaseType()
            && performRequest.equals(baseGraphExtraDataType.getPerformRequest())) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    final int i2 = 1000003;
    // Fields are folded in the same order equals checks them: each step multiplies by 1000003 and
    // XORs in the next hash, and the null secondary type contributes 0.
    int value = (measureType.hashCode() ^ i2) * i2;
    Measure2 measure2 = secondaryMeasureType;
    int i3;
    if(measure2 == null) {
      i3 = 0;
    }
    else {
      i3 = measure2.hashCode();
    }
    value = value ^ i3;
    value = value * i2 ^ fromScale.hashCode();
    value = value * i2 ^ untilScale.hashCode();
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag hashes
    // as a Boolean would.
    value = value * i2 ^ (hideBaseType ? 1231 : 1237);
    return value * i2 ^ performRequest.hashCode();
  }

  @Override
  public String toString() {
      String BaseString =
              "GraphExtraDataType{measureType="
              + measureType
              + ", secondaryMeasureType="
              + secondaryMeasureType
              + ", fromScale="
              + fromScale
              + ", untilScale="
              + untilScale
              + ", hideBaseType="
              + hideBaseType
              + ", performRequestOnModuleInRoom="
              + performRequest
              + "}";
    return BaseString;
  }

  @Override
  public Measure2 getMeasureType() {
    return this.measureType;
  }

  @Override
  public Measure2 getSecondaryMeasureType() {
    return this.secondaryMeasureType;
  }

  @Override
  public MeasureScale getFromScale() {
    return this.fromScale;
  }

  @Override
  public MeasureScale getUntilScale() {
    return this.untilScale;
  }

  @Override
  public boolean isHideBaseType() {
    return this.hideBaseType;
  }

  @Override
  public Boolean getPerformRequest() {
    return this.performRequest;
  }

  /** An extra data type's builder, with no request per module unless set. */
  public static GraphExtraDataTypeBuilder builder() {
    return new GraphExtraDataTypeBuilder().setPerformRequest(false);
  }

   public static final class GraphExtraDataTypeBuilder extends BaseGraphExtraDataTypeBuilder {

     public Measure2 measureType;
     public MeasureScale fromScale;
     public MeasureScale untilScale;
     public boolean hideBaseType;
     public Boolean performRequest;
     /**
      * Bit 1 records that setHideBaseType ran, since the boolean field alone cannot tell false
      * from unset.
      */
     public byte $set;

    /**
     * Unlike the scale setters, this accepts null; build then reports measureType as missing.
     */
    public GraphExtraDataTypeBuilder setMeasureType(Measure2 measureType) {
      this.measureType = measureType;
      return this;
    }

    public GraphExtraDataTypeBuilder setPerformRequest(Boolean performRequest) {
      this.performRequest = performRequest;
      return this;
    }

    public GraphExtraDataTypeBuilder setFromScale(MeasureScale fromScale) {
      // The scales are rejected at once rather than in build, so a null never reaches these
      // builder fields.
      if(fromScale == null) {
        throw new NullPointerException("Null fromScale");
      }
      this.fromScale = fromScale;
      return this;
    }

    /**
     * This setter takes no argument and can only set true. Because build refuses a builder where
     * it was not called, every instance made through build has hideBaseType true.
     */
    public GraphExtraDataTypeBuilder setHideBaseType() {
      boolean flag = true;
      hideBaseType = flag;
      byte byte0 = $set;
      byte byte1 = 1;
      byte0 = (byte)(byte1 | byte0);
      $set = byte0;
      return this;
    }

    public GraphExtraDataTypeBuilder setUntilScale(MeasureScale untilScale) {
      if(untilScale == null) {
        throw new NullPointerException("Null untilScale");
      }
      this.untilScale = untilScale;
      return this;
    }

    public GraphExtraDataType build() {

      // performRequest is null here only if the builder was created directly or setPerformRequest
      // was given null, since builder() presets it to false.
      if($set == 1 && measureType != null && fromScale != null && untilScale != null && performRequest != null) {
        return new GraphExtraDataType(measureType, fromScale, untilScale, hideBaseType, performRequest);
      } else {
        // Each missing property is listed. For example, builder() followed by setMeasureType alone
        // yields "Missing required properties: fromScale untilScale hideBaseType".
        StringBuilder sb = new StringBuilder();
        if (measureType == null) {
          sb.append(" measureType");
        }
        if (fromScale == null) {
          sb.append(" fromScale");
        }
        if (untilScale == null) {
          sb.append(" untilScale");
        }
        if ((1 & $set) == 0) {
          sb.append(" hideBaseType");
        }
        if (performRequest == null) {
          sb.append(" performRequestOnModuleInRoom");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
      }
    }
  }
}
