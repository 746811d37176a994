/*
 * Immutable PublicData value holding an id, a place, a map of measures and a list of module names,
 * created only through its nested Builder, whose build() insists on a non-null id. equals and
 * hashCode cover all four values, treating a null place, measures or modules as equal only to
 * null, and toBuilder starts a new Builder from an existing instance.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.models.common.Place;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;
import java.util.Map;

final class AutoValue_PublicData extends PublicData {
  private final String id;

  private final Place place;

  private final Map<String, MeasurePublic> measures;

  private final List<String> modules;

  private AutoValue_PublicData(
      String id,
      Place place,
      Map<String, MeasurePublic> measures,
      List<String> modules) {
    // Only id is guarded here; the other three may be null, which equals, hashCode and toString
    // all allow for.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.place = place;
    this.measures = measures;
    this.modules = modules;
  }

  @MapperProperty(a = "_id")
  @Override
  public final String id() {
    return id;
  }

  @MapperProperty(a = "place")
  @Override
  public final Place place() {
    return place;
  }

  @MapperProperty(a = "measures")
  @Override
  public final Map<String, MeasurePublic> measures() {
    return measures;
  }

  @MapperProperty(a = "modules")
  @Override
  public final List<String> modules() {
    return modules;
  }

  @Override
  public final String toString() {
    return "PublicData{"
        + "id=" + id
        + ", place=" + place
        + ", measures=" + measures
        + ", modules=" + modules
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any PublicData, so an instance can equal another subclass
    // that holds the same four values.
    if (o instanceof PublicData) {
      PublicData that = (PublicData) o;
      return this.id.equals(that.id())
          && (this.place == null ? that.place() == null : this.place.equals(that.place()))
          && (this.measures == null ? that.measures() == null : this.measures.equals(that.measures()))
          && (this.modules == null ? that.modules() == null : this.modules.equals(that.modules()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0; for
    // id "a" (hash 97) the first two steps give 1000003 ^ 97 = 999970, and later multiplications
    // wrap around on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (place == null) ? 0 : place.hashCode();
    h *= 1000003;
    h ^= (measures == null) ? 0 : measures.hashCode();
    h *= 1000003;
    h ^= (modules == null) ? 0 : modules.hashCode();
    return h;
  }

  @Override
  public final PublicData.Builder toBuilder() {
    return new AutoValue_PublicData.Builder(this);
  }

  static final class Builder extends PublicData.Builder {
    private String id;
    private Place place;
    private Map<String, MeasurePublic> measures;
    private List<String> modules;
    /**
     * Before this body runs, the PublicData.Builder constructor has already called id(""), so a
     * fresh builder starts with a non-null id and build() fails only if id(null) was set later.
     */
    Builder() {
    }
    /**
     * Takes the four values as they are, so the new builder shares the source's map and list
     * objects; the id("") set by the superclass constructor is overwritten here.
     */
    Builder(PublicData source) {
      this.id = source.id();
      this.place = source.place();
      this.measures = source.measures();
      this.modules = source.modules();
    }
    @Override
    public final PublicData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public final PublicData.Builder place(Place place) {
      this.place = place;
      return this;
    }
    @Override
    public final PublicData.Builder measures(Map<String, MeasurePublic> measures) {
      this.measures = measures;
      return this;
    }
    @Override
    public final PublicData.Builder modules(List<String> modules) {
      this.modules = modules;
      return this;
    }
    @Override
    public final PublicData build() {
      // Names of unset required properties are appended to missing, giving for example "Missing
      // required properties: id"; id is the only one checked.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PublicData(
          this.id,
          this.place,
          this.measures,
          this.modules);
    }
  }

}
