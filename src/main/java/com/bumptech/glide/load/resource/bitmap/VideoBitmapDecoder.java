/*
 * Decodes one video frame from a ParcelFileDescriptor into a pooled Bitmap resource. Two
 * disk-cache options choose the frame: a target time in microseconds (a, default -1) and an
 * optional retrieval mode (b, default null). Each option feeds its bytes into the cache key
 * through its own updater. decode casts the source and hands it to the private a method. That
 * method reads both options, opens a new MediaMetadataRetriever on the descriptor, takes the
 * frame, releases the retriever and closes the descriptor, then wraps the bitmap with the pool d.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Uses {@link MediaMetadataRetriever#getFrameAtTime(long)} to extract a frame from a video, and
 * return it as a {@link android.graphics.Bitmap}.
 */

public class VideoBitmapDecoder implements ResourceDecoder {
  /** @see MediaMetadataRetriever#getFrameAtTime(long) */
  @SuppressWarnings("WeakerAccess")
  public static final Option<Long> a = Option.disk(
      "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame",
      -1L /* DEFAULT */,
      new Option.CacheKeyUpdater<Long>() {
        // Eight-byte scratch buffer shared by every key update of this option, so each use of it
        // is serialized below.
        private final ByteBuffer a = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);

        @Override
        public void update(byte[] keyBytes, Long value, MessageDigest messageDigest) {
          messageDigest.update(keyBytes);
          // The buffer is shared across threads, and the lock keeps one caller's rewind, write and
          // array read from interleaving with another's.
          synchronized (a) {
            ((Buffer) a).position(0);
            // putLong writes from the rewound position, so the same eight bytes are overwritten on
            // each call; without the rewind a second call would overflow the buffer.
            messageDigest.update(a.putLong(value).array());
          }
        }
      });

  /** @see MediaMetadataRetriever#getFrameAtTime(long, int) */
  @SuppressWarnings("WeakerAccess")
  public static final Option<Integer> b = Option.disk(
      "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption",
      null /* DEFAULT */,
      new Option.CacheKeyUpdater<Integer>() {
        private final ByteBuffer a = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);

        @Override
        public void update(byte[] keyBytes,
            Integer value,
            MessageDigest messageDigest) {
          // A null mode adds nothing to the digest, so an unset mode and the default produce the
          // same key.
          if (value != null) {
            messageDigest.update(keyBytes);
            synchronized (a) {
              ((Buffer) a).position(0);
              messageDigest.update(a.putInt(value).array());
            }
          }
        }
      });

  private static final MediaMetadataRetrieverFactory c =
      new MediaMetadataRetrieverFactory();

  private final BitmapPool d;
  private final MediaMetadataRetrieverFactory e;

  public VideoBitmapDecoder(BitmapPool bitmapPool) {
    this(bitmapPool, c);
  }

  private VideoBitmapDecoder(BitmapPool bitmapPool, MediaMetadataRetrieverFactory factory) {
    this.d = bitmapPool;
    this.e = factory;
  }

  @Override
  public boolean handles(Object source,
      Options options) {
    // Accepts every source; decode casts it to ParcelFileDescriptor, so any other type fails there
    // with ClassCastException.
    return true;
  }

  @SuppressWarnings("resource")
  @Override
  public Resource decode(Object source,
      int outWidth,
      int outHeight,
      Options options)
      throws IOException {
    // outWidth and outHeight are not used; the bitmap keeps the size the retriever returns.
    return a((ParcelFileDescriptor) source, options);

  }

  private Resource<Bitmap> a(ParcelFileDescriptor resource, Options options)
      throws IOException {
    final long frameTimeMicros = options.get(a);
    // Of the negative values only -1 is allowed: -5 throws, 0 asks for the frame at time zero, and
    // -1 selects the no-argument retrieval below.
    if (frameTimeMicros < 0 && frameTimeMicros != -1) {
      throw new IllegalArgumentException(
          "Requested frame must be non-negative, or DEFAULT_FRAME, given: " + frameTimeMicros);
    }
    final Integer frameOption = options.get(b);
    MediaMetadataRetriever mediaMetadataRetriever =
        MediaMetadataRetrieverFactory.a();
    Bitmap result = null;
    try {
      mediaMetadataRetriever.setDataSource(resource.getFileDescriptor());
      // There are three cases: -1 uses getFrameAtTime(); a time with a null mode uses
      // getFrameAtTime(time); a time with a mode passes both.
      if (frameTimeMicros == -1) {
        result = mediaMetadataRetriever.getFrameAtTime();
      } else if (frameOption == null) {
        result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros);
      } else {
        result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption);
      }
    } catch (RuntimeException e) {
      // Runtime failures from the retriever are rethrown as IOException, the only checked failure
      // decode declares.
      throw new IOException(e);
    } finally {
      // Runs on success and on failure alike, so the retriever's resources are freed either way.
      mediaMetadataRetriever.release();
    }
    // Reached only after retrieval succeeded.
    resource.close();
    // getFrameAtTime can return null when no frame is found, and result is passed to obtain as it
    // is.
    return BitmapResource.obtain(result, d);
  }

  /**
   * Holds the static constructor that the private a method calls.
   */
  @SuppressWarnings("WeakerAccess")
  static class MediaMetadataRetrieverFactory {
    public static MediaMetadataRetriever a() {
      return new MediaMetadataRetriever();
    }
  }
}
