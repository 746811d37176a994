/*
 * Immutable bundle of a list of homes, a legacy-measures-API flag, a demo-mode flag and graph
 * preferences. equals matches any BaseGraphInputs through its getters, and hashCode folds the same
 * four values with the multiplier 1000003. The flags are boxed Booleans compared with equals, so
 * all four fields of this object are expected to be non-null.
 */
package app.graph.model;

import com.google.common.collect.ImmutableList;

public final class GraphInputs extends BaseGraphInputs {

  public GraphInputs(ImmutableList<GraphHome2> graphHomes, Boolean useLegacyMeasuresApi,
      Boolean isDemoMode, GraphPreferences graphPreferences) {
    this.graphHomes = graphHomes;
    this.useLegacyMeasuresApi = useLegacyMeasuresApi;
    this.isDemoMode = isDemoMode;
    this.graphPreferences = graphPreferences;
  }


  @Override
  public boolean equals(Object object) {
    boolean flag;
    if(object == this) {
      flag = true;
    }
    else {
      // Another BaseGraphInputs is compared by its getter values, so it need not be a GraphInputs.
      if(object instanceof BaseGraphInputs) {
        BaseGraphInputs baseGraphInputs = (BaseGraphInputs)object;
        ImmutableList<GraphHome2> immutableList = baseGraphInputs.getGraphHomes();
        // All four values must match. equals is called on this object's fields, so a null on the
        // other side just gives false.
        if(graphHomes.equals(immutableList) && useLegacyMeasuresApi.equals(baseGraphInputs.getUseLegacyMeasuresApi()) && isDemoMode.equals(baseGraphInputs.isDemoMode()) && graphPreferences.equals(baseGraphInputs.getGraphPreferences())) {
          flag = true;
        }
        else {
          flag = false;
        }
      }
      else {
        return false;
      }
    }
    return flag;
  }

  @Override
  public int hashCode() {
    final int i = 1000003;
    int value;
    // The hash starts from the homes list's hash and folds in each further field: multiply by
    // 1000003, then XOR.
    value = (graphHomes.hashCode() ^ i) * i ^ useLegacyMeasuresApi.hashCode();
    value = value * i ^ isDemoMode.hashCode();
    return value * i ^ graphPreferences.hashCode();
  }

  @Override
  public String toString() {
    String BaseGString = "GraphInputs{";
    String BaseGString2 = "graphHomes=";
    String BaseGString3 = ", useLegacyMeasuresApi=";
    String BaseGString4 = ", isDemoMode=";
    String BaseGString5 = ", graphPreferences=";
    return BaseGString + BaseGString2 + graphHomes + BaseGString3 + useLegacyMeasuresApi + BaseGString4 + isDemoMode + BaseGString5 + graphPreferences + "}";
  }

  @Override
  public ImmutableList<GraphHome2> getGraphHomes() {
    return this.graphHomes;
  }

  @Override
  public GraphPreferences getGraphPreferences() {
    return this.graphPreferences;
  }

  public final ImmutableList<GraphHome2> graphHomes;
  public final Boolean useLegacyMeasuresApi;
  public final Boolean isDemoMode;
  public final GraphPreferences graphPreferences;

  @Override
  public Boolean isDemoMode() {
    return this.isDemoMode;
  }

  @Override
  @Deprecated
  public Boolean getUseLegacyMeasuresApi() {
    return this.useLegacyMeasuresApi;
  }
}
