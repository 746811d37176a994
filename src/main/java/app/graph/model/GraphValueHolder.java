/*
 * Holds one station's id, name, index and list of modules, and exposes them through the
 * GraphMeasureHolder accessors. The modules list is kept by reference, not copied. dataTypes()
 * merges the measures of every module. Equality and hashing both use all four fields.
 */
package app.graph.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A measure holder made of several modules (a station with its modules). Its measures are those
 * of its modules, in module order, each listed once.
 */
public final class GraphValueHolder implements GraphMeasureHolder {
  public final String id;
  public final String name;
  public final int index;
  public final List<MeasureModule> modules;

  public GraphValueHolder(String id, String name, int index, List<MeasureModule> modules) {
    this.id = id;
    this.name = name;
    this.index = index;
    this.modules = modules;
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

  public List<MeasureModule> modules() {
    return modules;
  }

  @Override
  public List<Measure2> dataTypes() {
    // A new list is built on each call, so callers may change it without touching the modules. The
    // contains() check is linear and uses Measure2.equals, so with modules A (T, H) and B (H, CO2)
    // the result is T, H, CO2.
    List<Measure2> result = new ArrayList<>();
    for (MeasureModule module : modules) {
      for (Measure2 measure : module.dataTypes()) {
        if (!result.contains(measure)) {
          result.add(measure);
        }
      }
    }
    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof GraphValueHolder) {
      GraphValueHolder holder = (GraphValueHolder) object;
      // id and name must be non-null here, or this throws. The module lists are compared element
      // by element and in order.
      return id.equals(holder.id) && name.equals(holder.name) && index == holder.index && modules.equals(holder.modules);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the same four fields that equals() compares, so equal holders get equal hashes.
    int result = (id.hashCode() ^ 1000003) * 1000003 ^ name.hashCode();
    result = result * 1000003 ^ index;
    return result * 1000003 ^ modules.hashCode();
  }

  @Override
  public String toString() {
    return "GraphValueHolder{id=" + id + ", name=" + name + ", index=" + index + ", modules=" + modules + "}";
  }
}
