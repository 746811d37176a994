/*
 * Value snapshot of an item list, with an id and a closed flag.
 */
package app.model3;

import java.util.ArrayList;

public final class ItemSnapshot
{
   public final ArrayList items;
   public final int id;
   public final boolean closed;


   public ItemSnapshot(int id, ArrayList items)
   {
      // Copying the list keeps later changes to the caller's list out of the snapshot, though the
      // elements themselves are shared.
      this.items = new ArrayList(items);
      this.id = id;
      this.closed = false;
   }

   @Override
   public boolean equals(Object o)
   {
      if (!(o instanceof ItemSnapshot))
      {
         return false;
      }

      ItemSnapshot s = (ItemSnapshot) o;
      // Equality and the hash use only items and closed, so snapshots with different ids but equal
      // items compare equal.
      return items.equals(s.items) && closed == s.closed;
   }

   @Override
   public int hashCode()
   {
      return items.hashCode() ^ ((Boolean)closed).hashCode();
   }

   @Override
   public String toString()
   {
      return "{ " + items + " }";
   }
}
