/*
 * Immutable pair of a non-null CapabilityName and an availability flag, built only through its
 * Builder, which checks that both were set. Equality, hash and string form come from those two
 * properties.
 */
package com.dordatix.base.model.capability;

final class AutoValue_Capability extends Capability {
  private final CapabilityName name;
  private final boolean isAvailable;

  AutoValue_Capability(
      CapabilityName name,
      boolean isAvailable) {
    this.name = name;
    this.isAvailable = isAvailable;
  }

  @Override
  public final CapabilityName name() {
    return name;
  }

  @Override
  public final boolean isAvailable() {
    return isAvailable;
  }

  @Override
  public final String toString() {
    return "Capability{"
        + "name=" + name + ", "
        + "isAvailable=" + isAvailable
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Capability) {
      Capability that = (Capability) o;
      // name is never null here because the builder rejects null and build requires it. Comparing
      // through accessors lets any Capability subclass match.
      return this.name.equals(that.name())
          && this.isAvailable == that.isAvailable();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= isAvailable ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends Capability.Builder {
    private CapabilityName name;
    /**
     * Boxed so that an unset flag stays null and build can tell it apart from false.
     */
    private Boolean isAvailable;

    @Override
    public final Capability.Builder name(CapabilityName name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public final Capability.Builder isAvailable(boolean isAvailable) {
      this.isAvailable = isAvailable;
      return this;
    }

    @Override
    public final Capability build() {
      // Unset property names are appended in turn, so a builder with neither set fails with
      // "Missing required properties: name isAvailable".
      String missing = "";
      if (name == null) {
        missing += " name";
      }
      if (isAvailable == null) {
        missing += " isAvailable";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Capability(
          name,
          isAvailable);
    }
  }
}
