/*
 * Immutable implementation of User, with one final field per accessor and a Builder that fills
 * those fields. Only id and data are required: their setters reject null, and build() fails while
 * either is unset. All other properties may be null. equals and hashCode cover every property and
 * accept any User, so instances compare by value. toBuilder copies all values into a new Builder,
 * so a changed copy can be made without altering this instance.
 */
package com.dordatix.base.model.user;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

/**
 * Package-private; callers obtain instances through User.builder() and toBuilder().
 */
final class AutoValue_User extends User {

  private final String userId;
  private final String email;
  private final String locale;
  private final String language;
  private final Unit unit;
  private final WindUnit windUnit;
  private final PressureUnit pressureUnit;
  private final FeelsLikeAlgorithm feelsLikeAlgorithm;
  private final ImmutableList<String> linkedIds;
  private final Boolean pendingUserConsent;
  private final Boolean acceptTelemetry;
  /**
   * Never null in a built instance, because the constructor is private and is called only from
   * build(), which requires data; the same holds for userId.
   */
  private final Data userData;

  /**
   * Arguments come in accessor order; build() is the only caller, after its required-property
   * check.
   */
  private AutoValue_User(
      String userId,
      String email,
      String locale,
      String language,
      Unit unit,
      WindUnit windUnit,
      PressureUnit pressureUnit,
      FeelsLikeAlgorithm feelLikeAlgorithm,
      ImmutableList<String> linked,
      Boolean pendingUserConsent,
      Boolean acceptTelemetry,
      Data data) {
    this.userId = userId;
    this.email = email;
    this.locale = locale;
    this.language = language;
    this.unit = unit;
    this.windUnit = windUnit;
    this.pressureUnit = pressureUnit;
    this.feelsLikeAlgorithm = feelLikeAlgorithm;
    this.linkedIds = linked;
    this.pendingUserConsent = pendingUserConsent;
    this.acceptTelemetry = acceptTelemetry;
    this.userData = data;
  }

  @Override
  public String id() {
    return userId;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String language() {
    return language;
  }

  @Override
  public Unit unit() {
    return unit;
  }

  @Override
  public WindUnit windUnit() {
    return windUnit;
  }

  @Override
  public PressureUnit pressureUnit() {
    return pressureUnit;
  }

  @Override
  public FeelsLikeAlgorithm feelLikeAlgorithm() {
    return feelsLikeAlgorithm;
  }

  @Override
  public ImmutableList<String> linked() {
    return linkedIds;
  }

  @Override
  public Boolean pendingUserConsent() {
    return pendingUserConsent;
  }

  @Override
  public Boolean acceptTelemetry() {
    return acceptTelemetry;
  }

  @Override
  public Data data() {
    return userData;
  }


  /**
   * Labels follow the accessor names, so the field feelsLikeAlgorithm prints as feelLikeAlgorithm
   * and linkedIds prints as linked.
   */
  @Override
  public String toString() {
    return "User{"
        + "id=" + userId
        + ", email=" + email
        + ", locale=" + locale
        + ", language=" + language
        + ", unit=" + unit
        + ", windUnit=" + windUnit
        + ", pressureUnit=" + pressureUnit
        + ", feelLikeAlgorithm=" + feelsLikeAlgorithm
        + ", linked=" + linkedIds
        + ", pendingUserConsent=" + pendingUserConsent
        + ", acceptTelemetry=" + acceptTelemetry
        + ", data=" + userData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any User qualifies and its values are read through accessors, so another User implementation
    // with equal values compares equal.
    if (o instanceof User) {
      User that = (User) o;
      // id and data are compared without a null guard because no built instance holds null for
      // either; every other property treats two nulls as equal.
      return this.userId.equals(that.id())
           && (this.email == null ? that.email() == null : this.email.equals(that.email()))
           && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
           && (this.language == null ? that.language() == null : this.language.equals(that.language()))
           && (this.unit == null ? that.unit() == null : this.unit.equals(that.unit()))
           && (this.windUnit == null ? that.windUnit() == null : this.windUnit.equals(that.windUnit()))
           && (this.pressureUnit == null ? that.pressureUnit() == null : this.pressureUnit.equals(that.pressureUnit()))
           && (this.feelsLikeAlgorithm == null ? that.feelLikeAlgorithm() == null : this.feelsLikeAlgorithm.equals(that.feelLikeAlgorithm()))
           && (this.linkedIds == null ? that.linked() == null : this.linkedIds.equals(that.linked()))
           && (this.pendingUserConsent == null ? that.pendingUserConsent() == null : this.pendingUserConsent.equals(that.pendingUserConsent()))
           && (this.acceptTelemetry == null ? that.acceptTelemetry() == null : this.acceptTelemetry.equals(that.acceptTelemetry()))
           && (this.userData.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, with a null property adding
    // 0, and int overflow simply wraps. For example, the first step gives 1 * 1000003 = 1000003,
    // which is then XORed with the id's hash. It uses the same properties as equals, so equal
    // users hash alike.
    int hash = 1;
    hash *= 1000003;
    hash ^= userId.hashCode();
    hash *= 1000003;
    hash ^= (email == null) ? 0 : email.hashCode();
    hash *= 1000003;
    hash ^= (locale == null) ? 0 : locale.hashCode();
    hash *= 1000003;
    hash ^= (language == null) ? 0 : language.hashCode();
    hash *= 1000003;
    hash ^= (unit == null) ? 0 : unit.hashCode();
    hash *= 1000003;
    hash ^= (windUnit == null) ? 0 : windUnit.hashCode();
    hash *= 1000003;
    hash ^= (pressureUnit == null) ? 0 : pressureUnit.hashCode();
    hash *= 1000003;
    hash ^= (feelsLikeAlgorithm == null) ? 0 : feelsLikeAlgorithm.hashCode();
    hash *= 1000003;
    hash ^= (linkedIds == null) ? 0 : linkedIds.hashCode();
    hash *= 1000003;
    hash ^= (pendingUserConsent == null) ? 0 : pendingUserConsent.hashCode();
    hash *= 1000003;
    hash ^= (acceptTelemetry == null) ? 0 : acceptTelemetry.hashCode();
    hash *= 1000003;
    hash ^= userData.hashCode();
    return hash;
  }

  @Override
  public User.Builder toBuilder() {
    // The builder starts from this instance's values, and later setter calls change only the
    // builder.
    return new Builder(this);
  }

  /**
   * Mutable holder for the value's properties; each setter returns this for chaining.
   */
  static final class Builder extends User.Builder {
    private String userId;
    private String email;
    private String locale;
    private String language;
    private Unit unit;
    private WindUnit windUnit;
    private PressureUnit pressureUnit;
    private FeelsLikeAlgorithm feelsLikeAlgorithm;
    private ImmutableList<String> linkedIds;
    private Boolean pendingUserConsent;
    private Boolean acceptTelemetry;
    private Data userData;
    /**
     * The User.Builder constructor runs first and presets id and data through this class's
     * overriding setters. Because these fields have no initializers, the preset values are kept.
     */
    Builder() {
    }
    /**
     * Copies every property from any User, replacing the presets from the superclass constructor.
     * Values are taken as returned, so a null id or data from source surfaces only when build() is
     * called.
     */
    private Builder(User source) {
      this.userId = source.id();
      this.email = source.email();
      this.locale = source.locale();
      this.language = source.language();
      this.unit = source.unit();
      this.windUnit = source.windUnit();
      this.pressureUnit = source.pressureUnit();
      this.feelsLikeAlgorithm = source.feelLikeAlgorithm();
      this.linkedIds = source.linked();
      this.pendingUserConsent = source.pendingUserConsent();
      this.acceptTelemetry = source.acceptTelemetry();
      this.userData = source.data();
    }

    @Override
    public User.Builder id(String id) {
      // Null is rejected at once here, so the id check in build() only catches an id that was
      // never stored.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.userId = id;
      return this;
    }

    @Override
    public User.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public User.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public User.Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public User.Builder unit(Unit unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public User.Builder windUnit(WindUnit windUnit) {
      this.windUnit = windUnit;
      return this;
    }

    @Override
    public User.Builder pressureUnit(PressureUnit pressureUnit) {
      this.pressureUnit = pressureUnit;
      return this;
    }

    @Override
    public User.Builder feelLikeAlgorithm(FeelsLikeAlgorithm feelLikeAlgorithm) {
      this.feelsLikeAlgorithm = feelLikeAlgorithm;
      return this;
    }

    @Override
    public User.Builder linked(ImmutableList<String> linked) {
      this.linkedIds = linked;
      return this;
    }

    @Override
    public User.Builder pendingUserConsent(Boolean pendingUserConsent) {
      this.pendingUserConsent = pendingUserConsent;
      return this;
    }

    @Override
    public User.Builder acceptTelemetry(Boolean acceptTelemetry) {
      this.acceptTelemetry = acceptTelemetry;
      return this;
    }

    @Override
    public User.Builder data(Data data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.userData = data;
      return this;
    }

    @Override
    public User build() {
      // Collects the names of all missing required properties so that one exception reports them
      // together, for example "Missing required properties: id data" when both are null.
      String missing = "";
      if (this.userId == null) {
        missing += " id";
      }
      if (this.userData == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_User(
          this.userId,
          this.email,
          this.locale,
          this.language,
          this.unit,
          this.windUnit,
          this.pressureUnit,
          this.feelsLikeAlgorithm,
          this.linkedIds,
          this.pendingUserConsent,
          this.acceptTelemetry,
          this.userData);
    }
  }

}
