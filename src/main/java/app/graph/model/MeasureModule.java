/*
 * Describes one module and the measures it records. It can be built directly or through Builder,
 * which requires id and name and fills defaults for the rest. The measure list is stored as given,
 * not copied. Equality compares id, name, index and the list contents, and hashCode() mixes those
 * same four fields.
 */
package app.graph.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A single module shown in the graph: its id, name and the measures it records. The index is -1
 * when the module has no channel of its own.
 */
public final class MeasureModule implements GraphMeasureHolder {
  public final String id;
  public final String name;
  public final int index;
  public final List<Measure2> dataTypes;

  public MeasureModule(String id, String name, int index, List<Measure2> dataTypes) {
    this.id = id;
    this.name = name;
    this.index = index;
    this.dataTypes = dataTypes;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int index() {
    return index;
  }

  @Override
  public List<Measure2> dataTypes() {
    // Returns the stored list itself, so changes made through it show in this module and in any
    // holder that merges its measures.
    return dataTypes;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof MeasureModule) {
      MeasureModule module = (MeasureModule) object;
      // id and name must be non-null here. Lists with the same measures in a different order are
      // not equal.
      return id.equals(module.id) && name.equals(module.name) && index == module.index && dataTypes.equals(module.dataTypes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = (id.hashCode() ^ 1000003) * 1000003 ^ name.hashCode();
    result = result * 1000003 ^ index;
    return result * 1000003 ^ dataTypes.hashCode();
  }

  @Override
  public String toString() {
    return "MeasureModule{id=" + id + ", name=" + name + ", index=" + index + ", dataTypes=" + dataTypes + "}";
  }

  /** Id and name are required; the index defaults to -1 and the measures to none. */
  public static final class Builder {
    private String id;
    private String name;
    private int index = -1;
    /**
     * Each Builder starts with its own empty list. setDataTypes() replaces that list with the
     * caller's list by reference.
     */
    private List<Measure2> dataTypes = new ArrayList<>();

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setIndex(int index) {
      this.index = index;
      return this;
    }

    public Builder setDataTypes(List<Measure2> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }

    public MeasureModule build() {
      // Only id and name are checked. With both missing, the message reads "Missing required
      // properties: id name"; with only name missing, it reads "Missing required properties:
      // name".
      if (id == null || name == null) {
        throw new IllegalStateException("Missing required properties: " + (id == null ? "id " : "") + (name == null ? "name" : ""));
      }
      // Uses the builder's current values. Building twice gives modules that share one measure
      // list.
      return new MeasureModule(id, name, index, dataTypes);
    }
  }
}
