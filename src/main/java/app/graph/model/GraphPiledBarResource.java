/*
 * Immutable pair of texture values for the bottom and top parts of a piled bar, each held as an
 * Android Pair of Integers. equals matches any ChoiceItem whose getters return equal pairs, and
 * hashCode combines both pair hashes.
 */
package app.graph.model;

import android.util.Pair;

public final class GraphPiledBarResource extends ChoiceItem {

  public final Pair<Integer, Integer> bottomTextures;
  public final Pair<Integer, Integer> topTextures;

  public GraphPiledBarResource(Pair bottomTextures, Pair topTextures) {
    this.bottomTextures = bottomTextures;
    this.topTextures = topTextures;
  }

  @Override
  public boolean equals(Object object) {
     if (object == this) {
       return true;
     } else if (object instanceof ChoiceItem) {
       ChoiceItem that = (ChoiceItem) object;
       return  this.bottomTextures.equals(that.getBottomTextures())
               && this.topTextures.equals(that.getTopTextures());
     }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeding with 1 and multiplying gives 1000003, so the result equals (bottom.hashCode() ^
    // 1000003) * 1000003 ^ top.hashCode(), the same pattern the other value classes use.
    int h = 1;
    h *= 1000003;
    h ^= this.bottomTextures.hashCode();
    h *= 1000003;
    return h ^ this.topTextures.hashCode();
  }

  @Override
  public String toString() {
    return "GraphPiledBarResource{"
            + "bottomTextures=" + bottomTextures + ", "
            + "topTextures=" + topTextures + "}";
  }

  // Getter of bottomTextures
  @Override
  public Pair<Integer, Integer> getBottomTextures() {
    return this.bottomTextures;
  }
  // Getter of topTextures
  @Override
  public Pair<Integer, Integer> getTopTextures() {
    return this.topTextures;
  }
}
