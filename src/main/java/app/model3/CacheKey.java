/*
 * Immutable key made of two IndexPairs and a ShapeRegion, for use in hash-based lookups; each part
 * may be null.
 */
package app.model3;

import java.util.Objects;

import vision.stats.IndexPair;
import vision.stats.ShapeRegion;

public final class CacheKey {
   public final IndexPair u;
   public final IndexPair v;
   public final ShapeRegion info;

   public CacheKey(IndexPair id, IndexPair m, ShapeRegion info)
   {
      u = id;
      v = m;
      this.info = info;
   }

   @Override
   public boolean equals(Object o)
   {
      if (!(o instanceof CacheKey))
      {
         return false;
      }
      
      CacheKey p = (CacheKey)o;
      return Objects.equals(u, p.u) && Objects.equals(v, p.v) && Objects.equals(info, p.info);
   }

   @Override
   public int hashCode()
   {
      // Because the three hashes are XORed, swapping u and v keeps the same hash, although equals
      // then reports the two keys as unequal.
      return Objects.hashCode(u) ^ Objects.hashCode(v) ^ Objects.hashCode(info);
   }

   @Override
   public String toString()
   {
      // Only the region's hash field is printed, not the whole region.
      return "[ " + u + " , " + v + " : " + ((info == null) ? "null" : info.hash) + " ]";
   }
}
