/*
 * Collects image-loading statistics on a background thread. A StatsHandler bound to its own
 * HandlerThread updates counters and running averages for each message kind. snapshot copies these
 * values into a StatsSnapshot, together with the cache's maximum and current size and the current
 * time. The counters are plain fields that the handler thread writes.
 */
package app.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public final class StatsCollector {
  public final ImageCache cache;
  public final StatsHandler handler;
  public long cacheHits;
  public long cacheMisses;
  public long totalDownloadedBytes;
  public long averageDownloadSize;
  public long totalCacheBytes;
  public long averageCacheSize;
  public long totalBytes;
  public long averageBytesPerImage;
  public int downloadCount;
  public int cacheCount;
  public int bitmapCount;

  public StatsCollector(ImageCache cache) {
    this.cache = cache;

    // This background-priority thread's looper backs both handlers below. start must run before
    // getLooper so that a looper exists.
    HandlerThread statsThread = new HandlerThread("Picasso-Stats", Process.THREAD_PRIORITY_BACKGROUND);
    statsThread.start();
    Looper looper = statsThread.getLooper();
    StringBuilder builder = BuilderCache.BUILDER;
    Handler threadHandler = new StatsThreadHandler(looper);
    // Queues one empty message to the thread's StatsThreadHandler, to be delivered after one
    // second.
    threadHandler.sendMessageDelayed(threadHandler.obtainMessage(), 1000L);
    handler = new StatsHandler(statsThread.getLooper(), this);
  }

  public final StatsSnapshot snapshot() {
    // The cache must be a BitmapCache; any other ImageCache makes this cast throw
    // ClassCastException.
    BitmapCache bitmapCache = (BitmapCache) cache;
    return new StatsSnapshot(bitmapCache.cache.maxSize(), bitmapCache.cache.size(),
        cacheHits, cacheMisses, totalBytes, totalDownloadedBytes, totalCacheBytes,
        averageBytesPerImage, averageDownloadSize, averageCacheSize,
        bitmapCount, downloadCount, cacheCount, System.currentTimeMillis());
  }

  public static final class StatsHandler extends Handler {
    public final StatsCollector collector;

    public StatsHandler(Looper looper, StatsCollector collector) {
      super(looper);
      this.collector = collector;
    }

    @Override
    public final void handleMessage(final Message msg) {
      // Message kinds are: 0 hit, 1 miss, 2 download of arg1 bytes, 3 cache entry of arg1 bytes,
      // and 4 bitmap whose size is a Long in obj. Each sized kind first increments its count and
      // then divides by it, so the divisor is never zero.
      switch (msg.what) {
        case 0:
          collector.cacheHits++;
          break;
        case 1:
          collector.cacheMisses++;
          break;
        case 4:
          collector.bitmapCount++;
          // obj must hold a Long; unboxing throws if it is null or of another type.
          long totalBitmapSize = (Long) msg.obj;
          collector.totalBytes += totalBitmapSize;
          long totalBitmaps = collector.bitmapCount;
          // Integer division: bitmaps of 100, 100 and 101 bytes give 301 / 3 = 100.
          collector.averageBytesPerImage = collector.totalBytes / totalBitmaps;
          break;
        case 2:
          int bitmapSize = msg.arg1;
          collector.downloadCount++;
          collector.totalDownloadedBytes += bitmapSize;
          long totalDownloadSize = collector.totalDownloadedBytes;
          long totalDownloadCount = collector.downloadCount;
          collector.averageDownloadSize = totalDownloadSize / totalDownloadCount;
          break;
        case 3:
          long totalCachedSize = msg.arg1;
          collector.cacheCount++;
          collector.totalCacheBytes += totalCachedSize;
          long totalCacheCount = collector.cacheCount;
          collector.averageCacheSize = collector.totalCacheBytes / totalCacheCount;
          break;
        default:
          // An unknown kind is posted to ImageDispatcher.HANDLER, where running the task throws
          // AssertionError on that handler's thread instead of on the stats thread.
          ImageDispatcher.HANDLER.post(new UnhandledMessageTask(msg));
      }
    }
  }
}
