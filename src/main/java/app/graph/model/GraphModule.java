/*
 * Immutable value for a module shown in graphs: id, name, a drawable icon value and the list of
 * measure types it offers, plus a bridge id that is always null in this class. equals and hashCode
 * include the bridge id null-safely, so this module equals only a BaseGraphModule whose bridge id
 * is also null. The nested builder rejects a null id, name or data-type list as soon as it is set.
 * build also requires setDrawableIcon to have been called, which the $set bit records.
 */
package app.graph.model;

import java.util.List;

public final class GraphModule extends BaseGraphModule{

  public GraphModule(String id, String name, int drawableIcon, List dataTypes) {
    this.id = id;
    this.name = name;
    this.drawableIcon = drawableIcon;
    this.dataTypes = dataTypes;
  }

  @Override
  public boolean equals(Object object) {
    boolean b;
    if(object == this){
      b = true;
    }
      else if(object instanceof BaseGraphModule){
        BaseGraphModule module = (BaseGraphModule) object;
        // bridgeId is null for every GraphModule, so this check passes only when the other module
        // also reports a null bridge id.
        if(bridgeId == null ? module.getBridgeId() == null : bridgeId.equals(module.getBridgeId())){
          if(id.equals(module.getId()) && name.equals(module.getName()) && drawableIcon == module.getDrawableIcon() && dataTypes.equals(module.getDataTypes())){
            b = true;
          } else {
            b = false;
          }
        } else {
          b = false;
        }
      } else {
        b = false;
      }
    return b;
  }

  @Override
  public int hashCode() {
    int hashCode;
    // A null bridge id hashes to 0, which for this class is every case. The remaining fields then
    // fold in with a multiply by 1000003 and an XOR per step.
    if(bridgeId == null) {
      hashCode = 0;
    } else {
      hashCode = bridgeId.hashCode();
    }
    return  (((((hashCode ^ 1000003) * 1000003) ^ id.hashCode()) * 1000003 ^ name.hashCode()) * 1000003 ^ drawableIcon) * 1000003 ^ dataTypes.hashCode();
  }

  @Override
  public String toString(){
    return "GraphModule{bridgeId=" + bridgeId + ", id=" + id + ", name=" + name + ", drawableIcon=" + drawableIcon + ", dataTypes=" + dataTypes + "}";
  }

  @Override
  public String getBridgeId(){
    return bridgeId;
  }

  @Override
  public List<Measure2> getDataTypes(){
    return dataTypes;
  }

  @Override
  public int getDrawableIcon(){
    return drawableIcon;
  }

  @Override
  public String getId(){
    return id;
  }

  @Override
  public String getName(){
    return name;
  }

  /**
   * This field is initialized inline and final, so neither the constructor nor the builder can set
   * it.
   */
  public final String bridgeId = null;

  public final String id;
  public final String name;
  public final int drawableIcon;
  public final List<Measure2> dataTypes;

  public static final class GraphModuleBuilder extends BaseGraphModuleBuilder {

    public String id;
    public String name;
    public int drawableIcon;
    public List<Measure2> dataTypes;
    /**
     * Bit 1 marks that setDrawableIcon ran, since the int field holds 0 whether or not it was set.
     */
    public byte $set;

    public GraphModuleBuilder setDataTypes(List<Measure2> dataTypes) {
      if(dataTypes == null) {
        throw new NullPointerException("Null dataTypes");
      }
      else {
        this.dataTypes = dataTypes;
        return this;
      }
    }

    public GraphModuleBuilder setDrawableIcon(int drawableIcon) {
      this.drawableIcon = drawableIcon;
      $set = (byte) ($set | 1);
      return this;
    }

    public GraphModuleBuilder setId(String id) {
      if(id == null) {
        throw new NullPointerException("Null id");
      }
      else {
        this.id = id;
        return this;
      }
    }

    public GraphModuleBuilder setName(String name) {
      if(name == null) {
        throw new NullPointerException("Null name");
      }
      else {
        this.name = name;
        return this;
      }
    }

    public GraphModule build() {
      // The null checks matter only when a setter was never called, because the setters already
      // refuse null.
      if($set == 1 && id != null && name != null && dataTypes != null) {
        return new GraphModule(id, name, drawableIcon, dataTypes);
      }
      else {
        // Example: a builder given only id and name reports "Missing required properties:
        // drawableIcon dataTypes".
        StringBuilder s = new StringBuilder();
        String StringBuilder2;
        StringBuilder2 = "Missing required properties:";
        if(id == null) {
          s.append(" id");
        }
        if(name == null) {
          s.append(" name");
        }
        int i = $set;
        i &= 1;
        if(i == 0) {
          s.append(" drawableIcon");
        }
        if(dataTypes == null) {
          s.append(" dataTypes");
        }
        throw new IllegalStateException(StringBuilder2 + s);
      }
    }
  }

}
