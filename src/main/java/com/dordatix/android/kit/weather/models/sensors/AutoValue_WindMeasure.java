/*
 * Immutable pair of strength and angle Measures behind WindMeasure. The constructor stores both
 * references, and equals, hashCode and toString are all built from them. toBuilder and the nested
 * Builder carry the same two fields, so a copy can be changed and rebuilt.
 */
package com.dordatix.android.kit.weather.models.sensors;

public final class AutoValue_WindMeasure extends WindMeasure {
  public final Measure strength;

  public final Measure angle;

  public AutoValue_WindMeasure(Measure strength, Measure angle) {
    this.strength = strength;
    this.angle = angle;
  }

  @Override
  public Measure getStrength() {
    return strength;
  }

  @Override
  public Measure getAngle() {
    return angle;
  }

  @Override
  public String toString() {
    return "WindMeasure{" + "strength=" + strength + ", " + "angle=" + angle + "}";
  }

  /**
   * Accepts any WindMeasure, not only this class, and compares through its getters. A null field
   * matches only a null field on the other side.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WindMeasure) {
      WindMeasure that = (WindMeasure) o;
      return ((this.strength == null) ? (that.getStrength() == null) : this.strength.equals(that.getStrength()))
           && ((this.angle == null) ? (that.getAngle() == null) : this.angle.equals(that.getAngle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash, or 0 when the field is null, is folded in after multiplying the running
    // value. Objects that equals treats as equal therefore get equal hashes.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= (strength == null) ? 0 : this.strength.hashCode();
    h1 *= 1000003;
    h1 ^= (angle == null) ? 0 : this.angle.hashCode();
    return h1;
  }

  @Override
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.strength = strength;
    builder.angle = angle;
    return builder;
  }

  public static final class Builder extends WindMeasure.Builder {
    public Measure strength;
    public Measure angle;

    public final WindMeasure build() {
      return new AutoValue_WindMeasure(
          this.strength,
          this.angle);
    }
  }

}
