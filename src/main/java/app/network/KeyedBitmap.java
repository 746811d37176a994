/*
 * Pairs a bitmap with a string key.
 */
package app.network;

import android.graphics.Bitmap;

public interface KeyedBitmap {

  String getKey();

  Bitmap getBitmap();
}
