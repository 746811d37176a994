/*
 * Immutable value for a home shown in graphs: id, name, a drawable icon value, a time zone and the
 * home's list of measure holders. equals accepts any GraphHome2 and compares the five values
 * through its getters. hashCode folds the same five values in the same order, so equal objects
 * hash equally. Every reference field is dereferenced in equals and hashCode, so all of them are
 * expected to be non-null.
 */
package app.graph.model;

import com.google.common.collect.ImmutableList;
import java.util.TimeZone;

public final class GraphHome extends GraphHome2 {

  public final String id;
  public final String name;
  public final int drawableIcon;
  public final TimeZone timeZone;
  public final ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders;

  public GraphHome(String id,final String name,final int drawableIcon,final TimeZone timeZone,ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders) {
    this.id = id;
    this.name = name;
    this.drawableIcon = drawableIcon;
    this.timeZone = timeZone;
    this.graphMeasureHolders = graphMeasureHolders;
  }


  @Override
  public boolean equals(Object object) {
    if(object == this) {
      return true;
    }
    // The comparison goes through GraphHome2 getters, so the other object may be a different
    // implementation.
    if(object instanceof GraphHome2) {
      GraphHome2 graphHome = (GraphHome2)object;
      String objId = graphHome.getId();
      return id.equals(objId)
          && name.equals(graphHome.getName())
          && drawableIcon == graphHome.getDrawableIcon()
          && timeZone.equals(graphHome.getTimeZone())
          && graphMeasureHolders.equals(graphHome.getGraphMeasureHolders());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result;
    // The hash starts as (id.hashCode() ^ 1000003) * 1000003 and then XORs in each further field,
    // multiplying by 1000003 between steps.
    result = (id.hashCode() ^ 1000003) * 1000003 ^ name.hashCode();
    result = result * 1000003 ^ drawableIcon;
    result = result * 1000003 ^ timeZone.hashCode();
    return result * 1000003 ^ graphMeasureHolders.hashCode();
  }

  @Override
  public String toString() {
    return "GraphHome{id=" + id + ", name=" + name + ", drawableIcon=" + drawableIcon + ", timeZone=" + timeZone
        + ", graphMeasureHolders=" + graphMeasureHolders + "}";
  }

  @Override
  public int getDrawableIcon() {
    return this.drawableIcon;
  }

  @Override
  public ImmutableList<? extends GraphMeasureHolder> getGraphMeasureHolders() {
    return this.graphMeasureHolders;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public TimeZone getTimeZone() {
    return this.timeZone;
  }

}
