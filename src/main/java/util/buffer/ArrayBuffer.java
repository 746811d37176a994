/*
 * Buffer backed by an object array, with a separate element count and an encoder.
 */
package util.buffer;

import encoding.Encoder;

public final
class ArrayBuffer implements Buffer
{
   public Object[] items;
   public int count;

   public Encoder encoder;

}
